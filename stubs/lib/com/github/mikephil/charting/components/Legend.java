// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written
// from how this app calls it: a chart's legend; the app only switches it off (it
// draws its own legend in a grid).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
