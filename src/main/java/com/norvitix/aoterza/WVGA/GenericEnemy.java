/*
 * Generic walking enemy used for several enemy looks. loadImages fills the frame arrays, and
 * spawnEnemy makes a sprite from a caller-built ImageSet and per-enemy settings. moveEnemy steps
 * and turns it each tick, and onPlayerCollide settles contact with the player. Movement matches
 * Enemy9, except that turning requires an ImageSet count above 1. Contact from above defeats the
 * enemy; other contact damages the player.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;

public class GenericEnemy
{
	public static GameImage enemy2Walk[],enemy3Walk[],enemy3WalkRight[],enemy4Walk[],enemy4WalkRight[],enemy5Walk[],enemy5WalkRight[],enemy6Walk[],enemy6WalkRight[],enemy7Walk[],enemy8Walk[],enemy8WalkRight[],enemy12Walk[],enemy12WalkRight[]
			,enemy13[],enemy16[],enemy16WalkRight[];
	
	public static void loadImages ()
	{
		try 
		{
			enemy2Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e2"), 0, 2, 1, 31, 36);
			enemy3Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e3"), 0, 5, 1, 26, 29);
			enemy3WalkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e3_right"), 5, 26, 29);
			enemy4Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e4"), 0, 5, 1, 30, 30);
			enemy4WalkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e4_right"), 5, 30, 30);
			enemy5Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e5"), 0, 2, 1, 31, 27);
			enemy5WalkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e5_right"), 2, 31, 27);
			enemy6Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e6"), 0, 4, 1, 50, 38);
			enemy6WalkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e6_right"), 4, 50, 38);
			enemy7Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e7"), 0, 3, 1, 46, 37);
			enemy8Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e8"), 0, 2, 1, 31, 58);
			enemy8WalkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e8_right"), 2, 31, 58);
			enemy12Walk=ImageSet.cropGrid(ImageLoader.loadImage("actors/e12"), 0, 1, 1, 28, 25);
			enemy12WalkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e12_right"), 1, 28, 25);
			enemy13=ImageSet.cropGrid(ImageLoader.loadImage("actors/e13"), 0, 1, 1, 41, 18);
			enemy16=ImageSet.cropGrid(ImageLoader.loadImage("actors/e16.png"), 0, 2, 1, 38, 37);
			enemy16WalkRight=ImageSet.cropRow(ImageLoader.loadImage("actors/e16_right.png"), 2, 38, 37);

				} catch (Exception e) {System.out.println("error:39xn:"+e);}	
	}
	
	public static void spawnEnemy (int x,int y,boolean hasGravity,int strength,int vx,ImageSet im,int collId,int spawnColumn,int spawnRow)
	{
		// Passes Ted.boundsRect rather than a fixed rectangle like Enemy9's, so the clip area
		// follows whatever that field holds at spawn time.
		RECT rect=Ted.boundsRect;
		Sprite spr = new Sprite(im,0,0,rect,3,400);
		spr.setPosition(x,y);
		spr.setVelocity(vx,0);
		spr.collisionId=collId;
		spr.hasGravity = hasGravity;
		spr.strength=strength;
		spr.spawnColumn = spawnColumn;
		spr.spawnRow = spawnRow;
		Ted.gameEngine.addSprite(spr);
	}

	public static int moveEnemy (Sprite spr)
	{//the return value determines if this frame should be draw ie not removed
		if (spr.imageSet != null)
		{
			spr.updateAnimation();
			if (spr.maxLoops != -1 && spr.loopCount >= spr.maxLoops)
				Ted.handleSpriteType(spr);
			spr.currentImage = spr.imageSet.frames[spr.animation][spr.frameIndex];
		}
		
		POINT pos	 		= new POINT();
		POINT size 			= new POINT();
		POINT clip_size 	= new POINT();
		
		pos.posX 			= spr.hitBox.left + spr.velocity.posX;
		pos.posY 			= spr.hitBox.top + spr.velocity.posY;
		size.posX 			= spr.hitBox.right - spr.hitBox.left;
		size.posY 			= spr.hitBox.bottom - spr.hitBox.top;
		clip_size.posX 		= spr.clipRect.right - spr.clipRect.left;
		clip_size.posY 		= spr.clipRect.bottom - spr.clipRect.top;	
		if (pos.posX + size.posX < spr.clipRect.left ||
				pos.posX > spr.clipRect.right || pos.posY + size.posY <
				spr.clipRect.top ||	pos.posY > spr.clipRect.bottom)
			return 1002;
		else
		{
			spr.setPosition(pos);
			if (spr.velocity.posX<0)
			{
				// Because of the count>1 test, an enemy whose ImageSet count is 1 never reverses
				// here and keeps its velocity against the wall.
				if (!Ted.isTileClearStrict(pos.posX-10, pos.posY+10) && spr.imageSet.count>1)
				{
					spr.velocity.posX*=-1;
					spr.setState(1,false,-1);
				}					
			}
			else if (spr.velocity.posX>0)
			{
				if (!Ted.isTileClearStrict(pos.posX+(spr.collisionBox.right-spr.collisionBox.left)+10, pos.posY+10)&& spr.imageSet.count>1)
				{
					spr.velocity.posX*=-1;
					spr.setState(0,false,-1);
				}
			}
			return 1001;
		}		
	}


	public static boolean onPlayerCollide (Sprite player,Sprite enemy)
	{
		if (player.behaviour==99 && !enemy.defeated) 	
		{
			// An enemy with collisionId 163 shrugs off its first contact: the id is cleared to -1,
			// so the next contact takes the stomp-or-hurt path.
			if (enemy.collisionId==163)
			{
                enemy.collisionId=-1;
			}
			else if (player.hitBox.bottom-18 <= enemy.hitBox.top)
			{
				// landed on top: the enemy drops away and the player bounces up
				enemy.defeated=true;
				// Once defeated is true, the !enemy.defeated test ignores every later contact with this
				// enemy.
				enemy.setVelocity(0, 6);
				 
				// Keeps the player's horizontal speed and replaces only the vertical one with an
				// upward bounce.
				player.setVelocity(player.velocity.posX, -8);
				GameApplication.playSfx(312);
			}
			else 
			{

				// GameEngine.drawPlayer clears playerInvulnerable when the blink timer reaches 0,
				// so contact during the blink does no damage.
				if(!Ted.playerInvulnerable)
				Player.takeHit(enemy);
			}
		}
		// Returns false on every path, whatever the contact did.
		return false;
	}

}
