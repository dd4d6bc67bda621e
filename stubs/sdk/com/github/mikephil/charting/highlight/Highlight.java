// Stand-in for the MPAndroidChart library: Highlight. The app only passes a null array of it to
// PieChart.highlightValues, so it carries no members.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
