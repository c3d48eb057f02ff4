/*
 * Each helper returns a new array one slot longer than its input, with the existing entries copied
 * to the front. The added slot holds 0 or null. ImageSet uses these to grow its parallel arrays
 * one frame at a time.
 */
package com.norvitix.aoterza;

import com.taltavik.platform.GameImage;

public final class Tools {

    public static final int[] growInts(int[] array) {
        int[] grown = new int[array.length + 1];
        System.arraycopy(array, 0, grown, 0, array.length);
        return grown;
    }

    public static final GameImage[][] growFrames(GameImage array[][]) {
        GameImage grown[][] = new GameImage[array.length + 1][];
        System.arraycopy(array, 0, grown, 0, array.length);
        return grown;
    }
}
