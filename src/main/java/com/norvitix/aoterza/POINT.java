/*
 * Mutable x/y pair. The byte constructor ignores its argument and starts at (50, 0).
 */
package com.norvitix.aoterza;

public class POINT {

    public int posY, posX;
    public POINT() {
        posY = 0;
        posX = 0;
    }

    public POINT(byte b) {
        posX = 50;
        posY = 0;
    }
}
