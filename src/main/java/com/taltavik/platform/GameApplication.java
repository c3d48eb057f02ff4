/*
 * Bridges libGDX callbacks to the game's static GameManager, GameImage, SoundManager and
 * GameLauncher state, with the single object published in the static instance field. create resets
 * that static state, loads shared images, sounds and the saved level count, then builds the
 * GameManager and takes its world and UI camera matrices. render advances the game in fixed 16 ms
 * steps and draws a world pass and an overlay pass with one PolygonSpriteBatch. Touches are scaled
 * from screen pixels to an 800x480 space and sent both to the current canvas and to an optional
 * SwipeDetector, while key events are translated into the game's own key numbers. Static helpers
 * map numeric sound and music codes to clips, and every one of them does nothing while sfxVolume
 * is 0.
 */
package com.taltavik.platform;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.norvitix.aoterza.Constant;
import com.norvitix.aoterza.MyFont;
import com.taltavik.game.Color2;
import com.taltavik.game.EventCodes;
import com.taltavik.game.GameLauncher;
import com.taltavik.game.GameManager;
import com.taltavik.game.SoundManager;
import com.taltavik.game.SpriteSheet;

import java.io.IOException;
import java.util.Random;

/**
 * Main application: drives the game loop, input and audio.
 */
public final class GameApplication extends ApplicationAdapter implements InputProcessor, Constant {

    /**
     * Thread id recorded at the very start of create, so it is the thread libGDX runs create on.
     */
    public static long mainThreadId;

    /**
     * The four track fields hold what playMusic last started; starting one clears the other three,
     * so stopMusic, pauseMusic and resumeMusic normally act on a single track.
     */
    public static MusicTrack music1;
    public static MusicTrack music2;
    public static MusicTrack story1;
    public static MusicTrack story2;
    /**
     * render sets this the first time it sees loading with no update thread running, so
     * GameManager.pause runs once per loading phase rather than on every step; create resets it to
     * false.
     */
    public static boolean loadingFinished = false;

    /**
     * Works as an on/off switch in this file: each audio helper below returns without doing
     * anything when it is 0, and no other value is checked.
     */
    public static int sfxVolume = 100;
    /**
     * While true and updateThreadRunning is false, render skips game updates and draws the 800x480
     * loading screen instead of the canvas.
     */
    public static boolean loading = false;
    /**
     * Optional; when null, the touch handlers and the update loop skip all swipe tracking.
     */
    public SwipeDetector swipeDetector;

    /**
     * Last size passed to resize, in screen pixels; the touch handlers divide by these values, so
     * resize must have run before the first touch arrives.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Assigned by the constructor; IapManager and IapPurchaseTask reach the platform host through
     * this field.
     */
    public static GameApplication instance;


    /**
     * Parsed from the "unlockedLevels" preference in create, which first stores "1" when the key
     * is absent.
     */
    public int unlockedLevels;
    public int selectedLevel;
    public GameImage loadingTexture;
    public GameManager gameManager;
    /**
     * Set by pause and cleared by resume together with pausedFlag.
     */
    public boolean isPaused = false;
    /**
     * Game key numbers. keyDown and keyUp pass the same values as literals (keycode 21 becomes
     * 116, equal to CODE_116), and openMenu and openLevel pass 101 and 102 to
     * GameLauncher.handleExit, so a change here has to be matched at those call sites.
     */
    public final int CODE_101 = 101;
    public final int CODE_102 = 102;
    public final int CODE_103 = 103;
    public final int CODE_104 = 104;
    public final int CODE_105 = 105;
    public final int CODE_106 = 106;
    public final int CODE_107 = 107;
    public final int CODE_108 = 108;
    public final int CODE_109 = 109;
    public final int CODE_110 = 110;
    public final int CODE_111 = 111;
    public final int CODE_112 = 112;
    public final int CODE_113 = 113;
    public final int CODE_114 = 114;
    public final int CODE_115 = 115;
    public final int CODE_116 = 116;
    public final int CODE_117 = 117;

    /**
     * Key numbers 150 to 156, produced by seven further keycodes in keyDown and keyUp.
     */
    public final int CODE_150 = 150;
    public final int CODE_151 = 151;
    public final int CODE_152 = 152;
    public final int CODE_153 = 153;
    public final int CODE_154 = 154;
    public final int CODE_155 = 155;
    public final int CODE_156 = 156;
    /**
     * FPS counter state: fpsSum adds each frame's instant rate and frameCount counts the frames;
     * once more than 1000 ms have passed since fpsWindowStart, fps becomes their average and the
     * window restarts.
     */
    private long fpsWindowStart = 0L;
    private int fps;
    private int fpsSum;
    private int frameCount;
    private long lastFpsSampleTime;
    /**
     * Turns on the fps and render-call text drawn at the end of the normal (non-loading) render
     * branch.
     */
    public boolean showFps = false;
    boolean started = false;
    public boolean debugMode = false;
    public Random random = new Random();
    /**
     * When true, render neither calls GameManager.update nor shows the loading screen; it still
     * expires swipe touches and draws the canvas.
     */
    public boolean updateThreadRunning = false;
    public PlatformApi platformHost;
    public PolygonSpriteBatch spriteBatch;
    /**
     * Timer Capabilities and setup
     */
    final int frameMillis = 16;

    boolean pausedFlag = false;


    public boolean initFailed = false;

    float[] tempColor = new float[3];


    int lastTouchIndex = -1;

    private final int maxPointers = 6;
    private final int maxKeys = 10;

    /**
     * Only stores the host and publishes this object in the static instance field; all engine
     * setup waits for create.
     */
    public GameApplication(PlatformApi platformHost) {
        instance = this;
        this.platformHost = platformHost;
    }

    @Override
    public final void create() {
        mainThreadId = Thread.currentThread().getId();
        Gdx.input.setInputProcessor(this);
        // render uses this one batch for the loading screen, the world pass and the overlay pass.
        spriteBatch = new PolygonSpriteBatch();
        loading = false;
        loadingFinished = false;

        // GameImage statics are set here, before the loading image, MyFont and the GameManager are
        // created further down.
        GameImage.tint = Color.WHITE;

        try {
            GameImage.template = new GameImage("donotdelete/pixel");
            GameImage.font = new SpriteSheet("/donotdelete/font");
            GameImage.engine = this;

            GameImage.scratchSprite = new Sprite();

        } catch (IOException iOException) {
            // A load failure is logged and reported, and create continues with only the statics
            // assigned before the failing line.
            Logger.logException("Bitmap->static initializer", iOException);
            PlatformService.reportError("Bitmap->static initializer", iOException);
        }

        // Static counters and settings are reset on every create, because static fields keep their
        // values for as long as the class stays loaded.
        MusicTrack.liveCount = 0;
        SoundEffect.liveCount = 0;
        Logger.level = 255;
        Prefs.preferences = Gdx.app.getPreferences("com.taltavik.game");

        // GameManager statics go back to defaults. viewports is nulled here yet dereferenced after
        // the GameManager is built, so building it has to set viewports again or create fails
        // there.
        GameManager.instance = null;
        GameManager.designHeight = 0;
        GameManager.designWidth = 0;
        GameManager.deviceCheck = false;
        GameManager.defaultLevel = 1;
        GameManager.viewports = null;
        GameManager.currentCanvas = null;
        GameManager.uuidSaved = false;
        GameManager.uuidSeed = "";
        GameManager.uuid = "";

        GameLauncher.reset();
        // A missing key defaults to "1"; a stored value that is not an integer makes parseInt
        // throw a NumberFormatException out of create.
        if (Prefs.getString("unlockedLevels") == null) {
            Prefs.putString("unlockedLevels", "1");
        }

        this.unlockedLevels = Integer.parseInt(Prefs.getString("unlockedLevels"));

        // Sound cache is initialized and the sound effects are preloaded.
        if (GameLauncher.running) {
            // Runs only when GameLauncher.running is true after GameLauncher.reset; a fresh
            // KeyValueStore replaces any earlier cache.
            SoundManager.cache = new KeyValueStore();
            try {
                // These ids are the ones playSelectSound and playSfx play. An exception from any
                // preload skips every preload after it, and create carries on.
                SoundManager.preload(EventCodes.SOUND_SELECT, "/audio/select.wav");
                SoundManager.preload(EventCodes.SOUND_DEAD, "/audio/dead.wav");
                SoundManager.preload(EventCodes.SOUND_CLEAR, "/audio/clear.wav");
                SoundManager.preload(EventCodes.SOUND_BONUS, "/audio/bonus.wav");
                SoundManager.preload(EventCodes.SOUND_BRICK, "/audio/brick.wav");
                SoundManager.preload(EventCodes.SOUND_COIN, "/audio/coin.wav");
                SoundManager.preload(EventCodes.SOUND_E9, "/audio/e9.wav");
                SoundManager.preload(EventCodes.SOUND_FIRE, "/audio/fire.wav");
                SoundManager.preload(EventCodes.SOUND_HIT, "/audio/hit.wav");
                SoundManager.preload(EventCodes.SOUND_HURT, "/audio/hurt.wav");
                SoundManager.preload(EventCodes.SOUND_JUMP, "/audio/jump.wav");
                SoundManager.preload(EventCodes.SOUND_MUSHROOM, "/audio/mushroom.wav");
                SoundManager.preload(EventCodes.SOUND_SHOOT_E, "/audio/shoot_e.wav");
                SoundManager.preload(EventCodes.SOUND_SHOOT_P, "/audio/shoot_p.wav");
                SoundManager.preload(EventCodes.SOUND_SHOOT_HIT, "/audio/shoot_hit.wav");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Image drawn by the loading branch of render.
        this.loadingTexture = new GameImage("wvga/loading.png");
        new MyFont();

        // Built after the images, sounds and font above are in place.
        this.gameManager = new GameManager();

        this.platformHost.startAnalyticsSession();

        // Both fields hold the cameras' own Matrix4 objects rather than copies, so render sees
        // changes made to those matrices in place without fetching them again.
        this.projectionMatrix = GameManager.viewports.worldCamera.combined;
        this.guiMatrix = GameManager.viewports.uiCamera.combined;

        // Last step of create, after the camera matrices have been taken.
        GameLauncher.startGame();
    }

    /**
     * Updates the viewports and stores the new screen size.
     */
    @Override
    public final void resize(int width, int height) {
        // Viewports are updated only once the GameManager exists, but the size is stored in every
        // case so the touch handlers can scale coordinates.
        if (this.gameManager != null) {
            GameManager.viewports.worldViewport.update(width, height);
            GameManager.viewports.uiViewport.update(width, height);
        }
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /**
     * render swaps this into the batch for the canvas pass, and guiMatrix for the overlay pass.
     */
    private Matrix4 projectionMatrix;
    public boolean levelLoading;
    /**
     * Milliseconds not yet consumed by fixed steps; after render's loop it is always below
     * frameMillis.
     */
    long frameAccumulator;
    /**
     * Starts at 0, so the first frame's delta is far above 80 and counts as a single step.
     */
    long lastFrameTime;
    private Matrix4 guiMatrix;

    /**
     * Updates the game in fixed steps and draws the current frame.
     */
    @Override
    public final void render() {

        final long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastFrameTime;
        lastFrameTime = currentTime;

        // A gap above 80 ms, such as the first frame or a stall, counts as one 16 ms step, so the
        // game never runs a burst of catch-up updates. Example: a delta of 40 runs two steps and
        // leaves 8 ms for the next frame, while a delta of 200 becomes 16 and runs one step.
        if (delta > 80) {
            delta = frameMillis;
        }

        frameAccumulator += delta;

        // Update game logic in fixed time steps
        while (frameAccumulator >= frameMillis) {
            // During loading only the first step calls GameManager.pause and sets loadingFinished,
            // and later steps do nothing. Outside loading, GameManager.update runs unless an
            // update thread is active, and stale swipe touches expire on every step.
            if (loading && !updateThreadRunning) {
                if (!loadingFinished) {
                    GameManager.pause();
                    loadingFinished = true;
                }
            } else {

                if (!updateThreadRunning) {
                    GameManager.update();
                }
                if (swipeDetector != null) {
                    swipeDetector.expireTouches();
                }
            }
            frameAccumulator -= frameMillis;
        }

        // Loading screen
        if (loading && !updateThreadRunning) {
            // The loading screen draws without setting a projection matrix, so the batch keeps the
            // matrix it last had.
            spriteBatch.begin();

            final int loadingWidth = 800;
            final int loadingHeight = 480;
            GameImage.drawScaled(spriteBatch,
                    loadingWidth, loadingHeight,
                    0, 0, 0);

            // Centres the text in the 800x480 space: a string measured at 120 wide is drawn at x =
            // 400 - 60 = 340, and y is 240 minus half the font's base height.
            GameImage.drawText(spriteBatch, "Please wait...", 400 - (GameImage.measureText("Please wait...")) / 2, 240 - GameImage.font.baseHeight / 2, 255, 255);

        } else {
            spriteBatch.begin();

            spriteBatch.setProjectionMatrix(this.projectionMatrix);

            // Draw the game spritebatch
            {
                PolygonSpriteBatch batch = spriteBatch;
                // Canvas errors are logged and reported rather than thrown, so the frame still
                // reaches the end-of-batch code below.
                try {
                    if (GameManager.currentCanvas != null) {
                        GameManager.currentCanvas.render(batch);
                    } else {
                        Logger.log("Game.paint:->currentCanvas null", Logger.INFO);
                        // With no canvas, the clear colour is set to black before clearing, and a
                        // message is centred in design coordinates.
                        Color2 color = Color2.BLACK;
                        Gdx.gl.glClearColor(color.redComponent / 255.0F, color.greenComponent / 255.0F,
                                color.blueComponent / 255.0F, color.alphaComponent / 255.0F);
                        Gdx.gl.glClear(16384);
                        GameImage.drawText(batch, "Please wait", GameManager.designWidth / 2 - GameImage.measureText("Please wait") / 2, GameManager.designHeight / 2, 255, 255);
                    }
                } catch (Exception e) {
                    Logger.logException("GameManager->paint", e);
                    PlatformService.reportError("GameManager->paint", e);
                }
            }

            // The overlay pass uses the same batch, and only the projection matrix changes, so no
            // begin or end happens between the two passes.
            spriteBatch.setProjectionMatrix(this.guiMatrix);

            // Draw the GUI spritebatch
            {
                PolygonSpriteBatch batch = spriteBatch;
                try {
                    if (GameManager.currentCanvas != null) {
                        GameManager.currentCanvas.renderOverlay(batch);
                    } else {
                        Logger.log("Game.paintGUI:->currentCanvas null", Logger.INFO);
                    }
                } catch (Exception e) {
                    Logger.logException("GameManager->paintGUI", e);
                    PlatformService.reportError("GameManager->paintGUI", e);
                }
            }

            {
                final PolygonSpriteBatch batch = spriteBatch;

                // FPS counter
                if (showFps) {
                    final long time = System.currentTimeMillis();
                    // Adds this frame's instant rate: a 20 ms gap adds 1000 / 20 = 50, so a full
                    // window of such frames gives fps = 50 * n / n = 50. The compound assignment
                    // truncates the float result to int.
                    fpsSum += 1000.0f / (time - lastFpsSampleTime);
                    ++frameCount;
                    lastFpsSampleTime = time;

                    if (time - fpsWindowStart > 1000) {
                        fps = fpsSum / frameCount;
                        fpsSum = 0;
                        frameCount = 0;
                        fpsWindowStart = time;
                    }

                    GameImage.drawText(batch, "fps: " + fps, 0, 0, 0, 0);
                    GameImage.drawText(batch, "rc: " + batch.renderCalls, 0, GameImage.font.baseHeight, 0, 0);
                }
            }
        }

        // End the batch: flush pending vertices and restore the GL state
        PolygonSpriteBatch batch = spriteBatch;
        // Both branches above call begin, so drawing is normally true here. Clearing lastTexture
        // and drawing leaves the batch ready for the next render's begin.
        if (!batch.drawing) {
            throw new IllegalStateException("PolygonSpriteBatch.begin must be called before end.");
        }
        if (batch.vertexIndex > 0) {
            batch.flush();
        }
        batch.lastTexture = null;
        batch.drawing = false;
        GL20 gl = Gdx.gl;
        gl.glDepthMask(true);
        if (!batch.blendingDisabled) {
            gl.glDisable(3042);
        }
        ShaderProgram.end();
    }


    /**
     * Marks the game as paused and pauses the game manager.
     */
    @Override
    public final void pause() {

        // Both flags are set together; GameManager.pause runs only once create has built the
        // GameManager.
        isPaused = true;
        pausedFlag = true;

        if (gameManager != null) {
            GameManager.pause();
        }
    }

    /**
     * Clears the paused state and resumes the current canvas.
     */
    @Override
    public final void resume() {

        // Resume goes to the current canvas rather than to GameManager. A missing canvas is
        // logged, and an exception is logged and reported instead of reaching libGDX.
        isPaused = false;
        pausedFlag = false;

        if (gameManager != null) {
            try {
                if (GameManager.currentCanvas != null) {
                    GameManager.currentCanvas.resume();
                } else {
                    Logger.log("Game.resume:->currentCanvas null", Logger.INFO);
                }
            } catch (Exception e) {
                Logger.logException("GameManager->resume", e);
                PlatformService.reportError("GameManager->resume", e);
            }
        }
    }

    /**
     * Tells the platform that the app exits, waits briefly and exits the application.
     */
    public final void shutdown() {
        this.platformHost.endAnalyticsSession();
        PlatformService.sleepThread(100);
        Gdx.app.exit();
    }

    /**
     * Both getters forward to the platform host given to the constructor.
     */
    public final String getAppName() {
        return this.platformHost.getAppName();
    }

    public final String getAppVersionCode() {
        return this.platformHost.getAppVersionCode();
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Each keycode is tested against every case, and at most one matches. Keycode 29 becomes
        // game key 150, keycode 7 becomes 113, and keycodes 8 to 16 become 104 to 112 in order.
        if (keycode == 21) {
            GameManager.keyPressed(116);
        }
        if (keycode == 22) {
            GameManager.keyPressed(117);
        }
        if (keycode == 19) {
            GameManager.keyPressed(114);
        }
        if (keycode == 20) {
            GameManager.keyPressed(115);
        }

        if (keycode == 29) {
            GameManager.keyPressed(150);
        }
        if (keycode == 47) {
            GameManager.keyPressed(151);
        }
        if (keycode == 32) {
            GameManager.keyPressed(152);
        }
        if (keycode == 51) {
            GameManager.keyPressed(153);
        }
        if (keycode == 38) {
            GameManager.keyPressed(154);
        }
        if (keycode == 39) {
            GameManager.keyPressed(155);
        }
        if (keycode == 40) {
            GameManager.keyPressed(156);
        }

        if (keycode == 7) {
            GameManager.keyPressed(113);
        }
        if (keycode == 8) {
            GameManager.keyPressed(104);
        }
        if (keycode == 9) {
            GameManager.keyPressed(105);
        }
        if (keycode == 10) {
            GameManager.keyPressed(106);
        }
        if (keycode == 11) {
            GameManager.keyPressed(107);
        }
        if (keycode == 12) {
            GameManager.keyPressed(108);
        }
        if (keycode == 13) {
            GameManager.keyPressed(109);
        }
        if (keycode == 14) {
            GameManager.keyPressed(110);
        }
        if (keycode == 15) {
            GameManager.keyPressed(111);
        }
        if (keycode == 16) {
            GameManager.keyPressed(112);
        }

        // Returns true for every key, mapped or not, so every key event counts as handled.
        return true;
    }

    @Override
    public final boolean keyUp(int keycode) {
        // Mirrors keyDown's table exactly, so releasing a key sends the same game key number that
        // its press sent; a change to either table has to be made in both.
        if (keycode == 21) {
            GameManager.keyReleased(116);
        }
        if (keycode == 22) {
            GameManager.keyReleased(117);
        }
        if (keycode == 19) {
            GameManager.keyReleased(114);
        }
        if (keycode == 20) {
            GameManager.keyReleased(115);
        }

        if (keycode == 29) {
            GameManager.keyReleased(150);
        }
        if (keycode == 47) {
            GameManager.keyReleased(151);
        }
        if (keycode == 32) {
            GameManager.keyReleased(152);
        }
        if (keycode == 51) {
            GameManager.keyReleased(153);
        }
        if (keycode == 38) {
            GameManager.keyReleased(154);
        }
        if (keycode == 39) {
            GameManager.keyReleased(155);
        }
        if (keycode == 40) {
            GameManager.keyReleased(156);
        }

        if (keycode == 7) {
            GameManager.keyReleased(113);
        }
        if (keycode == 8) {
            GameManager.keyReleased(104);
        }
        if (keycode == 9) {
            GameManager.keyReleased(105);
        }
        if (keycode == 10) {
            GameManager.keyReleased(106);
        }
        if (keycode == 11) {
            GameManager.keyReleased(107);
        }
        if (keycode == 12) {
            GameManager.keyReleased(108);
        }
        if (keycode == 13) {
            GameManager.keyReleased(109);
        }
        if (keycode == 14) {
            GameManager.keyReleased(110);
        }
        if (keycode == 15) {
            GameManager.keyReleased(111);
        }
        if (keycode == 16) {
            GameManager.keyReleased(112);
        }
        return true;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    /**
     * Touch input: scales screen coordinates to the 800x480 game space and forwards
     * the pressed, released and dragged events to the current canvas.
     */
    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Scales to the 800x480 space: on a 1280x720 screen, a touch at (640, 360) gives gameX =
        // 640 * 800 / 1280 = 400 and gameY = 360 * 480 / 720 = 240.
        int gameX = (int) ((float) (screenX * 800) / (float) this.screenWidth);
        int gameY = (int) ((float) (screenY * 480) / (float) this.screenHeight);
        try {
            if (GameManager.currentCanvas != null) {
                GameManager.currentCanvas.pointerPressed(pointer, gameX, gameY);
            } else {
                Logger.log("Game.pointerPressed:->currentCanvas null", Logger.INFO);
            }
            // Only presses feed the UUID seed, and only when the canvas call did not throw, since
            // this sits after it in the same try block.
            GameManager.appendUuidSeed(gameX, gameY);
        } catch (Exception e) {
            Logger.logException("GameManager->pointerPressed", e);
            PlatformService.reportError("GameManager->pointerPressed", e);
        }

        if (swipeDetector != null) {
            SwipeDetector manager = swipeDetector;
            // Clears the swiped flag of the slot already holding this pointer, if there is one,
            // before the new start point is added.
            int index = manager.findSlot(pointer);
            if (index != -1) manager.swiped[index] = false;
            swipeDetector.addPoint(pointer, gameX, gameY);
        }
        return true;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Same scaling as touchDown.
        int gameX = (int) ((float) (screenX * 800) / (float) this.screenWidth);
        int gameY = (int) ((float) (screenY * 480) / (float) this.screenHeight);
        try {
            if (GameManager.currentCanvas != null) {
                GameManager.currentCanvas.pointerUp(pointer, gameX, gameY);
            } else {
                Logger.log("Game.pointerReleased:->currentCanvas null", Logger.INFO);
            }
        } catch (Exception e) {
            Logger.logException("GameManager->pointerReleased", e);
            PlatformService.reportError("GameManager->pointerReleased", e);
        }

        if (swipeDetector != null) {
            // The release point is added and expireTouches runs while the slot still holds this
            // pointer's data. Only after that is the slot reset, with pointer id -1, start index
            // 0, end index -1 and time 0.
            swipeDetector.addPoint(pointer, gameX, gameY);
            SwipeDetector manager = swipeDetector;
            manager.expireTouches();
            // Clear the slot of the released pointer
            int index = manager.findSlot(pointer);
            if (index != -1) {
                manager.startIndex[index] = 0;
                manager.pointerIds[index] = -1;
                manager.lastTime[index] = 0L;
                manager.endIndex[index] = -1;
            }
        }
        return true;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        int gameX = (int) ((float) (screenX * 800) / (float) this.screenWidth);
        int gameY = (int) ((float) (screenY * 480) / (float) this.screenHeight);
        try {
            if (GameManager.currentCanvas != null) {
                // Unlike press and release, the canvas drag handler receives no pointer id, while
                // the swipe detector still gets it.
                GameManager.currentCanvas.pointerDragged(gameX, gameY);
            } else {
                Logger.log("Game.pointerDragged:->currentCanvas null", Logger.INFO);
            }
        } catch (Exception e) {
            Logger.logException("GameManager->pointerDragged", e);
            PlatformService.reportError("GameManager->pointerDragged", e);
        }

        if (swipeDetector != null) {
            swipeDetector.addPoint(pointer, gameX, gameY);
        }
        return true;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(int amount) {
        return false;
    }

    /**
     * The select sound is not in playSfx's table and is played only through this method.
     */
    public static void playSelectSound() {
        if (sfxVolume != 0) {
            SoundManager.play(EventCodes.SOUND_SELECT);
        }
    }

    /**
     * Codes 305 to 318 map in order to the effects preloaded in create after the select sound, so
     * 305 plays the dead sound and 318 the shoot-hit sound; any other code plays nothing.
     */
    public static void playSfx(int code) {
        if (sfxVolume != 0) {
            switch (code) {
                case 305:
                    SoundManager.play(EventCodes.SOUND_DEAD);
                    return;
                case 306:
                    SoundManager.play(EventCodes.SOUND_CLEAR);
                    return;
                case 307:
                    SoundManager.play(EventCodes.SOUND_BONUS);
                    return;
                case 308:
                    SoundManager.play(EventCodes.SOUND_BRICK);
                    return;
                case 309:
                    SoundManager.play(EventCodes.SOUND_COIN);
                    return;
                case 310:
                    SoundManager.play(EventCodes.SOUND_E9);
                    return;
                case 311:
                    SoundManager.play(EventCodes.SOUND_FIRE);
                    return;
                case 312:
                    SoundManager.play(EventCodes.SOUND_HIT);
                    return;
                case 313:
                    SoundManager.play(EventCodes.SOUND_HURT);
                    return;
                case 314:
                    SoundManager.play(EventCodes.SOUND_JUMP);
                    return;
                case 315:
                    SoundManager.play(EventCodes.SOUND_MUSHROOM);
                    return;
                case 316:
                    SoundManager.play(EventCodes.SOUND_SHOOT_E);
                    return;
                case 317:
                    SoundManager.play(EventCodes.SOUND_SHOOT_P);
                    return;
                case 318:
                    SoundManager.play(EventCodes.SOUND_SHOOT_HIT);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns the design size from GameManager, not the screen size stored by resize.
     */
    public static int getGameWidth() {
        return GameManager.designWidth;
    }

    public static int getGameHeight() {
        return GameManager.designHeight;
    }

    /**
     * Each call builds a new MusicTrack for its code, and story1 is the only one created with 1
     * rather than -1 as the second argument. When the new track is not playing, it is started and
     * the other three fields are cleared. Codes outside 301 to 304 do nothing.
     */
    public static void playMusic(int code) {
        if (sfxVolume != 0) {
            switch (code) {
                case 301:
                    music1 = new MusicTrack("/audio/music.ogg", -1);
                    if (!music1.isPlaying()) {
                        music1.play();
                        story2 = null;
                        story1 = null;
                        music2 = null;
                        return;
                    }
                    return;
                case 302:
                    music2 = new MusicTrack("/audio/music2.ogg", -1);
                    if (!music2.isPlaying()) {
                        music2.play();
                        story2 = null;
                        story1 = null;
                        music1 = null;
                        return;
                    }
                    return;
                case 303:
                    story1 = new MusicTrack("/audio/story1.ogg", 1);
                    if (!story1.isPlaying()) {
                        story1.play();
                        story2 = null;
                        music2 = null;
                        music1 = null;
                        return;
                    }
                    return;
                case 304:
                    story2 = new MusicTrack("/audio/story2.ogg", -1);
                    if (!story2.isPlaying()) {
                        story2.play();
                        music2 = null;
                        story1 = null;
                        music1 = null;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Each track is stopped, released and nulled in turn. An exception from one track is swallowed
     * and skips the tracks after it.
     */
    public static void stopMusic() {
        if (sfxVolume != 0) {
            try {
                if (music1 != null) {
                    music1.stop();
                    music1.release();
                    music1 = null;
                }
                if (music2 != null) {
                    music2.stop();
                    music2.release();
                    music2 = null;
                }
                if (story1 != null) {
                    story1.stop();
                    story1.release();
                    story1 = null;
                }
                if (story2 != null) {
                    story2.stop();
                    story2.release();
                    story2 = null;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resumes whichever tracks are still referenced; an exception is swallowed silently and skips
     * the tracks after it.
     */
    public static void resumeMusic() {
        if (sfxVolume != 0) {
            try {
                if (music1 != null) {
                    music1.resume();
                }
                if (music2 != null) {
                    music2.resume();
                }
                if (story1 != null) {
                    story1.resume();
                }
                if (story2 != null) {
                    story2.resume();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same pattern as resumeMusic, except that an exception is printed.
     */
    public static void pauseMusic() {
        if (sfxVolume != 0) {
            try {
                if (music1 != null) {
                    music1.pause();
                }
                if (music2 != null) {
                    music2.pause();
                }
                if (story1 != null) {
                    story1.pause();
                }
                if (story2 != null) {
                    story2.pause();
                }
            } catch (Exception e) {
                System.out.println("error:pauseMusic:" + e);
            }
        }
    }

    /**
     * Exit code 102 opens a level and 101 the menu, matching CODE_102 and CODE_101.
     */
    public static void openLevel() {
        GameLauncher.handleExit(102);
    }

    public static void openMenu() {
        GameLauncher.handleExit(101);
    }
}
