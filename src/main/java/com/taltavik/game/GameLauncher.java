/*
 * Switches between canvases, where openCanvas maps 101 to MenuCanvas and 102 to MyCanvas, and fits
 * "start" and "middle" Tracker ads in between. startGame sets a GameLauncher as the platform
 * host's listener, requests the start ad and shows a viewSplash canvas. When handleExit shows an
 * ad, it leaves currentCanvas null and stores the target in pendingCanvasId, and resume opens that
 * canvas later on a new thread. Inside MyCanvas, resume instead runs the action held in
 * pendingAction.
 */
package com.taltavik.game;

import com.norvitix.aoterza.WVGA.MenuCanvas;
import com.norvitix.aoterza.WVGA.MyCanvas;
import com.norvitix.aoterza.WVGA.Player;
import com.norvitix.aoterza.viewSplash;
import com.taltavik.services.Pausable;
import com.taltavik.services.Tracker;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.Logger;

public final class GameLauncher extends Tracker implements Pausable {
    public static boolean running;
    public static boolean exitRequested = false;
    public static boolean paused;
    /**
     * 50 means no action; resume handles 51, 52 and 53 while in the game and then puts back 50.
     */
    public static int pendingAction = 50;

    public static void reset() {
        running = true;
        exitRequested = false;
        pendingAction = 50;
    }

    public static void startGame() {
        final GameLauncher gLauncher = new GameLauncher();
        GameApplication.instance.platformHost.setListener(gLauncher);

        Tracker.requestAd("start");

        Logger.level = 135;
        GameManager.currentCanvas = new viewSplash();
    }

    /**
     * -1 until the first handleExit; resume opens it only while no canvas is current.
     */
    static int pendingCanvasId = -1;

    public static void handleExit(int theCanvasId)
    {
        GameCanvas lastCanvas = GameManager.currentCanvas;
        // currentCanvas stays null until openCanvas runs, either below or later from resume after
        // an ad; meanwhile GameManager.update only logs.
        GameManager.currentCanvas = null;
        lastCanvas.dispose();

        pendingCanvasId = theCanvasId;
        // Leaving the game for the menu shows "start" if it is ready, otherwise "middle"; with
        // neither ready, the menu opens at once. Example: start not ready, middle ready → middle
        // is shown and the canvas waits for resume.
        if ((lastCanvas instanceof MyCanvas) && theCanvasId == 101) {
            if (Tracker.isAdReady("start")) {
                Tracker.showAdIfReady("start");
            }
            else if (Tracker.isAdReady("middle")) {
                Tracker.showAdIfReady("middle");
            }
            else {
                openCanvas(theCanvasId);
            }
        }
        else if (theCanvasId == 102) {
            // The first game entry ends "start", begins "middle" and "end", and returns without
            // opening a canvas; resume() opens it through pendingCanvasId.
            if (Tracker.isAdReady("start")) {
                Tracker.showAdIfReady("start");
                Tracker.requestAd("middle");
                Tracker.requestAd("end");
                return;
            }
            // An ad still downloading, or middle already ready, lets the game open without a new
            // request.
            if (Tracker.isAdDownloading("start") || Tracker.isAdDownloading("middle") || Tracker.isAdReady("middle")) {
                openCanvas(theCanvasId);
                return;
            }
            Tracker.requestAd("middle");
            openCanvas(theCanvasId);
        }
        else {
            // openCanvas handles only 101 and 102, so any other id leaves currentCanvas null.
            openCanvas(theCanvasId);
        }
    }

    public static void openCanvas(int theCanvasId) {
        if (theCanvasId == 101) {
            GameManager.currentCanvas = new MenuCanvas();
        }
        else if (theCanvasId == 102) {
            boolean activeSound = GameApplication.sfxVolume != 0;
            GameManager.currentCanvas = new MyCanvas(activeSound);
        }
    }

    @Override
    public final void pause() {
        Logger.log("onadshown", Logger.INFO);
    }

    @Override
    public final void resume() {
        Logger.log("return", Logger.INFO);
        if (exitRequested) {
            GameApplication.instance.shutdown();
            return;
        }
        if (GameManager.currentCanvas instanceof MyCanvas) {
            // Runs on a new thread, so pendingAction returns to 50 only after the chosen action
            // finishes, not when resume returns.
            new Thread() {
                @Override
                public final void run() {
                    switch (pendingAction) {
                        case 51: {
                            Player.resetState();
                            break;
                        }
                        case 52: {
                            Player.showGameOver();
                            break;
                        }
                        case 53: {
                            MyCanvas.tedInstance.advanceLevel();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    pendingAction = 50;
                }
            }
                    .start();
            return;
        }
        // Outside the game, the canvas deferred by handleExit is opened now; a canvas already
        // showing, such as the menu under an ad, stays.
        if (GameManager.currentCanvas == null) new Thread() {
            @Override
            public final void run() {
                openCanvas(pendingCanvasId);
            }
        }
                .start();
    }
}
