// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written
// from how this app calls it: the line chart's x axis; its labels are drawn at the
// bottom, one per whole x value.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
