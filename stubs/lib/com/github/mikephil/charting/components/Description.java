// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written
// from how this app calls it: a chart's description; the app only switches it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
