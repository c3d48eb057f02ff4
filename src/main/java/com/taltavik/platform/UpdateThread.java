package com.taltavik.platform;

import com.taltavik.game.GameManager;

/**
 * Keeps updating the game while the application's update thread flag is set.
 */
final class UpdateThread extends Thread {

    final GameApplication app;

    UpdateThread(GameApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        // The flag is read again before each update, so clearing it stops the thread once the
        // current update returns.
        while (this.app.updateThreadRunning) {

            GameManager.update();
        }
    }

}
