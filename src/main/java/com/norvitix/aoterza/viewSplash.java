/*
 * Splash screen canvas that draws a full design-size backdrop with a logo centred on it. Once more
 * than four seconds have passed since construction, it calls GameLauncher.handleExit(101) on each
 * update. Its input, pause and resume hooks do nothing.
 */
package com.norvitix.aoterza;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.taltavik.game.GameCanvas;
import com.taltavik.game.GameLauncher;
import com.taltavik.game.GameManager;
import com.taltavik.platform.GameImage;
import com.taltavik.platform.PlatformService;

public class viewSplash extends GameCanvas {

    GameImage logo = new GameImage("company_logo.png");
    /**
     * The start time is taken when the object is created, so the four seconds count from
     * construction rather than from the first frame.
     */
    long startTime = PlatformService.now();

    public viewSplash() {

    }

    @Override
    public final void update() {
        // leave the splash after four seconds
        if (PlatformService.now() - startTime > 4000) {
            GameLauncher.handleExit(101);
        }
    }

    @Override
    public final void renderOverlay(PolygonSpriteBatch g) {
        GameImage.drawScaled(g, GameManager.designWidth, GameManager.designHeight, 255, 255, 255);
        // With a design width of 800 and a logo 200 wide, x = 400 - 100 = 300, and y is computed
        // the same way.
        GameImage.draw(g,logo,GameManager.designWidth/2 - logo.getWidth()/2,GameManager.designHeight/2 - logo.getHeight()/2);
    }

    @Override
    public final void render(PolygonSpriteBatch g) {
    }

    @Override
    public final void keyPressed(int k) {
    }

    @Override
    public final void keyReleased(int k) {
    }

    @Override
    public final void pointerDragged(int x, int y) {
    }

    @Override
    public final void pointerPressed(int pointer, int x, int y) {
    }

    @Override
    public final void pointerUp(int pointer, int x, int y) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        // After dispose, renderOverlay would throw a NullPointerException at logo.getWidth(), so
        // it must not be called again.
        logo = null;
    }


}
