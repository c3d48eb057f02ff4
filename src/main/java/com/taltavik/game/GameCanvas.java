/*
 * Abstract screen that GameManager keeps in currentCanvas and passes update, pause and key events
 * to. GameLauncher.handleExit disposes it before replacing it. Subclasses also draw with a
 * PolygonSpriteBatch.
 */
package com.taltavik.game;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public abstract class GameCanvas
{	
	public abstract void update();
	public abstract void render( PolygonSpriteBatch g );
	public abstract void renderOverlay( PolygonSpriteBatch g );
	public abstract void keyPressed( int keyCode );	
	public abstract void keyReleased( int keyCode );	
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();

	// TOUCH CODE
	public abstract void pointerDragged( int x, int y );
	public abstract void pointerUp( int pointer, int x, int y );
	public abstract void pointerPressed( int pointer, int x, int y );
}
