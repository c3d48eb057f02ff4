/*
 * Mutable RGBA colour whose components, 0 to 255, are held as shorts. The named constants are
 * opaque colours built by the private constructor, and the public constructor gives opaque white.
 * The fields are public and not final, so writing to a shared constant such as RED changes it for
 * every user.
 */
package com.taltavik.game;

public final class Color2 {
    public static final Color2 WHITE = new Color2(255, 255, 255);
    public static final Color2 RED = new Color2(255, 0, 0);
    public static final Color2 BLUE = new Color2(0, 0, 255);
    public static final Color2 YELLOW = new Color2(255, 255, 0);
    public static final Color2 LIGHT_GRAY = new Color2(211, 211, 211);
    public static final Color2 MAROON = new Color2(128, 0, 0);
    public static final Color2 GREEN = new Color2(0, 255, 0);
    public static final Color2 BLACK = new Color2(0, 0, 0);

    public short alphaComponent;
    public short blueComponent;
    public short greenComponent;
    public short redComponent;

    /**
     * No range check: an int outside the short range wraps when cast.
     */
    private Color2(int r, int g, int b) {
        redComponent = (short) r;
        greenComponent = (short) g;
        blueComponent = (short) b;
        alphaComponent = 255;
    }

    public Color2() {
        alphaComponent = 255;
        blueComponent = 255;
        greenComponent = 255;
        redComponent = 255;
    }
}
