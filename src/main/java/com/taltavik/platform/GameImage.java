package com.taltavik.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.taltavik.game.SpriteFrame;
import com.taltavik.game.SpriteSheet;

public final class GameImage {

    public String path;
    public Texture texture;
    public Sprite sprite;

    public static GameApplication engine;

    //================================================ DRAWING ================================================

    /**
     *
     * @param spriteBatch - batch used for drawing
     * @param image - the reference to the image to be drawn
     * @param x - X coordinate of the location where image will be drawn on the screen
     * @param y - Y coordinate of the location where image will be drawn on the screen
     */
    public static void draw(PolygonSpriteBatch spriteBatch, GameImage image, int x, int y) {
        drawTinted(spriteBatch, image, x, y, 255, 255, 255, 1, 1);
    }

    /**
     * @param spriteBatch - batch used for drawing
     * @param image - the reference to the image to be drawn
     * @param x - X coordinate of the location where image will be drawn on the screen
     * @param y - Y coordinate of the location where image will be drawn on the screen
     * @param r - red color component of the tint to be applied, 255 - normal
     * @param g - green color component of the tint to be applied, 255 - normal
     * @param b - blue color component of the tint to be applied, 255 - normal
     * @param scaleX - horizontal scale of the image
     * @param scaleY - vertical scale of the image
     */
    private static void drawTinted(PolygonSpriteBatch spriteBatch, GameImage image, int x, int y, int r, int g, int b, float scaleX, float scaleY) {
        Sprite sprite = image.sprite;

        // Colour components are scaled from 0..255 to 0..1, so 255 leaves the texture untinted and
        // 128 gives about 0.5. Alpha is always forced to 1.
        tint.r = (r) / 255f;
        tint.g = (g) / 255f;
        tint.b = (b) / 255f;
        tint.a = 1;

        sprite.setColor(tint);

        sprite.setPosition(x, y);

        // Any origin is reset to 0,0 so that scaling happens around the bottom-left corner and x,
        // y mark that corner.
        if (sprite.getOriginX() != 0 || sprite.getOriginY() != 0)
            sprite.setOrigin(0, 0);

        // Rotation is cleared on every draw. Writing the field directly skips the setter, so the
        // dirty flag has to be set by hand.
        if (sprite.rotation != -0.0F) {
            sprite.rotation = -0.0F;
            sprite.dirty = true;
        }

        // The vertex cache is only marked dirty when the scale really changes, so repeated draws
        // at the same scale reuse the old vertices.
        if (sprite.scaleX != scaleX || sprite.scaleY != scaleY) {
            sprite.scaleX = scaleX;
            sprite.scaleY = scaleY;
            sprite.dirty = true;
        }

        Texture spriteTexture = sprite.texture;

        // Recompute the sprite's vertices if it changed since the last draw
        if (sprite.dirty) {
            sprite.dirty = false;
            float[] vertices = sprite.vertices;
            // The local corners are relative to the origin, and worldOrigin is position plus
            // origin. With the origin at 0,0 the quad spans x..x+width by y..y+height.
            float localX = -sprite.originX;
            float localY = -sprite.originY;
            float localX2 = localX + sprite.width;
            float localY2 = sprite.height + localY;
            float worldOriginX = sprite.x - localX;
            float worldOriginY = sprite.y - localY;
            // Scaling comes before rotation, so the quad is stretched around the origin before it
            // is turned.
            if (sprite.scaleX != 1.0F || sprite.scaleY != 1.0F) {
                localX *= sprite.scaleX;
                localY *= sprite.scaleY;
                localX2 *= sprite.scaleX;
                localY2 *= sprite.scaleY;
            }
            // This branch cannot run here because rotation was forced to zero above. It stays to
            // keep the full vertex math.
            if (sprite.rotation != 0.0F) {
                float cos = MathUtils.cosDeg(sprite.rotation);
                float sin = MathUtils.sinDeg(sprite.rotation);
                float localXCos = localX * cos;
                float localXSin = localX * sin;
                float localY2Cos = cos * localY2;
                float localY2Sin = localY2 * sin;
                float x1 = localXCos - localY * sin + worldOriginX;
                float y1 = localY * cos + localXSin + worldOriginY;
                vertices[0] = x1;
                vertices[1] = y1;
                float x2 = localXCos - localY2Sin + worldOriginX;
                float y2 = localXSin + localY2Cos + worldOriginY;
                vertices[5] = x2;
                vertices[6] = y2;
                float x3 = localX2 * cos - localY2Sin + worldOriginX;
                float y3 = localX2 * sin + localY2Cos + worldOriginY;
                vertices[10] = x3;
                vertices[11] = y3;
                // The fourth corner is worked out as corner 3 plus (corner 1 - corner 2), which
                // closes the parallelogram without a fourth rotation.
                vertices[15] = x3 - x2 + x1;
                vertices[16] = y3 - (y2 - y1);
            } else {
                float x1 = localX + worldOriginX;
                float y1 = localY + worldOriginY;
                float x2 = localX2 + worldOriginX;
                float y2 = localY2 + worldOriginY;
                vertices[0] = x1;
                vertices[1] = y1;
                vertices[5] = x1;
                vertices[6] = y2;
                vertices[10] = x2;
                vertices[11] = y2;
                vertices[15] = x2;
                vertices[16] = y1;
            }
        }

        // This pushes 20 floats: four vertices of five floats each (x, y, colour, u, v), which is
        // why positions sit at indices 0, 5, 10 and 15.
        spriteBatch.draw(spriteTexture, sprite.vertices, 0, 20);
    }


    public static GameImage template;

    /**
     * The x and y arguments are passed as scale factors for the shared template image, which is
     * drawn at 0,0.
     */
    public static void drawScaled(PolygonSpriteBatch spriteBatch, int x, int y, int r, int g, int b) {
        drawTinted(spriteBatch, template, 0, 0, r, g, b, x, y);
    }

    public static SpriteSheet font;

    /**
     * Red is always drawn as 255, so only green and blue can be tinted.
     */
    public static void drawText(PolygonSpriteBatch spriteBatch, String text, int x, int y, int green, int blue) {
        SpriteSheet font = GameImage.font;

        // Glyphs are looked up one character per key. A character missing from the font draws
        // nothing but still moves the cursor by baseWidth.
        SpriteFrame[] spriteFrames = new SpriteFrame[text.length()];
        for (int i = 0; i < text.length(); i++) {
            spriteFrames[i] = (SpriteFrame) font.atlas.get(text.charAt(i) + "");
        }

        int xOffset = 0;
        for (int i = 0; i < spriteFrames.length; i++) {
            if (spriteFrames[i] == null) {
                xOffset += font.baseWidth;
                continue;
            }
            SpriteFrame spriteFrame = spriteFrames[i];
            // The baseline is shifted by baseOrigin, and each glyph's own offsetY is added.
            // offsetX then works as that glyph's advance width.
            drawTinted(spriteBatch, spriteFrame.texture, x + xOffset, y - font.baseOrigin + spriteFrame.offsetY, 255, green, blue, 1, 1);
            xOffset += spriteFrames[i].offsetX;

        }
    }

    /**
     * Uses the same advance rules as drawText, so the result matches how far drawText moves along
     * the line.
     */
    public static int measureText(String text) {
        SpriteSheet font = GameImage.font;

        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            SpriteFrame spriteFrame = (SpriteFrame) font.atlas.get(text.charAt(i) + "");

            if (spriteFrame == null) {
                length += font.baseWidth;
            } else {
                length += spriteFrame.offsetX;
            }
        }

        return length;
    }

    //================================================ MISCELLANEOUS ================================================
    /**
     *
     * @param source - reference to the source image
     * @param x - X coordinate of the top left corner of the sub-image rectangle, inside the source image
     * @param y - Y coordinate of the top left corner of the sub-image rectangle, inside the source image
     * @param width - width of the sub-image
     * @param height - height of the sub-image
     * @return GameImage - reference to the newly created sub-image
     */
    public static GameImage subImage(GameImage source, int x, int y, int width, int height) {
        // The texture is shared with the source image, not copied, so disposing either one affects
        // both.
        GameImage result = new GameImage();
        result.path = source.path;
        result.texture = source.texture;
        result.sprite = new Sprite(result.texture, x, y, width, height);
        // The sprite is flipped on the y axis to match a top-left coordinate origin.
        result.sprite.flip(false, true);
        return result;
    }

    public static Color tint;
    public static Sprite scratchSprite;

    public GameImage (String path) {
        Logger.log("Loading..." + path, Logger.INFO);

        // The path is normalised to "wvga/<name>.png". For example, "/Content/ui/btn" becomes
        // "wvga/ui/btn.png".
        if (!path.endsWith(".png"))
            path += ".png";

        if (path.startsWith("/"))
            path = path.substring(1);

        if (path.startsWith("Content/"))
            path = path.replace("Content/", "");

        // A path already starting with "wvga" is left without the prefix, even when it continues
        // as something like "wvgaX".
        if (!path.startsWith("wvga"))
            path = "wvga/" + path;

        path = path.replace("//", "/");

        this.path = path;

        if (Thread.currentThread().getId() != GameApplication.mainThreadId) {
            loaded = false;
            final String s1 = path;
            // Textures must be created on the main thread; wait until it has done so
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public final void run() {
                    texture = new Texture(Gdx.files.internal(s1));
                    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    loaded = true;
                }
            });
            // Busy-waits in 5 ms steps. If the main thread never runs the task, this loop never
            // ends.
            while (!loaded) {
                PlatformService.sleepThread(5);
            }
        } else {
            texture = new Texture(Gdx.files.internal(path));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        sprite = new Sprite(texture, 0, 0, texture.getWidth(), texture.getHeight());
        sprite.flip(false, true);
    }
    /**
     * Written on the main thread and read by the loading thread while it polls.
     */
    volatile boolean loaded = false;
    public GameImage() {
    }

    public final int getWidth() {
        return (int) sprite.getWidth();
    }

    public final int getHeight() {
        return (int) sprite.getHeight();
    }
}
