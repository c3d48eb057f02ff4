/*
 * Holds the shared game state for the player and the current level, nearly all of it static,
 * together with the routines that act on it. Input arrives as strings at handleInput, which clears
 * or sets press flags and starts jumps, throws and crouches, while moveHorizontally moves the
 * player for whichever direction flags are set when it is called. isTileClear and
 * isTileClearStrict map a screen point through the map camera onto a 40-pixel tile grid and test
 * its id, and resetSpawnPoint uses isTileClear to place the player's spawn. advanceLevel unlocks
 * and loads the next map with a background chosen by loadBackground; handleSpriteType reacts to a
 * sprite by its behaviour code; releaseResources drops image references held in static fields
 * across many classes.
 */
package com.norvitix.aoterza.WVGA;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameImage;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.Prefs;
import com.taltavik.services.Tracker;

import java.util.Vector;

/**
 * Because almost every field is static, all Ted instances share one game state; only holder,
 * spriteBatch, progress, lastJumpTime and gravityFrame belong to an instance.
 */
public class Ted implements Constant {

    public static boolean flagV;
    Object holder;
    public static MyCanvas canvas;
    public PolygonSpriteBatch spriteBatch;
    public GameApplication progress;
    public static GameEngine gameEngine;
    /**
     * The map whose cameraX, cameraY and tiles the two tile checks read; advanceLevel zeroes its
     * camera fields and reloads it.
     */
    public static Map currentMap;
    public static int lives;
    public static int deathStartTop = 0;
    public static GameImage currentBackground;
    public static GameImage playerMarker;
    /**
     * The player sprite; handleInput changes its state, advanceLevel resets its position, and
     * releaseResources clears its frame array.
     */
    public static Sprite playerSprite;
    public static int health = 0;
    public static boolean flagE;
    public static boolean respawnPending;
    public static boolean gameOver;
    public static boolean playerInvulnerable;
    public static long timedBlockFrameStart;
    static int starCount;

    // Levels 3, 8 and 24 use the walking movement instead of the normal one.
    static void moveHorizontally() {
        // Any exception thrown by the movement calls is caught and dropped without logging, so a
        // failure here leaves no trace.
        try {
            // Left and right are checked independently, so if both flags are set, one call applies
            // the left move and then the right move.
            if (!inputLocked) {
                if (leftPressed && levelRunning) {
                    if (currentLevel == 3 || currentLevel == 8 || currentLevel == 24) {
                        Player.walkLeft(walkSpeed);
                    } else {
                        Player.moveLeft(walkSpeed);
                    }
                }
                if (rightPressed && levelRunning) {
                    if (currentLevel == 3 || currentLevel == 8 || currentLevel == 24) {
                        Player.walkRight(walkSpeed);
                    } else {
                        Player.moveRight(walkSpeed);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only six strings are recognised; any other string does nothing. This method only ever sets
     * leftPressed and rightPressed to false, never to true. A null button throws at the first
     * equals call, and the catch below turns that into a silent no-op.
     */
    final void handleInput(String button) {
        try {
            if (!inputLocked) {
                if (button.equals("left_release")) {
                    leftPressed = false;
                    if (onGround) {
                        // Releasing left while on the ground sets state 0 and then reapplies the
                        // hit box's own left and top through setPosition. Releasing right sets
                        // state 1 without that repositioning step.
                        playerSprite.setState(0, false, -1);
                        playerSprite.setPosition(playerSprite.hitBox.left, playerSprite.hitBox.top);

                    }
                } else if (button.equals("right_release")) {
                    rightPressed = false;
                    if (onGround) {
                        playerSprite.setState(1, false, -1);
                    }
                } else if (button.equals("up")) {
                    // upPressed becomes true whenever the level is running, even when the jump
                    // test below refuses the jump.
                    if (levelRunning) {
                        upPressed = true;
                        // A jump is allowed from the ground or while extraJumps is above zero, and
                        // both cases decrement the counter. With extraJumps at 1, a ground jump
                        // leaves 0, so the next air jump is refused. With extraJumps at 0, a
                        // ground jump leaves -1, which also refuses air jumps.
                        if (onGround || extraJumps > 0) {
                            onGround = false;
                            extraJumps--;
                            Player.jump();

                            // Wall-clock milliseconds of the last accepted jump. The field starts
                            // at -1 and stays there until the first jump.
                            lastJumpTime = System.currentTimeMillis();
                        }
                    }
                } else if (button.equals("hit")) {
                    if (levelRunning) {
                        Player.throwItem();
                    }

                } else if (button.equals("crouch")) {

                    if (levelRunning) {
                        Player.crouch();
                    }


                } else if (button.equals("crouch_release")) {
                    // Releasing crouch clears crouchHeld only while the level is running;
                    // otherwise the flag keeps its value.
                    if (levelRunning) {
                        crouchHeld = false;
                        // Animation 10 maps back to state 0 and animation 9 to state 1; any other
                        // animation leaves the sprite's state unchanged.
                        if (playerSprite.animation == 10) {
                            playerSprite.setState(0, false, -1);
                        } else if (playerSprite.animation == 9) {
                            playerSprite.setState(1, false, -1);
                        }
                    }


                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * A thin wrapper, so collision tests in this class go through Actor.checkCollision and keep
     * its exact rule.
     */
    static boolean overlaps(Sprite sprite, Sprite another) {
        return Actor.checkCollision(sprite, another);
    }

    Ted() {
    }

    /**
     * advanceLevel reads progress.unlockedLevels, so it needs an instance built with this
     * constructor; the no-argument constructor leaves progress null.
     */
    Ted(final GameApplication progress) {
        super();
        this.progress = progress;
    }
    /**
     * Cleared by an accepted jump; the release handlers reset the standing pose only while it is
     * true.
     */
    public static boolean onGround;
    public static int throwsLeft = 0;
    /**
     * Air jumps still available. It is decremented on every accepted jump, including jumps from
     * the ground, so it can go negative.
     */
    public static int extraJumps;
    /**
     * Step size passed to every Player movement call in moveHorizontally.
     */
    public static int walkSpeed;
    /**
     * advanceLevel compares currentLevel with this value to choose between starting the second
     * story and loading the next map.
     */
    public static int lastLevel;
    /**
     * Selects the movement style in moveHorizontally, the map file name and the background index.
     */
    public static int currentLevel;
    public static int exitWalkFrames;
    public static int maxFallSpeed;
    public static int timedBlockVelocityY;
    public static int timedBlockFrame, counterAb, deathVelocity;
    public static int coinCount;
    public static int invulnerableTimer;
    public long lastJumpTime = -1L;
    /**
     * While true, both moveHorizontally and handleInput ignore all input.
     */
    public static boolean inputLocked;
    /**
     * resetSpawnPoint writes into this object rather than replacing it, so it must be non-null
     * first; otherwise the silent catch there swallows the failure and nothing changes.
     */
    public static POINT spawnPoint;
    public static int counterT;
    /**
     * Bounds handed to every shot sprite created in handleSpriteType.
     */
    public static RECT boundsRect;
    public static boolean shootPressed;

    /**
     * An ad request is made first and outside the try, so it happens even if the level switch
     * fails. Finishing the last level hands control to the canvas's second story instead of
     * loading a map. Example: currentLevel 4, lastLevel 25 and unlockedLevels 4 store "5", set
     * unlockedLevels to 5, raise currentLevel to 5, load "map5.dat" and load the background for
     * level 5.
     */
    public final void advanceLevel() {
        Tracker.requestAd("middle");
        try {
            playerSprite.setState(1, false, -1);
            rightPressed = false;
            leftPressed = false;
            // The equal case is handled here, so the wrap to level 1 further down happens only
            // when currentLevel is already above lastLevel.
            if (currentLevel == lastLevel) {
                canvas.startSecondStory();
            } else {
                playerSprite.setPosition(0, 0);
                // The unlock is written only when it raises progress. Finishing level 4 with 7
                // already unlocked writes nothing.
                if (progress.unlockedLevels < (currentLevel + 1)) {
                    Prefs.putString("unlockedLevels", "" + (currentLevel + 1));
                    progress.unlockedLevels = currentLevel + 1;
                }
                // Every sprite except the player is removed before the new map loads. The camera
                // and its maximums are then zeroed so the new level starts at its top-left corner.
                gameEngine.removeSpritesNotOf(playerSprite);
                currentMap.cameraX = 0;
                currentMap.cameraY = 0;
                currentMap.maxCameraX = 0;
                currentMap.maxCameraY = 0;
                if (currentLevel >= lastLevel) {
                    currentLevel = 1;
                } else {
                    currentLevel++;
                }
                // The file name is built from the new level number, for example "map12.dat" for
                // level 12.
                currentMap.loadMap("map" + currentLevel + ".dat");
                currentBackground = null;
                currentBackground = Ted.loadBackground(currentLevel);
            }
        } catch (Exception ex) {
            // A failure skips the remaining steps of the switch and is only printed with this tag;
            // the method still returns normally.
            System.out.println("error:dkn3:" + ex);
        }
        // State 214 is set on every path, including the second-story path and after a caught
        // exception.
        MyCanvas.state = 214;
    }
    public static boolean levelRunning;
    public static int blockOffsetY;

    // Same as isTileClear, but tiles 51 and 168 count as solid.
    public static boolean isTileClearStrict(final int x, final int y) {
        boolean result = true;
        // Points left of or above the screen, and points at or below ten pixels above the engine
        // height, count as clear without reading the map.
        if (x < 0 || y < 0 || y >= Ted.gameEngine.height - 10) {
            return result;
        }
        // Screen coordinates become world coordinates through the camera offset and then a tile
        // index through division by 40. Example: x 130 with cameraX 200 gives world x 330, which
        // is column 8.
        final int tileX = Ted.currentMap.cameraX + x;
        final int tileY = Ted.currentMap.cameraY + y;
        // A tile counts as solid when its id is nonzero and lies outside every listed pass-through
        // range. Id 5 is solid, so the result is false; id 20 falls in 17 to 26, so the result is
        // true.
        if (Ted.currentMap.tiles[tileY / 40][tileX / 40] != 0 && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 7 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 12)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 17 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 26) && Ted.currentMap.tiles[tileY / 40][tileX / 40] != 28
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 32 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 37)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 41 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 46)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 52 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 56)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 60 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 65)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 69 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 74)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 78 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 83)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 87 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 92)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 96 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 101)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 105 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 110)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 114 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 120)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 125 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 128)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 133 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 138)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 143 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 146)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 151 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 167)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 171 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 173)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 177 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 184)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 188 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 196)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 200 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 205)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 209 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 214)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 218 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 223)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 227 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 233)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 237 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 242)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 246 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 251)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 257 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 260)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 262 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 265)) {
            result = false;
        }
        return result;
    }

    // Returns false when the screen point lies on a solid tile of the current map.
    public static boolean isTileClear(final int x, final int y) {
        boolean result = true;
        // The same edge rule as the strict check: off-screen left or top, or within ten pixels of
        // the bottom, returns clear.
        if (x < 0 || y < 0 || y >= Ted.gameEngine.height - 10) {
            return result;
        }
        final int tileX = Ted.currentMap.cameraX + x;
        final int tileY = Ted.currentMap.cameraY + y;
        // The two range lists differ only at the ranges beginning at 51 and ending at 168. A new
        // pass-through id must be added to both lists, or the two checks will disagree on it.
        if (Ted.currentMap.tiles[tileY / 40][tileX / 40] != 0 && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 7 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 12)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 17 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 26) && Ted.currentMap.tiles[tileY / 40][tileX / 40] != 28
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 32 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 37)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 41 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 46)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 51 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 56)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 60 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 65)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 69 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 74)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 78 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 83)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 87 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 92)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 96 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 101)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 105 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 110)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 114 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 120)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 125 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 128)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 133 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 138)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 143 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 146)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 151 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 168)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 171 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 173)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 177 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 184)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 188 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 196)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 200 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 205)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 209 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 214)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 218 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 223)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 227 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 233)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 237 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 242)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 246 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 251)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 257 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 260)
                && (Ted.currentMap.tiles[tileY / 40][tileX / 40] < 262 || Ted.currentMap.tiles[tileY / 40][tileX / 40] > 265)) {
            result = false;
        }
        return result;
    }

    /**
     * Only sets references to null; nothing is disposed here. Anything that reads these fields
     * afterward sees null until they are assigned again.
     */
    public static void releaseResources() {
        currentBackground = null;
        GenericBlock.animatedB1 = null;
        GenericBlock.animatedC1 = null;
        GenericBlock.animatedC2 = null;
        GenericBlock.animatedC3 = null;
        GenericBlock.animatedC4 = null;
        GenericBlock.animatedC5 = null;
        GenericBlock.animatedC6 = null;
        GenericBlock.animatedG1 = null;
        GenericBlock.animatedG2 = null;
        GenericBlock.blockSheet = null;
        GenericBlock.star = null;
        GenericBlock.heart = null;
        GenericBlock.block1 = null;
        GenericBlock.block2 = null;
        GenericBlock.block3 = null;
        GenericBlock.blockSlotU = null;
        GenericBlock.block5 = null;
        GenericBlock.block6 = null;
        GenericBlock.block7 = null;
        GenericBlock.block8 = null;
        GenericBlock.block9 = null;
        GenericBlock.blockB10 = null;
        GenericBlock.blockB11 = null;
        GenericBlock.blockB12 = null;
        GenericBlock.blockB12Alt = null;
        GenericBlock.blockB13 = null;
        GenericBlock.blockB13Alt = null;
        GenericBlock.blockB14 = null;
        GenericBlock.blockB14Alt = null;
        GenericBlock.blockB15 = null;
        GenericBlock.blockB15Alt = null;
        GenericBlock.blockB16 = null;
        GenericBlock.blockB16Alt = null;
        GenericBlock.blockB17 = null;
        GenericBlock.blockB18 = null;
        GenericBlock.blockB19 = null;
        GenericBlock.blockB20 = null;
        GenericBlock.blockB21 = null;
        GenericBlock.blockB22 = null;
        GenericBlock.blockB23 = null;
        GenericBlock.blockB24 = null;
        GenericBlock.blockB25 = null;
        GenericBlock.blockB26 = null;
        GenericBlock.blockB27 = null;
        GenericBlock.blockSlotX = null;
        GenericBlock.blockSlotY = null;
        GenericBlock.blockSlotZ = null;
        GenericBlock.tileSet1 = null;
        GenericBlock.tileSet2 = null;
        GenericBlock.tileSet3 = null;
        GenericBlock.tileSet4 = null;
        GenericEnemy.enemy2Walk = null;
        GenericEnemy.enemy3Walk = null;
        GenericEnemy.enemy3WalkRight = null;
        GenericEnemy.enemy4Walk = null;
        GenericEnemy.enemy4WalkRight = null;
        GenericEnemy.enemy5Walk = null;
        GenericEnemy.enemy5WalkRight = null;
        GenericEnemy.enemy6Walk = null;
        GenericEnemy.enemy6WalkRight = null;
        GenericEnemy.enemy7Walk = null;
        GenericEnemy.enemy8Walk = null;
        GenericEnemy.enemy8WalkRight = null;
        GenericEnemy.enemy12Walk = null;
        GenericEnemy.enemy12WalkRight = null;
        GenericEnemy.enemy13 = null;
        Enemy1.leftFrames = null;
        Enemy1.rightFrames = null;
        Enemy9.walkLeft = null;
        Enemy9.walkRight = null;
        Enemy9.explode = null;
        // The on-screen control images live in this class and are cleared together with the sprite
        // and tile images.
        leftButton = null;
        rightButton = null;
        upButton = null;
        leftButtonPressed = null;
        rightButtonPressed = null;
        upButtonPressed = null;
        // Dereferences playerSprite and its imageSet, so both must be non-null. Otherwise a
        // NullPointerException escapes this method, and every assignment after this one is
        // skipped.
        playerSprite.imageSet.frames = null;
        GenericBlock.tomato = null;
        GenericBlock.animatedBl = null;
        GenericBlock.apple = null;
        GenericBlock.pea = null;
        GenericBlock.bonusBlock1 = null;
        GenericBlock.bonusBlock2 = null;
        GenericBlock.bonusBlock3 = null;
        GenericBlock.bonusBlock4 = null;
        GenericBlock.bonusBlock5 = null;
        GenericBlock.bonusBlock6 = null;
        GenericBlock.bonusBlock7 = null;
        GenericBlock.bonusBlock8 = null;
        GenericBlock.bonusBlock9 = null;
        GenericBlock.bonusBlock10 = null;
        GenericBlock.bonusBlock11 = null;
        GenericBlock.bonusBlock12 = null;
        GenericBlock.bonusBlock13 = null;
        GenericBlock.bonusBlock14 = null;
        GenericBlock.bonusBlock15 = null;
        GenericBlock.bonusBlock16 = null;
        GenericBlock.bonusBlock17 = null;
        GenericBlock.bonusBlock18 = null;
        GenericBlock.bonusBlock19 = null;
        GenericBlock.statsTiles = null;
        GenericEnemy.enemy16 = null;
        GenericEnemy.enemy16WalkRight = null;
        Enemy14.leftIdleFrames = null;
        Enemy14.rightIdleFrames = null;
        Enemy14.leftWalkFrames = null;
        Enemy14.rightWalkFrames = null;
        Enemy17.leftIdleFrames = null;
        Enemy17.rightIdleFrames = null;
        Enemy17.leftWalkFrames = null;
        Enemy17.rightWalkFrames = null;
        Enemy15.leftFrames = null;
        Enemy15.rightFrames = null;
        shootButton = null;
        shootButtonPressed = null;
        shootButtonDisabled = null;
        downButton = null;
        downButtonPressed = null;
    }
    public static int flagR;

    // Places the spawn point at the first solid column, falling back to the leftmost
    // matching platform sprite, then removes sprites of the listed behaviours.
    public static void resetSpawnPoint() {
        // Any exception inside, including a null spawnPoint or gameEngine, is caught and dropped,
        // leaving whatever was already written.
        try {
            // A posX of 51 serves as the "nothing found" marker. The scan below only produces
            // multiples of 10 starting at 50, so it can never yield 51.
            spawnPoint.posY = 0;
            spawnPoint.posX = 51;
            // Columns are scanned left to right and each column top to bottom, in steps of 10 from
            // (50, 50). The first solid point ends both loops: break leaves the inner loop, and
            // pushing x past the width ends the outer loop. Example: if column 50 is clear but
            // (60, 300) is solid, posX becomes 60 and posY stays 0.
            for (int x = 50; x <= gameEngine.width; x += 10) {
                for (int y = 50; y <= gameEngine.height; y += 10) {
                    if (!Ted.isTileClear(x, y)) {
                        spawnPoint.posX = x;
                        x = gameEngine.width + 10;
                        break;
                    }
                }
            }
            // Fallback when no solid point was found on screen: the start is taken from sprite
            // positions instead.
            if (spawnPoint.posX == 51) {
                // The sprites are copied so that the sort below reorders the copy and leaves the
                // engine's own list untouched.
                Vector sorted = new Vector();
                for (int index = 0; index < gameEngine.sprites.size(); ++index) {
                    sorted.insertElementAt(gameEngine.sprites.elementAt(index), index);
                }
                // This pairwise swap sort orders the copy by hitBox.left, smallest first. The
                // first match found below is therefore the leftmost.
                for (int index = 0; index < sorted.size() - 1; ++index) {
                    for (int other = index + 1; other < sorted.size(); ++other) {
                        if (((Sprite) sorted.elementAt(index)).hitBox.left > ((Sprite) sorted.elementAt(other)).hitBox.left) {
                            Object tmp = sorted.elementAt(index);
                            sorted.setElementAt(sorted.elementAt(other), index);
                            sorted.setElementAt(tmp, other);
                        }
                    }
                }
                // These values stay as the result if no sprite passes the test below.
                spawnPoint.posX = 50;
                spawnPoint.posY = 0;
                for (int index = 0; index < sorted.size(); ++index) {
                    Sprite sprite = (Sprite) sorted.elementAt(index);
                    // Only sprites with one of these nine behaviour codes are candidates, and they
                    // must also have a top above 0 and a left of at least 5. The spawn point goes
                    // 65 pixels above the sprite's top. Example: a sprite with left 120 and top
                    // 300 gives a spawn at (120, 235).
                    if (sprite.behaviour == 125 || sprite.behaviour == 126 || sprite.behaviour == 127 || sprite.behaviour == 801 || sprite.behaviour == 501 || sprite.behaviour == 502 || sprite.behaviour == 503 || sprite.behaviour == 701 || sprite.behaviour == 706) {
                        if (sprite.hitBox.top > 0) {
                            if (sprite.hitBox.left >= 5) {
                                spawnPoint.posX = sprite.hitBox.left;
                                spawnPoint.posY = sprite.hitBox.top - 65;
                                break;
                            }
                        }
                    }
                }
            }
            // This removal runs after either placement path, deleting from the engine every sprite
            // with one of these nine behaviour codes.
            for (int index = 0; index < gameEngine.sprites.size(); ++index) {
                Sprite sprite = (Sprite) gameEngine.sprites.elementAt(index);
                if (sprite.behaviour == 401 || sprite.behaviour == 410 || sprite.behaviour == 411 || sprite.behaviour == 406 || sprite.behaviour == 414 || sprite.behaviour == 415 || sprite.behaviour == 417 || sprite.behaviour == 409 || sprite.behaviour == 400) {
                    gameEngine.sprites.remove(sprite);
                    // Stepping back keeps the element that shifted into the freed slot from being
                    // skipped.
                    --index;
                }
            }
        } catch (Exception ex) {

        }
    }
    public static boolean upPressed;
    static GameImage leftButton;
    static GameImage rightButton;
    static GameImage upButton;
    static GameImage leftButtonPressed;
    static GameImage rightButtonPressed;
    static GameImage upButtonPressed;
    static GameImage shootButton;
    static GameImage shootButtonPressed;
    static GameImage shootButtonDisabled;
    static GameImage downButton;
    static GameImage downButtonPressed;
    public static int backgroundScrollX;
    boolean gravityFrame = false;

    /**
     * Dispatches on the sprite's behaviour code, and unlisted codes do nothing. Codes 122 and 707
     * remove the sprite, code 409 is passed to Enemy9, and code 99 restores the saved state and
     * loop count. Codes 414 and 417 fire a projectile, and code 701 starts a fall.
     */
    public static void handleSpriteType(Sprite sprite) {
        if (sprite.behaviour == 409) {
            Enemy9.removeEnemy(sprite);
        } else if (sprite.behaviour == 122) {
            Ted.gameEngine.removeSprite(sprite);
        } else if (sprite.behaviour == 99) {
            sprite.setState(sprite.previousState, false, sprite.previousMaxLoops);
        } else if (sprite.behaviour == 414) {
            // Animation 1 resets the sprite to state 0 and fires to the left; animation 3 resets
            // it to state 2 and fires to the right. Any other animation leaves the sprite
            // untouched and fires nothing.
            if (sprite.animation == 1) {
                sprite.setState(0, false, -1);
                sprite.collisionId = 60;
                ImageSet is = new ImageSet(2);
                is.addFrame(GenericBlock.apple, 400);
                is.addFrame(GenericBlock.animatedBl, 400);
                Sprite shot = new Sprite(is, 0, 0, Ted.boundsRect, 3, 708);
                // The left shot starts 20 pixels left of the shooter and 12 pixels below its top.
                // Example: a shooter at left 300, top 100 gives a shot at (280, 112).
                shot.setPosition(sprite.hitBox.left - 20, sprite.hitBox.top + 12);
                shot.setVelocity(-6, 0);
                shot.strength = 25;
                Ted.gameEngine.addSprite(shot);
                GameApplication.playSfx(316);
            } else if (sprite.animation == 3) {
                sprite.setState(2, false, -1);
                sprite.collisionId = 60;
                ImageSet is = new ImageSet(2);
                is.addFrame(GenericBlock.apple, 400);
                is.addFrame(GenericBlock.animatedBl, 400);
                Sprite shot = new Sprite(is, 0, 0, Ted.boundsRect, 3, 708);
                // The right shot starts 20 pixels past the shooter's current image width. Example:
                // left 300, width 40, top 100 gives (360, 112).
                shot.setPosition(sprite.hitBox.left + sprite.currentImage.getWidth() + 20, sprite.hitBox.top + 12);
                shot.setVelocity(6, 0);
                shot.strength = 25;
                Ted.gameEngine.addSprite(shot);
                GameApplication.playSfx(316);
            }
        } else if (sprite.behaviour == 417) {
            // Works like the branch for 414 but uses collision id 80, the pea image, a 10-pixel
            // offset and a velocity with a downward component of 1.
            if (sprite.animation == 1) {
                sprite.setState(0, false, -1);
                sprite.collisionId = 80;
                ImageSet is = new ImageSet(2);
                is.addFrame(GenericBlock.pea, 400);
                is.addFrame(GenericBlock.animatedBl, 400);
                Sprite shot = new Sprite(is, 0, 0, Ted.boundsRect, 3, 708);
                shot.setPosition(sprite.hitBox.left - 10, sprite.hitBox.top + 12);
                // Unlike the shot, the pea also drifts down by 1 per step and is offset only 10
                // pixels. It is scaled 20 instead of 25.
                shot.setVelocity(-6, 1);
                shot.strength = 20;
                Ted.gameEngine.addSprite(shot);
                GameApplication.playSfx(316);
            } else if (sprite.animation == 3) {
                sprite.setState(2, false, -1);
                sprite.collisionId = 80;
                ImageSet is = new ImageSet(2);
                is.addFrame(GenericBlock.pea, 400);
                is.addFrame(GenericBlock.animatedBl, 400);
                Sprite shot = new Sprite(is, 0, 0, Ted.boundsRect, 3, 708);
                shot.setPosition(sprite.hitBox.left + sprite.currentImage.getWidth() + 10, sprite.hitBox.top + 12);
                shot.setVelocity(6, 1);
                shot.strength = 20;
                Ted.gameEngine.addSprite(shot);
                GameApplication.playSfx(316);
            }
        } else if (sprite.behaviour == 707) {
            Ted.gameEngine.removeSprite(sprite);
        } else if (sprite.behaviour == 701) {
            // Sets a straight downward velocity of 8 with no horizontal part and restarts the
            // animation at frame 0.
            sprite.setVelocity(0, 8);
            sprite.frameIndex = 0;
        }
    }
    public static boolean leftPressed;
    public static boolean rightPressed;
    public static boolean crouchHeld;

    /**
     * Maps a level number to a background image path, and several levels share images. Levels 10
     * and 12 reuse bg2, 11 and 18 reuse bg1, 15 reuses bg5, 17 reuses bg4 and 19 reuses bg12.
     * Example: level 13 loads bg10 and level 21 loads bg21.
     */
    public static GameImage loadBackground(int lv) {
        GameImage bg = null;
        switch (lv) {
            case 1:
                bg = ImageSet.tryLoadImage("bg/bg1");
                break;
            case 2:
                bg = ImageSet.tryLoadImage("bg/bg2");
                break;
            case 3:
                bg = ImageSet.tryLoadImage("bg/bg3");
                break;
            case 4:
                bg = ImageSet.tryLoadImage("bg/bg4");
                break;
            case 5:
                bg = ImageSet.tryLoadImage("bg/bg5");
                break;
            case 6:
                bg = ImageSet.tryLoadImage("bg/bg6");
                break;
            case 7:
                bg = ImageSet.tryLoadImage("bg/bg7");
                break;
            case 8:
                bg = ImageSet.tryLoadImage("bg/bg8");
                break;
            case 9:
                bg = ImageSet.tryLoadImage("bg/bg9");
                break;
            case 10:
                bg = ImageSet.tryLoadImage("bg/bg2");
                break;
            case 11:
                bg = ImageSet.tryLoadImage("bg/bg1");
                break;
            case 12:
                bg = ImageSet.tryLoadImage("bg/bg2");
                break;
            case 13:
                bg = ImageSet.tryLoadImage("bg/bg10");
                break;
            case 14:
                bg = ImageSet.tryLoadImage("bg/bg11");
                break;
            case 15:
                bg = ImageSet.tryLoadImage("bg/bg5");
                break;
            case 16:
                bg = ImageSet.tryLoadImage("bg/bg12");
                break;
            case 17:
                bg = ImageSet.tryLoadImage("bg/bg4");
                break;
            case 18:
                bg = ImageSet.tryLoadImage("bg/bg1");
                break;
            case 19:
                bg = ImageSet.tryLoadImage("bg/bg12");
                break;
            case 20:
                bg = ImageSet.tryLoadImage("bg/bg13");
                break;
            case 21:
                bg = ImageSet.tryLoadImage("bg/bg21");
                break;
            case 22:
                bg = ImageSet.tryLoadImage("bg/bg22");
                break;
            case 23:
                bg = ImageSet.tryLoadImage("bg/bg23");
                break;
            case 24:
                bg = ImageSet.tryLoadImage("bg/bg24");
                break;
            case 25:
                bg = ImageSet.tryLoadImage("bg/bg25");
                break;
            // Any other number, including 0, negatives and anything above 25, falls back to bg2.
            default:
                bg = ImageSet.tryLoadImage("bg/bg2");
                break;
        }
        return bg;
    }

}
