/*
 * Two packed ARGB ints from Color.parseColor, the two ends of one theme gradient.
 */
package com.brisanix.item;

import java.io.Serializable;

public class ItemTheme implements Serializable {

    private int firstColor, secondColor;

    public ItemTheme(int firstColor, int secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    public int getFirstColor() {
        return firstColor;
    }

    public int getSecondColor() {
        return secondColor;
    }
}
