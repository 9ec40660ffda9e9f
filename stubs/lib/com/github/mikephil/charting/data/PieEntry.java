// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written
// from how this app calls it: one pie slice: its value, label and the app's object as
// data. The app's calls pass one more number (3) after the data, which nothing reads; it is kept.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;
    private final float extra;

    public PieEntry(float value, String label, Object data, float extra) {
        super(0f, value, data);
        this.label = label;
        this.extra = extra;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public float getExtra() {
        return extra;
    }
}
