// Stand-in for the MPAndroidChart library: PercentFormatter, the value formatter that writes a
// slice value as a percentage with one decimal, e.g. 35.0 %.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
