package com.norvitix.aoterza;

import com.taltavik.platform.GameImage;

public final class Tools {

    /**
     * Returns a copy one element longer with the new slot set to 0; the input array is left
     * unchanged.
     */
    public static final int[] growInts(int[] ai) {
        int[] ai1 = new int[ai.length + 1];
        System.arraycopy(ai, 0, ai1, 0, ai.length);
        return ai1;
    }

    /**
     * The new last row is null until the caller assigns it.
     */
    public static final GameImage[][] growFrames(GameImage aimage[][]) {
        GameImage aimage1[][] = new GameImage[aimage.length + 1][];
        System.arraycopy(aimage, 0, aimage1, 0, aimage.length);
        return aimage1;
    }
}
