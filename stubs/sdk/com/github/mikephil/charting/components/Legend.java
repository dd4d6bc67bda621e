// Stand-in for the MPAndroidChart library: Legend, the chart's key. It keeps its position, spacing
// and whether it is shown; the stand-in PieChart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        LEFT_OF_CHART
    }

    private LegendPosition position = LegendPosition.LEFT_OF_CHART;
    private float xEntrySpace;
    private float yEntrySpace;
    private boolean enabled = true;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
