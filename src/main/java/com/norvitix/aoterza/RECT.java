package com.norvitix.aoterza;

/**
 * A rectangle given by its four edges, not by a width and height.
 */
public class RECT {

    public int left, top, right, bottom;

    public RECT() {
    }

    public RECT(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Keeps left and top and moves the other two edges so the rectangle is w wide and h high.
     */
    public static void setSize(RECT r, int w, int h) {
        // Width and height come out as right minus left and bottom minus top: left 10 and w 30
        // give right 40.
        r.right = r.left + w;
        r.bottom = r.top + h;
    }
}
