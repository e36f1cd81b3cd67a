package com.jalnezo.trainee.CustomerViews.PieChart;

/** One slice of a PieChart: its value and colour. */
public class PieData {

    private float value;
    private int color;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
