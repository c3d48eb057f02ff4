/*
 * Holds a 12-row by 500-column grid of integer tile codes read from a comma-separated asset file,
 * and a camera that moves over that grid in 40-pixel cells. loadMap fills the grid, clears the
 * static activated flags and resets the camera. moveCamera then shifts cameraX or cameraY within
 * the map's pixel bounds, passing each horizontal change to engine.scrollSprites. drawTiles walks
 * the cells under the view on each call: drawable codes go to Actor.paintActor every time, while
 * spawn codes call Actor.spawnSprite, spawnBlock or spawnEnemy once per cell and mark it in
 * activated until the next loadMap. Because activated is static, all Map instances share it, and
 * each constructor call replaces it.
 */
package com.norvitix.aoterza.WVGA;

import com.badlogic.gdx.Gdx;
import com.taltavik.platform.Logger;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.ResourceReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Until loadMap runs, tiles is the constructor's placeholder array and maxCameraX and maxCameraY
 * hold their default 0, so moveCamera has no real limits yet.
 */
class Map implements Constant {

    /**
     * Receives a scrollSprites call from moveCamera on every horizontal move, with the distance
     * the camera actually moved.
     */
    public GameEngine engine;
    /**
     * Tile codes indexed [row][column]. drawTiles reads them as tiles[mapY][mapX], starting from
     * row cameraY / 40 and column cameraX / 40. After loadMap this is a fresh 12 by 500 array.
     */
    public int[][] tiles;
    /**
     * Static, so one array serves every Map. A flag is set the first time drawTiles reaches a
     * spawn cell and stays set until loadMap clears rows 0 to 11 and columns 0 to 499.
     */
    public static boolean[][] activated;
    /**
     * Set to the same 12 and 500 that loadMap and its clearing loop use as literals, so changing
     * these fields alone does not change the grid that gets read.
     */
    public int rows;
    public int columns;

    /**
     * Pixel offset of the view's top-left corner in map space. moveCamera clamps cameraX to 0
     * through maxCameraX - width and cameraY to 0 through maxCameraY - height.
     */
    public int cameraX, cameraY;

    /**
     * Map size in pixels, set by loadMap. moveCamera keeps cameraX + width and cameraY + height
     * from going past these values.
     */
    public int maxCameraX, maxCameraY;

    public GameApplication assets;
    public int reserved = 0;

    /**
     * Allocates placeholder arrays larger than the 12 by 500 grid that loadMap reads. The camera
     * fields keep their default 0 until loadMap sets them.
     */
    public Map(GameEngine gameEngine, GameApplication application) {
        assets = application;
        engine = gameEngine;
        int[][] n1 = new int[62][550];
        tiles = n1;
        // Assigning the static field here discards any flags set through another Map instance.
        boolean[][] n2 = new boolean[42][530];
        activated = n2;
        rows = 12;
        columns = 500;


    }


    /**
     * Reads exactly 12 x 500 = 6000 comma-terminated tokens, row by row, from an internal asset.
     * It returns true on every path that completes, including after an IOException, which is only
     * printed; tiles then keeps its previous array while the flags and camera are still reset. A
     * NumberFormatException from a non-numeric token is not caught, so it leaves the method with
     * all fields unchanged.
     */
    public final boolean loadMap(String mapName) {
        try {
            // libGDX internal file handles take paths relative to the asset root, so "/a/b.txt" is
            // opened as "a/b.txt".
            if (mapName.startsWith("/")) {
                mapName = mapName.substring(1);
            }
            Logger.log("Loading..." + mapName, Logger.INFO);
            // Values are parsed into a local array, so tiles is replaced only after all 6000
            // values have been read.
            int[][] t = new int[12][500];
            InputStream is = Gdx.files.internal(mapName).read();

            // The stream is consumed one ResourceReader chunk at a time. chunkP indexes into the
            // current chunk and resets to 0 with each refill.
            byte[] chunk = ResourceReader.readChunk(is);

            int chunkP = 0;
            // Filled in row-major order: the first 500 tokens go to row 0, the next 500 to row 1,
            // and so on. Row boundaries come only from counting tokens.
            for (int i = 0; i < 12; i++) {
                for (int j = 0; j < 500; j++) {
                    // Built by appending one char per byte. Every value, including the last one in
                    // the file, must be followed by a comma to end its token.
                    String token = "";

                    // read characters up to the next comma, refilling the buffer when it runs out
                    while (true) {
                        // Each byte is cast straight to a char, so digits are expected as
                        // single-byte characters. The position advances before the bounds check
                        // below.
                        char value = (char) chunk[chunkP++];
                        // The refill happens as soon as the last byte of a chunk is consumed, so
                        // chunkP always points at an unread byte on the next pass. With a 4-byte
                        // chunk holding "1,2,", reading the fourth byte ',' triggers the refill
                        // before that comma ends token "2".
                        if (chunkP >= chunk.length) {
                            chunk = ResourceReader.readChunk(is);
                            chunkP = 0;
                        }
                        // The comma ends the token and is not added to it. Every other byte,
                        // spaces and line breaks included, is appended.
                        if (value == ',') {
                            break;
                        }
                        token += value;
                    }

                    // A token longer than five characters is stored as tile 0; for example,
                    // "123456" becomes 0. Tokens of up to five characters go to Integer.parseInt
                    // unchanged.
                    if (token.length() > 5) {
                        token = "0";
                    }

                    // A token that is not a decimal integer makes parseInt throw
                    // NumberFormatException, which the IOException handler below does not catch.
                    t[i][j] = Integer.parseInt(token);
                }
            }
            // Because the new array is swapped in only here, the old grid stays intact if reading
            // stops early with an exception.
            tiles = t;
            is.close();
        } catch (IOException io) {
            // Only the stack trace is printed. Execution continues to the reset below, and the
            // method still returns true.
            io.printStackTrace();
        }
        // Clears the flags for the whole 12 by 500 grid so every spawn cell of the new map fires
        // again. Cells outside that range in the larger static array are left as they were.
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 500; j++) {
                activated[i][j] = false;
            }
        }
        // The view restarts at the map's top-left corner, pixel (0, 0).
        cameraX = 0;
        cameraY = 0;
        // 20000 equals 500 columns x 40 pixels, and 480 equals 12 rows x 40 pixels, the cell size
        // that drawTiles steps by.
        maxCameraX = 20000;
        maxCameraY = 480;
        return true;
    }

    /**
     * dir 1 decreases cameraX, 2 increases it, 3 decreases cameraY and 4 increases it, each by v
     * pixels; any other value changes nothing. width and height are the view size in pixels and
     * set the right and bottom limits. Only horizontal moves call engine.scrollSprites, and the
     * distance passed always equals the change in cameraX, including after a clamp.
     */
    public final void moveCamera(int dir, int v, int width, int height) {
        // This direction passes a negative distance, which has the same sign as the change in
        // cameraX.
        if (dir == 1) {
            cameraX -= v;
            if (cameraX < 0) {
                // A clamped move scrolls the sprites by the distance the camera actually moved:
                // from cameraX 10 with v 25 the camera stops at 0 and the sprites move 10 pixels.
                engine.scrollSprites(-v - cameraX);
                cameraX = 0;
            } else {
                engine.scrollSprites(-v);
            }
        } else if (dir == 2) {
            cameraX += v;
            // When the camera is clamped at the right edge, the sprites likewise scroll only by the
            // distance moved. When cameraX + width lands exactly on maxCameraX, that is all of v.
            if ((cameraX + width) >= maxCameraX) {
                // With width 800 and maxCameraX 20000: from cameraX 19190 with v 25, cameraX
                // becomes 19215, the overshoot is 15, the sprites scroll 10 and cameraX settles at
                // 19200.
                engine.scrollSprites(v - (cameraX + width - maxCameraX));
                cameraX = maxCameraX - width;
            } else {
                engine.scrollSprites(v);
            }
        }
        // This is a separate if, but dir can match only one branch, so each call moves along one
        // axis. Vertical moves never call scrollSprites.
        if (dir == 3) {
            cameraY -= v;
            // Clamped at 0 without any sprite scroll; for example, cameraY 15 with v 40 ends at 0.
            if (cameraY < 0) {
                cameraY = 0;
            }
        } else if (dir == 4) {
            cameraY += v;
            // With height 480 and maxCameraY 480, any move in this direction clamps straight back
            // to 0. With height 400, the limit is cameraY 80.
            if ((cameraY + height) >= maxCameraY) {
                cameraY = maxCameraY - height;
            }
        }
    }

    /**
     * Walks every cell that overlaps a view of width by height pixels, stepping 40 pixels per
     * cell, and chooses an action from the cell's code through one if-else chain. The codes with
     * no branch are 0, 28, 168, negative values and values above 266, and these leave the cell
     * without any call. Screen positions j and i start at 0 or up to 39 pixels before it, by the
     * camera's offset within a cell.
     */
    public final void drawTiles(int width, int height) {
        int j, i, mapX, mapY;
        int startY, endY, startX, endX;
//the four values below will tell what tiles we will loop through to draw
        startX = (cameraX % 40) * -1;
        // A partly hidden first column needs one extra column to reach the far edge. With width
        // 800, startX -15 gives endX 825 and columns at j = -15, 25 and so on up to 785, 21 in
        // all. With startX 0, endX is 800 and exactly 20 columns are visited.
        endX = startX + width + (startX == 0 ? 0 : 40);

        // Index of the first visible row. It is computed once and advanced by one per screen row
        // at the end of the outer loop.
        mapY = cameraY / 40;

        startY = (cameraY % 40) * -1;
        // The vertical axis uses the same scheme: cameraY 50 gives startY -10, and with height 400
        // endY is 430, so rows are visited at i = -10, 30 and so on up to 390.
        endY = startY + height + (startY == 0 ? 0 : 40);
        for (i = startY; i < endY; i += 40) {
            // Reset on every screen row so each row starts again from the first visible column,
            // cameraX / 40.
            mapX = (cameraX / 40);

            for (j = startX; j < endX; j += 40) {

                // Drawable codes pass their sheet entry and the cell's screen position (j, i) to
                // Actor.paintActor on every call, with no flag involved. Codes 1 to 6 use
                // blockSheet entries 0 to 5.
                if (tiles[mapY][mapX] == 1) {
                    Actor.paintActor(GenericBlock.blockSheet[0], j, i);
                } else if (tiles[mapY][mapX] == 2) {
                    Actor.paintActor(GenericBlock.blockSheet[1], j, i);
                } else if (tiles[mapY][mapX] == 3) {
                    Actor.paintActor(GenericBlock.blockSheet[2], j, i);
                } else if (tiles[mapY][mapX] == 4) {
                    Actor.paintActor(GenericBlock.blockSheet[3], j, i);
                } else if (tiles[mapY][mapX] == 5) {
                    Actor.paintActor(GenericBlock.blockSheet[4], j, i);
                } else if (tiles[mapY][mapX] == 6) {
                    Actor.paintActor(GenericBlock.blockSheet[5], j, i);
                } else if (tiles[mapY][mapX] == 7 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Besides the sheet entry and a number, spawnSprite receives both the screen
                    // position (j, i) and the grid cell (mapX, mapY).
                    Actor.spawnSprite(GenericBlock.blockSheet[6], 125, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 8 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockSheet[7], 126, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 9 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockSheet[8], 127, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 10 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Codes 10, 11 and 12 all pass the number 121, with blockSheet entries 9, 10
                    // and 11 respectively.
                    Actor.spawnSprite(GenericBlock.blockSheet[9], 121, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 11 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockSheet[10], 121, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 12 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockSheet[11], 121, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 13) {
                    // Codes 13 to 16 switch back to plain drawing with blockSheet entries 12 to
                    // 15.
                    Actor.paintActor(GenericBlock.blockSheet[12], j, i);
                } else if (tiles[mapY][mapX] == 14) {
                    Actor.paintActor(GenericBlock.blockSheet[13], j, i);
                } else if (tiles[mapY][mapX] == 15) {
                    Actor.paintActor(GenericBlock.blockSheet[14], j, i);
                } else if (tiles[mapY][mapX] == 16) {
                    Actor.paintActor(GenericBlock.blockSheet[15], j, i);
                } else if (tiles[mapY][mapX] == 17 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockSheet[16], 123, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 18 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // spawnBlock receives no image from here, only a number plus the cell's screen
                    // and grid position. Codes 18 to 23 pass 601 to 606 in order, and code 24
                    // passes 501.
                    Actor.spawnBlock(601, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 19 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(602, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 20 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(603, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 21 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(604, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 22 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(605, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 23 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(606, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 24 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(501, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 25) {
                    // Code 25 is drawn at i - 20, 20 pixels above the row position used by its
                    // neighbours.
                    Actor.paintActor(GenericBlock.block1[0], j, i - 20);
                } else if (tiles[mapY][mapX] == 26 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Spawned at i - 148. Code 196 uses the same offset and the same number 124.
                    Actor.spawnSprite(GenericBlock.block2[0], 124, j, i - 148, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 27 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(706, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 29) {
                    // Codes 29 to 37 map to block5 entries 0 to 8, and codes 38 to 46 map to
                    // block6 entries 0 to 8, nine codes per sheet.
                    Actor.paintActor(GenericBlock.block5[0], j, i);
                } else if (tiles[mapY][mapX] == 30) {
                    Actor.paintActor(GenericBlock.block5[1], j, i);
                } else if (tiles[mapY][mapX] == 31) {
                    Actor.paintActor(GenericBlock.block5[2], j, i);
                } else if (tiles[mapY][mapX] == 32) {
                    Actor.paintActor(GenericBlock.block5[3], j, i);
                } else if (tiles[mapY][mapX] == 33) {
                    Actor.paintActor(GenericBlock.block5[4], j, i);
                } else if (tiles[mapY][mapX] == 34) {
                    Actor.paintActor(GenericBlock.block5[5], j, i);
                } else if (tiles[mapY][mapX] == 35) {
                    Actor.paintActor(GenericBlock.block5[6], j, i);
                } else if (tiles[mapY][mapX] == 36) {
                    Actor.paintActor(GenericBlock.block5[7], j, i);
                } else if (tiles[mapY][mapX] == 37) {
                    Actor.paintActor(GenericBlock.block5[8], j, i);
                } else if (tiles[mapY][mapX] == 38) {
                    Actor.paintActor(GenericBlock.block6[0], j, i);
                } else if (tiles[mapY][mapX] == 39) {
                    Actor.paintActor(GenericBlock.block6[1], j, i);
                } else if (tiles[mapY][mapX] == 40) {
                    Actor.paintActor(GenericBlock.block6[2], j, i);
                } else if (tiles[mapY][mapX] == 41) {
                    Actor.paintActor(GenericBlock.block6[3], j, i);
                } else if (tiles[mapY][mapX] == 42) {
                    Actor.paintActor(GenericBlock.block6[4], j, i);
                } else if (tiles[mapY][mapX] == 43) {
                    Actor.paintActor(GenericBlock.block6[5], j, i);
                } else if (tiles[mapY][mapX] == 44) {
                    Actor.paintActor(GenericBlock.block6[6], j, i);
                } else if (tiles[mapY][mapX] == 45) {
                    Actor.paintActor(GenericBlock.block6[7], j, i);
                } else if (tiles[mapY][mapX] == 46) {
                    Actor.paintActor(GenericBlock.block6[8], j, i);
                } else if (tiles[mapY][mapX] == 47 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Codes 47 to 50 each pass 801 with entry 0 of a different sheet. Codes 114 to
                    // 117 use 801 the same way.
                    Actor.spawnSprite(GenericBlock.block7[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 48 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.block8[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 49 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.block9[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 50 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockB10[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 51 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Code 51 is spawned 13 pixels lower, at i + 13, and passes 709.
                    Actor.spawnSprite(GenericBlock.blockB11[0], 709, j, i + 13, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 52 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Codes 52 to 56 pass 701 to 705 in order, and code 27 above passes 706.
                    Actor.spawnBlock(701, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 53 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(702, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 54 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(703, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 55 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(704, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 56 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(705, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 57) {
                    // From here, nine consecutive codes map to entries 0 to 8 of each sheet: 57 to
                    // 65 go to blockB17, 66 to 74 to blockB18, and so on through 102 to 110 for
                    // blockB22.
                    Actor.paintActor(GenericBlock.blockB17[0], j, i);
                } else if (tiles[mapY][mapX] == 58) {
                    Actor.paintActor(GenericBlock.blockB17[1], j, i);
                } else if (tiles[mapY][mapX] == 59) {
                    Actor.paintActor(GenericBlock.blockB17[2], j, i);
                } else if (tiles[mapY][mapX] == 60) {
                    Actor.paintActor(GenericBlock.blockB17[3], j, i);
                } else if (tiles[mapY][mapX] == 61) {
                    Actor.paintActor(GenericBlock.blockB17[4], j, i);
                } else if (tiles[mapY][mapX] == 62) {
                    Actor.paintActor(GenericBlock.blockB17[5], j, i);
                } else if (tiles[mapY][mapX] == 63) {
                    Actor.paintActor(GenericBlock.blockB17[6], j, i);
                } else if (tiles[mapY][mapX] == 64) {
                    Actor.paintActor(GenericBlock.blockB17[7], j, i);
                } else if (tiles[mapY][mapX] == 65) {
                    Actor.paintActor(GenericBlock.blockB17[8], j, i);
                } else if (tiles[mapY][mapX] == 66) {
                    Actor.paintActor(GenericBlock.blockB18[0], j, i);
                } else if (tiles[mapY][mapX] == 67) {
                    Actor.paintActor(GenericBlock.blockB18[1], j, i);
                } else if (tiles[mapY][mapX] == 68) {
                    Actor.paintActor(GenericBlock.blockB18[2], j, i);
                } else if (tiles[mapY][mapX] == 69) {
                    Actor.paintActor(GenericBlock.blockB18[3], j, i);
                } else if (tiles[mapY][mapX] == 70) {
                    Actor.paintActor(GenericBlock.blockB18[4], j, i);
                } else if (tiles[mapY][mapX] == 71) {
                    Actor.paintActor(GenericBlock.blockB18[5], j, i);
                } else if (tiles[mapY][mapX] == 72) {
                    Actor.paintActor(GenericBlock.blockB18[6], j, i);
                } else if (tiles[mapY][mapX] == 73) {
                    Actor.paintActor(GenericBlock.blockB18[7], j, i);
                } else if (tiles[mapY][mapX] == 74) {
                    Actor.paintActor(GenericBlock.blockB18[8], j, i);
                } else if (tiles[mapY][mapX] == 75) {
                    Actor.paintActor(GenericBlock.blockB19[0], j, i);
                } else if (tiles[mapY][mapX] == 76) {
                    Actor.paintActor(GenericBlock.blockB19[1], j, i);
                } else if (tiles[mapY][mapX] == 77) {
                    Actor.paintActor(GenericBlock.blockB19[2], j, i);
                } else if (tiles[mapY][mapX] == 78) {
                    Actor.paintActor(GenericBlock.blockB19[3], j, i);
                } else if (tiles[mapY][mapX] == 79) {
                    Actor.paintActor(GenericBlock.blockB19[4], j, i);
                } else if (tiles[mapY][mapX] == 80) {
                    Actor.paintActor(GenericBlock.blockB19[5], j, i);
                } else if (tiles[mapY][mapX] == 81) {
                    Actor.paintActor(GenericBlock.blockB19[6], j, i);
                } else if (tiles[mapY][mapX] == 82) {
                    Actor.paintActor(GenericBlock.blockB19[7], j, i);
                } else if (tiles[mapY][mapX] == 83) {
                    Actor.paintActor(GenericBlock.blockB19[8], j, i);
                } else if (tiles[mapY][mapX] == 84) {
                    Actor.paintActor(GenericBlock.blockB20[0], j, i);
                } else if (tiles[mapY][mapX] == 85) {
                    Actor.paintActor(GenericBlock.blockB20[1], j, i);
                } else if (tiles[mapY][mapX] == 86) {
                    Actor.paintActor(GenericBlock.blockB20[2], j, i);
                } else if (tiles[mapY][mapX] == 87) {
                    Actor.paintActor(GenericBlock.blockB20[3], j, i);
                } else if (tiles[mapY][mapX] == 88) {
                    Actor.paintActor(GenericBlock.blockB20[4], j, i);
                } else if (tiles[mapY][mapX] == 89) {
                    Actor.paintActor(GenericBlock.blockB20[5], j, i);
                } else if (tiles[mapY][mapX] == 90) {
                    Actor.paintActor(GenericBlock.blockB20[6], j, i);
                } else if (tiles[mapY][mapX] == 91) {
                    Actor.paintActor(GenericBlock.blockB20[7], j, i);
                } else if (tiles[mapY][mapX] == 92) {
                    Actor.paintActor(GenericBlock.blockB20[8], j, i);
                } else if (tiles[mapY][mapX] == 93) {
                    Actor.paintActor(GenericBlock.blockB21[0], j, i);
                } else if (tiles[mapY][mapX] == 94) {
                    Actor.paintActor(GenericBlock.blockB21[1], j, i);
                } else if (tiles[mapY][mapX] == 95) {
                    Actor.paintActor(GenericBlock.blockB21[2], j, i);
                } else if (tiles[mapY][mapX] == 96) {
                    Actor.paintActor(GenericBlock.blockB21[3], j, i);
                } else if (tiles[mapY][mapX] == 97) {
                    Actor.paintActor(GenericBlock.blockB21[4], j, i);
                } else if (tiles[mapY][mapX] == 98) {
                    Actor.paintActor(GenericBlock.blockB21[5], j, i);
                } else if (tiles[mapY][mapX] == 99) {
                    Actor.paintActor(GenericBlock.blockB21[6], j, i);
                } else if (tiles[mapY][mapX] == 100) {
                    Actor.paintActor(GenericBlock.blockB21[7], j, i);
                } else if (tiles[mapY][mapX] == 101) {
                    Actor.paintActor(GenericBlock.blockB21[8], j, i);
                } else if (tiles[mapY][mapX] == 102) {
                    Actor.paintActor(GenericBlock.blockB22[0], j, i);
                } else if (tiles[mapY][mapX] == 103) {
                    Actor.paintActor(GenericBlock.blockB22[1], j, i);
                } else if (tiles[mapY][mapX] == 104) {
                    Actor.paintActor(GenericBlock.blockB22[2], j, i);
                } else if (tiles[mapY][mapX] == 105) {
                    Actor.paintActor(GenericBlock.blockB22[3], j, i);
                } else if (tiles[mapY][mapX] == 106) {
                    Actor.paintActor(GenericBlock.blockB22[4], j, i);
                } else if (tiles[mapY][mapX] == 107) {
                    Actor.paintActor(GenericBlock.blockB22[5], j, i);
                } else if (tiles[mapY][mapX] == 108) {
                    Actor.paintActor(GenericBlock.blockB22[6], j, i);
                } else if (tiles[mapY][mapX] == 109) {
                    Actor.paintActor(GenericBlock.blockB22[7], j, i);
                } else if (tiles[mapY][mapX] == 110) {
                    Actor.paintActor(GenericBlock.blockB22[8], j, i);
                } else if (tiles[mapY][mapX] == 111) {
                    // blockB23 gets only three codes, 111 to 113, for entries 0 to 2, before the
                    // spawn codes resume.
                    Actor.paintActor(GenericBlock.blockB23[0], j, i);
                } else if (tiles[mapY][mapX] == 112) {
                    Actor.paintActor(GenericBlock.blockB23[1], j, i);
                } else if (tiles[mapY][mapX] == 113) {
                    Actor.paintActor(GenericBlock.blockB23[2], j, i);
                } else if (tiles[mapY][mapX] == 114 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockB24[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 115 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockB25[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 116 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockB26[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 117 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.blockB27[0], 801, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 118 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Codes 118 to 120 spawn with bonusBlock19 entries 0 to 2, and all of them
                    // pass 706.
                    Actor.spawnSprite(GenericBlock.bonusBlock19[0], 706, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 119 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.bonusBlock19[1], 706, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 120 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnSprite(GenericBlock.bonusBlock19[2], 706, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 121) {
                    // Eight codes map to each sheet: 121 to 128 go to tileSet1 and 129 to 136 to
                    // tileSet2, entries 0 to 7. Codes 139 to 154 repeat this for tileSet3 and
                    // tileSet4.
                    Actor.paintActor(GenericBlock.tileSet1[0], j, i);
                } else if (tiles[mapY][mapX] == 122) {
                    Actor.paintActor(GenericBlock.tileSet1[1], j, i);
                } else if (tiles[mapY][mapX] == 123) {
                    Actor.paintActor(GenericBlock.tileSet1[2], j, i);
                } else if (tiles[mapY][mapX] == 124) {
                    Actor.paintActor(GenericBlock.tileSet1[3], j, i);
                } else if (tiles[mapY][mapX] == 125) {
                    Actor.paintActor(GenericBlock.tileSet1[4], j, i);
                } else if (tiles[mapY][mapX] == 126) {
                    Actor.paintActor(GenericBlock.tileSet1[5], j, i);
                } else if (tiles[mapY][mapX] == 127) {
                    Actor.paintActor(GenericBlock.tileSet1[6], j, i);
                } else if (tiles[mapY][mapX] == 128) {
                    Actor.paintActor(GenericBlock.tileSet1[7], j, i);
                } else if (tiles[mapY][mapX] == 129) {
                    Actor.paintActor(GenericBlock.tileSet2[0], j, i);
                } else if (tiles[mapY][mapX] == 130) {
                    Actor.paintActor(GenericBlock.tileSet2[1], j, i);
                } else if (tiles[mapY][mapX] == 131) {
                    Actor.paintActor(GenericBlock.tileSet2[2], j, i);
                } else if (tiles[mapY][mapX] == 132) {
                    Actor.paintActor(GenericBlock.tileSet2[3], j, i);
                } else if (tiles[mapY][mapX] == 133) {
                    Actor.paintActor(GenericBlock.tileSet2[4], j, i);
                } else if (tiles[mapY][mapX] == 134) {
                    Actor.paintActor(GenericBlock.tileSet2[5], j, i);
                } else if (tiles[mapY][mapX] == 135) {
                    Actor.paintActor(GenericBlock.tileSet2[6], j, i);
                } else if (tiles[mapY][mapX] == 136) {
                    Actor.paintActor(GenericBlock.tileSet2[7], j, i);
                } else if (tiles[mapY][mapX] == 137 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Like spawnBlock, spawnEnemy receives a number plus the cell's screen and
                    // grid position. Codes 137 and 138 pass 401 and 402.
                    Actor.spawnEnemy(401, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 138 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(402, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 139) {
                    Actor.paintActor(GenericBlock.tileSet3[0], j, i);
                } else if (tiles[mapY][mapX] == 140) {
                    Actor.paintActor(GenericBlock.tileSet3[1], j, i);
                } else if (tiles[mapY][mapX] == 141) {
                    Actor.paintActor(GenericBlock.tileSet3[2], j, i);
                } else if (tiles[mapY][mapX] == 142) {
                    Actor.paintActor(GenericBlock.tileSet3[3], j, i);
                } else if (tiles[mapY][mapX] == 143) {
                    Actor.paintActor(GenericBlock.tileSet3[4], j, i);
                } else if (tiles[mapY][mapX] == 144) {
                    Actor.paintActor(GenericBlock.tileSet3[5], j, i);
                } else if (tiles[mapY][mapX] == 145) {
                    Actor.paintActor(GenericBlock.tileSet3[6], j, i);
                } else if (tiles[mapY][mapX] == 146) {
                    Actor.paintActor(GenericBlock.tileSet3[7], j, i);
                } else if (tiles[mapY][mapX] == 147) {
                    Actor.paintActor(GenericBlock.tileSet4[0], j, i);
                } else if (tiles[mapY][mapX] == 148) {
                    Actor.paintActor(GenericBlock.tileSet4[1], j, i);
                } else if (tiles[mapY][mapX] == 149) {
                    Actor.paintActor(GenericBlock.tileSet4[2], j, i);
                } else if (tiles[mapY][mapX] == 150) {
                    Actor.paintActor(GenericBlock.tileSet4[3], j, i);
                } else if (tiles[mapY][mapX] == 151) {
                    Actor.paintActor(GenericBlock.tileSet4[4], j, i);
                } else if (tiles[mapY][mapX] == 152) {
                    Actor.paintActor(GenericBlock.tileSet4[5], j, i);
                } else if (tiles[mapY][mapX] == 153) {
                    Actor.paintActor(GenericBlock.tileSet4[6], j, i);
                } else if (tiles[mapY][mapX] == 154) {
                    Actor.paintActor(GenericBlock.tileSet4[7], j, i);
                } else if (tiles[mapY][mapX] == 155 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Codes 155 to 165 pass 403 to 413 in order, with vertical offsets of +11,
                    // +10, +13, +11, 0, -18, +4, -7, -7, 0 and 0 pixels.
                    Actor.spawnEnemy(403, j, i + 11, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 156 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(404, j, i + 10, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 157 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(405, j, i + 13, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 158 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(406, j, i + 11, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 159 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(407, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 160 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(408, j, i - 18, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 161 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(409, j, i + 4, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 162 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(410, j, i - 7, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 163 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(411, j, i - 7, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 164 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(412, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 165 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(413, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 166 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Codes 166 and 167 pass 502 and 503, continuing after the 501 from code 24.
                    Actor.spawnBlock(502, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 167 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnBlock(503, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 169) {
                    // Code 168 has no branch. Code 169 starts at bonusBlock1 entry 1; entry 0 is
                    // reached only by code 266 at the end of the chain.
                    Actor.paintActor(GenericBlock.bonusBlock1[1], j, i);
                } else if (tiles[mapY][mapX] == 170) {
                    Actor.paintActor(GenericBlock.bonusBlock1[2], j, i);
                } else if (tiles[mapY][mapX] == 171) {
                    // Sheets here take differing counts of codes: three for bonusBlock2, six for
                    // bonusBlock3, four for bonusBlock4, nine for bonusBlock6, and one each for
                    // bonusBlock5, bonusBlock7 and bonusBlock8.
                    Actor.paintActor(GenericBlock.bonusBlock2[0], j, i);
                } else if (tiles[mapY][mapX] == 172) {
                    Actor.paintActor(GenericBlock.bonusBlock2[1], j, i);
                } else if (tiles[mapY][mapX] == 173) {
                    Actor.paintActor(GenericBlock.bonusBlock2[2], j, i);
                } else if (tiles[mapY][mapX] == 174) {
                    Actor.paintActor(GenericBlock.bonusBlock3[0], j, i);
                } else if (tiles[mapY][mapX] == 175) {
                    Actor.paintActor(GenericBlock.bonusBlock3[1], j, i);
                } else if (tiles[mapY][mapX] == 176) {
                    Actor.paintActor(GenericBlock.bonusBlock3[2], j, i);
                } else if (tiles[mapY][mapX] == 177) {
                    Actor.paintActor(GenericBlock.bonusBlock3[3], j, i);
                } else if (tiles[mapY][mapX] == 178) {
                    Actor.paintActor(GenericBlock.bonusBlock3[4], j, i);
                } else if (tiles[mapY][mapX] == 179) {
                    Actor.paintActor(GenericBlock.bonusBlock3[5], j, i);
                } else if (tiles[mapY][mapX] == 180) {
                    Actor.paintActor(GenericBlock.bonusBlock4[0], j, i);
                } else if (tiles[mapY][mapX] == 181) {
                    Actor.paintActor(GenericBlock.bonusBlock4[1], j, i);
                } else if (tiles[mapY][mapX] == 182) {
                    Actor.paintActor(GenericBlock.bonusBlock4[2], j, i);
                } else if (tiles[mapY][mapX] == 183) {
                    Actor.paintActor(GenericBlock.bonusBlock4[3], j, i);
                } else if (tiles[mapY][mapX] == 184) {
                    Actor.paintActor(GenericBlock.bonusBlock5[0], j, i);
                } else if (tiles[mapY][mapX] == 185) {
                    Actor.paintActor(GenericBlock.bonusBlock6[0], j, i);
                } else if (tiles[mapY][mapX] == 186) {
                    Actor.paintActor(GenericBlock.bonusBlock6[1], j, i);
                } else if (tiles[mapY][mapX] == 187) {
                    Actor.paintActor(GenericBlock.bonusBlock6[2], j, i);
                } else if (tiles[mapY][mapX] == 188) {
                    Actor.paintActor(GenericBlock.bonusBlock6[3], j, i);
                } else if (tiles[mapY][mapX] == 189) {
                    Actor.paintActor(GenericBlock.bonusBlock6[4], j, i);
                } else if (tiles[mapY][mapX] == 190) {
                    Actor.paintActor(GenericBlock.bonusBlock6[5], j, i);
                } else if (tiles[mapY][mapX] == 191) {
                    Actor.paintActor(GenericBlock.bonusBlock6[6], j, i);
                } else if (tiles[mapY][mapX] == 192) {
                    Actor.paintActor(GenericBlock.bonusBlock6[7], j, i);
                } else if (tiles[mapY][mapX] == 193) {
                    Actor.paintActor(GenericBlock.bonusBlock6[8], j, i);
                } else if (tiles[mapY][mapX] == 194) {
                    Actor.paintActor(GenericBlock.bonusBlock7[0], j, i);
                } else if (tiles[mapY][mapX] == 195) {
                    Actor.paintActor(GenericBlock.bonusBlock8[0], j, i);
                } else if (tiles[mapY][mapX] == 196 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Code 196 repeats code 26's number 124 and i - 148 offset, with bonusBlock9
                    // entry 0 as its image.
                    Actor.spawnSprite(GenericBlock.bonusBlock9[0], 124, j, i - 148, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 197) {
                    // Codes 197 to 223 cover bonusBlock10, bonusBlock11 and bonusBlock12, with
                    // nine entries each.
                    Actor.paintActor(GenericBlock.bonusBlock10[0], j, i);
                } else if (tiles[mapY][mapX] == 198) {
                    Actor.paintActor(GenericBlock.bonusBlock10[1], j, i);
                } else if (tiles[mapY][mapX] == 199) {
                    Actor.paintActor(GenericBlock.bonusBlock10[2], j, i);
                } else if (tiles[mapY][mapX] == 200) {
                    Actor.paintActor(GenericBlock.bonusBlock10[3], j, i);
                } else if (tiles[mapY][mapX] == 201) {
                    Actor.paintActor(GenericBlock.bonusBlock10[4], j, i);
                } else if (tiles[mapY][mapX] == 202) {
                    Actor.paintActor(GenericBlock.bonusBlock10[5], j, i);
                } else if (tiles[mapY][mapX] == 203) {
                    Actor.paintActor(GenericBlock.bonusBlock10[6], j, i);
                } else if (tiles[mapY][mapX] == 204) {
                    Actor.paintActor(GenericBlock.bonusBlock10[7], j, i);
                } else if (tiles[mapY][mapX] == 205) {
                    Actor.paintActor(GenericBlock.bonusBlock10[8], j, i);
                } else if (tiles[mapY][mapX] == 206) {
                    Actor.paintActor(GenericBlock.bonusBlock11[0], j, i);
                } else if (tiles[mapY][mapX] == 207) {
                    Actor.paintActor(GenericBlock.bonusBlock11[1], j, i);
                } else if (tiles[mapY][mapX] == 208) {
                    Actor.paintActor(GenericBlock.bonusBlock11[2], j, i);
                } else if (tiles[mapY][mapX] == 209) {
                    Actor.paintActor(GenericBlock.bonusBlock11[3], j, i);
                } else if (tiles[mapY][mapX] == 210) {
                    Actor.paintActor(GenericBlock.bonusBlock11[4], j, i);
                } else if (tiles[mapY][mapX] == 211) {
                    Actor.paintActor(GenericBlock.bonusBlock11[5], j, i);
                } else if (tiles[mapY][mapX] == 212) {
                    Actor.paintActor(GenericBlock.bonusBlock11[6], j, i);
                } else if (tiles[mapY][mapX] == 213) {
                    Actor.paintActor(GenericBlock.bonusBlock11[7], j, i);
                } else if (tiles[mapY][mapX] == 214) {
                    Actor.paintActor(GenericBlock.bonusBlock11[8], j, i);
                } else if (tiles[mapY][mapX] == 215) {
                    Actor.paintActor(GenericBlock.bonusBlock12[0], j, i);
                } else if (tiles[mapY][mapX] == 216) {
                    Actor.paintActor(GenericBlock.bonusBlock12[1], j, i);
                } else if (tiles[mapY][mapX] == 217) {
                    Actor.paintActor(GenericBlock.bonusBlock12[2], j, i);
                } else if (tiles[mapY][mapX] == 218) {
                    Actor.paintActor(GenericBlock.bonusBlock12[3], j, i);
                } else if (tiles[mapY][mapX] == 219) {
                    Actor.paintActor(GenericBlock.bonusBlock12[4], j, i);
                } else if (tiles[mapY][mapX] == 220) {
                    Actor.paintActor(GenericBlock.bonusBlock12[5], j, i);
                } else if (tiles[mapY][mapX] == 221) {
                    Actor.paintActor(GenericBlock.bonusBlock12[6], j, i);
                } else if (tiles[mapY][mapX] == 222) {
                    Actor.paintActor(GenericBlock.bonusBlock12[7], j, i);
                } else if (tiles[mapY][mapX] == 223) {
                    Actor.paintActor(GenericBlock.bonusBlock12[8], j, i);
                } else if (tiles[mapY][mapX] == 224) {
                    Actor.paintActor(GenericBlock.bonusBlock13[0], j, i);
                } else if (tiles[mapY][mapX] == 225) {
                    Actor.paintActor(GenericBlock.bonusBlock13[1], j, i);
                } else if (tiles[mapY][mapX] == 226) {
                    Actor.paintActor(GenericBlock.bonusBlock13[2], j, i);
                } else if (tiles[mapY][mapX] == 227) {
                    Actor.paintActor(GenericBlock.bonusBlock13[3], j, i);
                } else if (tiles[mapY][mapX] == 228) {
                    Actor.paintActor(GenericBlock.bonusBlock13[4], j, i);
                } else if (tiles[mapY][mapX] == 229) {
                    Actor.paintActor(GenericBlock.bonusBlock13[5], j, i);
                } else if (tiles[mapY][mapX] == 230 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Code 230 spawns in the middle of the bonusBlock13 run, so entry 5 comes from
                    // code 229 and entry 6 from code 231.
                    Actor.spawnSprite(GenericBlock.bonusBlock18[0], 710, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 231) {
                    Actor.paintActor(GenericBlock.bonusBlock13[6], j, i);
                } else if (tiles[mapY][mapX] == 232) {
                    Actor.paintActor(GenericBlock.bonusBlock13[7], j, i);
                } else if (tiles[mapY][mapX] == 233) {
                    Actor.paintActor(GenericBlock.bonusBlock13[8], j, i);
                } else if (tiles[mapY][mapX] == 234) {
                    // Codes 234 to 260 cover bonusBlock14, bonusBlock15 and bonusBlock16, with
                    // nine entries each, and code 261 draws bonusBlock17 entry 0.
                    Actor.paintActor(GenericBlock.bonusBlock14[0], j, i);
                } else if (tiles[mapY][mapX] == 235) {
                    Actor.paintActor(GenericBlock.bonusBlock14[1], j, i);
                } else if (tiles[mapY][mapX] == 236) {
                    Actor.paintActor(GenericBlock.bonusBlock14[2], j, i);
                } else if (tiles[mapY][mapX] == 237) {
                    Actor.paintActor(GenericBlock.bonusBlock14[3], j, i);
                } else if (tiles[mapY][mapX] == 238) {
                    Actor.paintActor(GenericBlock.bonusBlock14[4], j, i);
                } else if (tiles[mapY][mapX] == 239) {
                    Actor.paintActor(GenericBlock.bonusBlock14[5], j, i);
                } else if (tiles[mapY][mapX] == 240) {
                    Actor.paintActor(GenericBlock.bonusBlock14[6], j, i);
                } else if (tiles[mapY][mapX] == 241) {
                    Actor.paintActor(GenericBlock.bonusBlock14[7], j, i);
                } else if (tiles[mapY][mapX] == 242) {
                    Actor.paintActor(GenericBlock.bonusBlock14[8], j, i);
                } else if (tiles[mapY][mapX] == 243) {
                    Actor.paintActor(GenericBlock.bonusBlock15[0], j, i);
                } else if (tiles[mapY][mapX] == 244) {
                    Actor.paintActor(GenericBlock.bonusBlock15[1], j, i);
                } else if (tiles[mapY][mapX] == 245) {
                    Actor.paintActor(GenericBlock.bonusBlock15[2], j, i);
                } else if (tiles[mapY][mapX] == 246) {
                    Actor.paintActor(GenericBlock.bonusBlock15[3], j, i);
                } else if (tiles[mapY][mapX] == 247) {
                    Actor.paintActor(GenericBlock.bonusBlock15[4], j, i);
                } else if (tiles[mapY][mapX] == 248) {
                    Actor.paintActor(GenericBlock.bonusBlock15[5], j, i);
                } else if (tiles[mapY][mapX] == 249) {
                    Actor.paintActor(GenericBlock.bonusBlock15[6], j, i);
                } else if (tiles[mapY][mapX] == 250) {
                    Actor.paintActor(GenericBlock.bonusBlock15[7], j, i);
                } else if (tiles[mapY][mapX] == 251) {
                    Actor.paintActor(GenericBlock.bonusBlock15[8], j, i);
                } else if (tiles[mapY][mapX] == 252) {
                    Actor.paintActor(GenericBlock.bonusBlock16[0], j, i);
                } else if (tiles[mapY][mapX] == 253) {
                    Actor.paintActor(GenericBlock.bonusBlock16[1], j, i);
                } else if (tiles[mapY][mapX] == 254) {
                    Actor.paintActor(GenericBlock.bonusBlock16[2], j, i);
                } else if (tiles[mapY][mapX] == 255) {
                    Actor.paintActor(GenericBlock.bonusBlock16[3], j, i);
                } else if (tiles[mapY][mapX] == 256) {
                    Actor.paintActor(GenericBlock.bonusBlock16[4], j, i);
                } else if (tiles[mapY][mapX] == 257) {
                    Actor.paintActor(GenericBlock.bonusBlock16[5], j, i);
                } else if (tiles[mapY][mapX] == 258) {
                    Actor.paintActor(GenericBlock.bonusBlock16[6], j, i);
                } else if (tiles[mapY][mapX] == 259) {
                    Actor.paintActor(GenericBlock.bonusBlock16[7], j, i);
                } else if (tiles[mapY][mapX] == 260) {
                    Actor.paintActor(GenericBlock.bonusBlock16[8], j, i);
                } else if (tiles[mapY][mapX] == 261) {
                    Actor.paintActor(GenericBlock.bonusBlock17[0], j, i);
                } else if (tiles[mapY][mapX] == 262 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    // Codes 262 to 265 pass 416, 417, 415 and 414, which are not in ascending
                    // order. Only code 262 has an offset, 3 pixels lower.
                    Actor.spawnEnemy(416, j, i + 3, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 263 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(417, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 264 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(415, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 265 && !activated[mapY][mapX]) {
                    activated[mapY][mapX] = true;
                    Actor.spawnEnemy(414, j, i, mapX,
                            mapY);
                } else if (tiles[mapY][mapX] == 266) {
                    // Code 266 is the last branch and the only one that uses bonusBlock1 entry 0.
                    Actor.paintActor(GenericBlock.bonusBlock1[0], j, i);
                }


                // Advanced on every cell, whether or not its code matched, so each 40-pixel step
                // of j moves exactly one column.
                mapX++;
            }
            // Moves one row down per 40-pixel step of i; with cameraY 50 and height 400, this
            // visits rows 1 to 11.
            mapY++;
        }
    }
}
