/*
 * Keeps the list of live sprites and runs the per-frame passes over it: two-stage drawing,
 * sideways scrolling, bulk removal and point blocking tests. drawSprites splits non-player sprites
 * into immediate draws and the deferredSprites queue, which drawDeferredSprites then drains and
 * clears. Each frame therefore needs one drawSprites call before the drain. drawPlayer draws the
 * player separately and also runs down Ted's invulnerability timer.
 */
package com.norvitix.aoterza.WVGA;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.norvitix.aoterza.RECT;

import java.util.Vector;

public class GameEngine implements Constant
{
	RECT 			bounds;
	int 			selectedIndex;
	boolean 		running;
	MyCanvas 		canvas;
	Ted 			world;
	int 			width,height;
	Vector 			sprites;
	
	Vector 			deferredSprites;

	GameEngine (MyCanvas canvas)
	{
		bounds=new RECT();
		selectedIndex = -1;
		try 
		{
			running	 			= true;
			this.canvas 		= canvas;
			
			// The play area size is fixed here. If anything in this block throws, the exception is
			// swallowed and the fields not yet set stay null.
			width 				= 800;
			height 				= 480;
			world 				= new Ted ();
			sprites 			= new Vector(); 
			deferredSprites = new Vector();
		} 
		catch (Exception e)
		{
			return;
		}
	}
	
	final void addSprite (Sprite spr)
	{
		if (spr != null) sprites.addElement (spr);
	}
	
	
	public static void drawPlayer(PolygonSpriteBatch quadBatch)
	{
	
		// the player blinks while the invulnerability timer runs down
		if (Ted.invulnerableTimer > 0)
		{
			if (--Ted.invulnerableTimer == 0) Ted.playerInvulnerable=false;
	
			// Blink example: the player is hidden while timer/4 is odd. After the decrement,
			// values 7 to 4 draw nothing and 3 to 0 draw, so visible and hidden phases each last 4
			// calls. The timer drops once per call, so the blink speed follows the draw rate.
			if (Ted.invulnerableTimer/4%2 != 0) return;
		}

		Ted.playerSprite.draw(quadBatch, Ted.playerSprite.hitBox.left, Ted.playerSprite.hitBox.top + 2);
	}
	/**
	 * The player (behaviour 99) is skipped here because drawPlayer draws it. Sprites with drawLayer
	 * -1 are held back for drawDeferredSprites, which MyCanvas calls before the map tiles, so they
	 * appear behind them.
	 */
	final void drawSprites (PolygonSpriteBatch quadBatch)
	{
		
		// Because the loop runs backwards, the last-added sprite is drawn first and earlier
		// sprites land on top of it.
		for (int i=sprites.size()-1; i>= 0; i--)
		{
	
			Sprite spr = (Sprite)sprites.elementAt (i);
			if (spr.behaviour != 99){
				if (spr.drawLayer == -1) deferredSprites.addElement (spr);
				else spr.draw (quadBatch, spr.hitBox.left, spr.hitBox.top);
			}
		}
	}

    public final void drawDeferredSprites (PolygonSpriteBatch quadBatch)
    {
        
        for (int i=deferredSprites.size()-1; i>= 0; i--)
        {
        
            Sprite spr = (Sprite)deferredSprites.elementAt (i);
            spr.draw (quadBatch, spr.hitBox.left, spr.hitBox.top);
        }
        deferredSprites.removeAllElements();
    }
	
    final void removeSpritesNotOf (Sprite spr)
    {
        // After a removal, i-- rechecks the slot the next element shifted into. Example:
        // behaviours [99, 400, 99] checked against 99 remove index 1 and then keep the last one.
        for (int i=0; i<sprites.size(); i++)
        {
            if (((Sprite)sprites.elementAt (i)).behaviour != spr.behaviour)
            {
                sprites.removeElementAt (i); i--;
            }
        }
    }
    
    public final void scrollSprites (int dx)
    {
        for (int i=0; i<sprites.size(); i++)
        {
            Sprite spr = (Sprite)sprites.elementAt(i);
            if (spr.behaviour!=99)
                spr.setPosition (spr.hitBox.left-dx, spr.hitBox.top);
        }
    }
	public final boolean isBlocked (int x,int y)
	{
		boolean blocked=false;
	
		for (int i=0; i!=sprites.size(); i++)
		{
        Sprite spr=(Sprite)sprites.elementAt (i);
        // Sprites with these behaviours never block. For the others, the point blocks when it lies
        // inside a hit box (edges included) or when the tile there is not clear. The tile test
        // sits inside the loop, so if every sprite is skipped or the list is empty, the result is
        // false.
        if (spr.behaviour==121
            || spr.behaviour==122
            || spr.behaviour==123
            || spr.behaviour==124
            || spr.behaviour==401
            || spr.behaviour==400
            || spr.behaviour==406
            || spr.behaviour==409
            || spr.behaviour==410
            || spr.behaviour==411
            || spr.behaviour==501
            || spr.behaviour==502
            || spr.behaviour==709
            || spr.behaviour==707
            || spr.behaviour==710
            || spr.behaviour==708
            || spr.behaviour==414
            || spr.behaviour==415
            || spr.behaviour==417
            || spr.behaviour==503

		)	continue;

        if (spr.hitBox.left<=x && spr.hitBox.right>=x && spr.hitBox.top<=y && spr.hitBox.bottom>=y)
            return true;
        else if(!Ted.isTileClear(x,y))
    		return true;
		}		
		return blocked;
	}
	public final void removeSprite (Sprite spr)
	{
		sprites.removeElement (spr);
	}
}
