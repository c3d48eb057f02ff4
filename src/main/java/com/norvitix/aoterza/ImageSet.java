/*
 * Stores animation frames in parallel arrays that share one slot index: an image group, a
 * duration, and the first image's width and height. A count marks how many slots are filled.
 * Static helpers draw images, crop single regions, and slice sprite sheets into grids or reversed
 * rows. They can also load an image and return null on failure instead of throwing.
 */
package com.norvitix.aoterza;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.platform.GameImage;

public class ImageSet {

    /**
     * frames[i] holds the image group for slot i, and durations[i], widths[i] and heights[i]
     * describe the same slot.
     */
    public GameImage frames[][];
    public int durations[];
    int widths[];
    int heights[];
    /**
     * Number of filled slots. It can be lower than the array lengths when the constructor reserved
     * spare capacity.
     */
    public int count;

    /**
     * The capacity is only a starting size; addFrame grows every array past it.
     */
    public ImageSet(int capacity) {
        durations = new int[capacity];
        widths = new int[capacity];
        heights = new int[capacity];
        frames = new GameImage[capacity][];
    }

    /**
     * Only images[0] sets the stored width and height, so images must hold at least one frame.
     */
    public final void addFrame(GameImage images[], int duration) {
        // count is raised first, so the new frame's index is count - 1. With capacity 2 and two
        // frames already added, the third call makes count 3 and grows every array to length 3.
        count++;
        // grow by one slot when the new index is past the end
        if (count > frames.length) {
            durations = Tools.growInts(durations);
            widths = Tools.growInts(widths);
            heights = Tools.growInts(heights);
            frames = Tools.growFrames(frames);
        }
        durations[count - 1] = duration;
        widths[count - 1] = images[0].getWidth();
        heights[count - 1] = images[0].getHeight();
        frames[count - 1] = images;
    }

    public static final void drawImage(PolygonSpriteBatch g, GameImage image, int x, int y) {
        GameImage.draw(g, image, x, y);
    }

    public static final GameImage cropImage(GameImage image, int x, int y, int w, int h) {
        return GameImage.subImage(image, x, y, w, h);
    }

    /**
     * Returns xCells * yCells images in row-major order, so the cell at (x, y) lands at index y *
     * xCells + x.
     */
    public static final GameImage[] cropGrid(GameImage image, int margin, int xCells, int yCells, int width, int height) {
        int n = 0;
        GameImage[] frames = new GameImage[xCells * yCells];
        for (int y = 0; y < yCells; y++) {
            for (int x = 0; x < xCells; x++) {
                // The margin shifts columns only. With margin 2 and width 16, cell (1, 0) is cut
                // at (18, 0), while rows start at plain multiples of height.
                frames[n++] = ImageSet.cropImage(image, (x * width) + margin, y * height, width, height);
            }
        }
        return frames;
    }

    public static final GameImage[] cropRow(GameImage image, int count, int width, int height) {
        int n = 0;
        GameImage[] frames = new GameImage[count];

        // frames are stored in reverse order
        n = frames.length - 1;
        // The outer loop runs once, so y is always 0 and only the sheet's top row is cut.
        for (int y = 0; y < 1; y++) {
            for (int x = 0; x < count; x++) {
                // n counts down from the end. With count 3, the leftmost cell goes to index 2 and
                // the rightmost to index 0.
                frames[n--] = ImageSet.cropImage(image, x * width, y * height, width, height);
            }
        }
        return frames;
    }

    public static final GameImage tryLoadImage(String name) {
        GameImage image;
        try {
            image = ImageLoader.loadImage(name);
        } catch (Exception e) {
            // Any load failure is printed and null is returned, so callers must check the result
            // before drawing it.
            System.out.println("Error 44843:" + e);
            image = null;
        }
        return image;

    }
}
