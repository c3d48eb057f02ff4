package com.taltavik.platform;

import com.taltavik.game.GameManager;

/**
 * Keeps updating the game while the application's render thread flag is set.
 */
final class RenderThread extends Thread {

    final GameApplication app;

    RenderThread(GameApplication paramCMonitorGDx) {
        this.app = paramCMonitorGDx;
    }

    @Override
    public final void run() {
        while (this.app.renderThreadRunning) {

            GameManager.update();
        }
    }

}
