/*
 * Loads the shared frame arrays for blocks, tiles, pickups and animated scenery, and creates block
 * sprites that go straight into Ted.gameEngine. loadImages cuts each image file into a static
 * array. addBlock and addTimedBlock take a ready-made ImageSet and only set position, velocity,
 * spawn column and row and collision id. Both add to Ted.gameEngine, so the engine must exist
 * before either is called.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameImage;

public class GenericBlock
{
	public static GameImage blockB10[],blockB11[],blockB12[],blockB13[],blockB14[],blockB15[],blockB16[],blockB17[],blockB18[],blockB19[]	;
	public static GameImage blockB20[],blockB21[],blockB22[],blockB23[],blockB24[],blockB25[],blockB26[],blockB27[],blockB12Alt[],blockB13Alt[];
	public static GameImage blockB14Alt[],blockB15Alt[],blockB16Alt[],blockSlotX[],blockSlotY[],blockSlotZ[],animatedB1[];
	public static GameImage tileSet1[],tileSet2[],tileSet3[],tileSet4[];
	public static GameImage bonusBlock1[],bonusBlock2[],bonusBlock3[],bonusBlock4[],bonusBlock5[];
	public static GameImage bonusBlock6[],bonusBlock7[],bonusBlock8[],bonusBlock9[],bonusBlock10[],bonusBlock11[];
	public static GameImage bonusBlock19[],bonusBlock12[],bonusBlock13[],bonusBlock14[],bonusBlock15[];
	public static GameImage bonusBlock16[],bonusBlock17[],bonusBlock18[],statsTiles[];
	public static GameImage animatedC1[],animatedC2[],animatedC3[],animatedC4[],animatedC5[],animatedC6[];
	public static GameImage animatedG1[],animatedG2[],tomato[],animatedBl[],apple[],pea[];
	public static GameImage blockSheet[];
	public static GameImage star[],heart[],life[];
	public static GameImage block1[],block2[],block3[],blockSlotU[],block5[],block6[],block7[],block8[],block9[];
	
	public static void loadImages ()
	{
		// All loads share one try block. The first exception is printed with its stack trace,
		// every assignment after it is skipped, and those arrays keep their old values.
		try 
		{
			// The c1 to c6 strips below are all cut with the same arguments (0, 12, 1, 22 by 22),
			// so their files need the same layout.
			animatedB1=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/b1"), 0, 2, 1, 62, 73);
			animatedC1=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/c1"), 0, 12, 1, 22, 22);
			animatedC2=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/c2"), 0, 12, 1, 22, 22);
			animatedC3=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/c3"), 0, 12, 1, 22, 22);
			animatedC4=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/c4"), 0, 12, 1, 22, 22);
			animatedC5=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/c5"), 0, 12, 1, 22, 22);
			animatedC6=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/c6"), 0, 12, 1, 22, 22);

			animatedG1=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/g1"), 0, 4, 1, 25, 25);
			animatedG2=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/g2"), 0, 4, 1, 25, 25);
			// Paths go to ImageLoader exactly as written, some with a .png extension and some
			// without.
			tomato=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/tomato.png"), 0, 4, 1, 12, 12);
			animatedBl=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/bl.png"), 0, 4, 1, 25, 22);			
			apple=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/apple.png"), 0, 4, 1, 12, 12);
			pea=ImageSet.cropGrid(ImageLoader.loadImage("blocks/animated/pea.png"), 0, 4, 1, 8, 8);
			
			// The blocks sheet is cut with 17 and 1 into 40 by 40 cells, and the next line relies
			// on the result having at least 17 entries.
			blockSheet=ImageSet.cropGrid(ImageLoader.loadImage("blocks/blocks"), 0, 17, 1, 40, 40);
			// Overwrites entry 16 of that crop with a separately loaded image. If the crop is
			// shorter or null, this store throws and the catch ends all loading that follows.
			blockSheet[16]=ImageSet.tryLoadImage("blocks/life");
			
			heart=ImageSet.cropGrid(ImageLoader.loadImage("blocks/heart"), 0, 1, 1, 40, 40);
 			star=ImageSet.cropGrid(ImageLoader.loadImage("blocks/star"), 0, 1, 1, 37, 35);
 			// The same life image also gets its own one-cell array here, cut at 40 by 34 rather
 			// than the sheet's 40 by 40.
 			life=ImageSet.cropGrid(ImageLoader.loadImage("blocks/life"), 0, 1, 1, 40, 34);
 			
			block1=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b1"), 0, 1, 1, 35, 50);
			block2=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b2"), 0, 1, 1, 117, 188);
			block3=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b3"), 0, 1, 1, 40, 40);
			block5=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b5"), 0, 3, 3, 40, 40);
			block6=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b6"), 0, 3, 3, 40, 40);
			block7=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b7"), 0, 1, 1, 48, 25);
			block8=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b8"), 0, 1, 1, 48, 25);
			block9=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b9"), 0, 1, 1, 46, 25);
			blockB10=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b10"), 0, 1, 1, 46, 25);
			
			blockB11=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b11"), 0, 1, 1, 40, 27);
			// Each _b variant is cut with cropRow at count 2 and 22-pixel cells, while its base
			// block uses count 1 at 40 pixels.
			blockB12=ImageSet.cropRow(ImageLoader.loadImage("blocks/b12"), 1, 40, 40);
			blockB12Alt=ImageSet.cropRow(ImageLoader.loadImage("blocks/b12_b"), 2, 22, 22);
			blockB13=ImageSet.cropRow(ImageLoader.loadImage("blocks/b13"), 1, 40, 40);
			blockB13Alt=ImageSet.cropRow(ImageLoader.loadImage("blocks/b13_b"), 2, 22, 22);
			blockB14=ImageSet.cropRow(ImageLoader.loadImage("blocks/b14"), 1, 40, 40);
			blockB14Alt=ImageSet.cropRow(ImageLoader.loadImage("blocks/b14_b"), 2, 22, 22);
			blockB15=ImageSet.cropRow(ImageLoader.loadImage("blocks/b15"), 1, 40, 40);
			blockB15Alt=ImageSet.cropRow(ImageLoader.loadImage("blocks/b15_b"), 2, 22, 22);
			blockB16=ImageSet.cropRow(ImageLoader.loadImage("blocks/b16"), 1, 40, 40);
			blockB16Alt=ImageSet.cropRow(ImageLoader.loadImage("blocks/b16_b"), 2, 22, 22);
			blockB17=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b17"), 0, 3, 3, 40, 40);
			blockB18=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b18"), 0, 3, 3, 40, 40);
			blockB19=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b19"), 0, 3, 3, 40, 40);
			blockB20=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b20"), 0, 3, 3, 40, 40);
			blockB21=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b21"), 0, 3, 3, 40, 40);
			blockB22=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b22"), 0, 3, 3, 40, 40);
			blockB23=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b23"), 0, 3, 1, 40, 40);
			blockB24=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b24"), 0, 1, 1, 119, 120);
			blockB25=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b25"), 0, 1, 1, 118, 120);
			blockB26=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b26"), 0, 1, 1, 120, 120);
			blockB27=ImageSet.cropGrid(ImageLoader.loadImage("blocks/b27"), 0, 1, 1, 119, 120);
			
			// The four tile sets are cut with identical arguments, so their files need the same
			// layout.
			tileSet1=ImageSet.cropGrid(ImageLoader.loadImage("blocks/t1"), 0, 4, 2, 40, 40);
			tileSet2=ImageSet.cropGrid(ImageLoader.loadImage("blocks/t2"), 0, 4, 2, 40, 40);
			tileSet3=ImageSet.cropGrid(ImageLoader.loadImage("blocks/t3"), 0, 4, 2, 40, 40);
			tileSet4=ImageSet.cropGrid(ImageLoader.loadImage("blocks/t4"), 0, 4, 2, 40, 40);
			
			bonusBlock1=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn1.png"), 0, 3, 1, 40, 40);
			bonusBlock2=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn2.png"), 0, 1, 3, 40, 40);
			bonusBlock3=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn3.png"), 0, 3, 2, 40, 40);
			bonusBlock4=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn4.png"), 0, 2, 2, 40, 40);
			bonusBlock5=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn5.png"), 0, 1, 1, 86, 20);
			bonusBlock6=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn6.png"), 0, 3, 3, 40, 40);
 			bonusBlock7=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn7.png"), 0, 1, 1, 15, 47);
 			bonusBlock8=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn8.png"), 0, 1, 1, 20, 30);
 			bonusBlock9=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn9.png"), 0, 1, 1,188, 188);
 			bonusBlock10=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn10.png"), 0, 3, 3,40,40);
 			bonusBlock11=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn11.png"), 0, 3, 3, 40,40);
 			bonusBlock12=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn12.png"), 0, 3, 3, 40, 40);
 			bonusBlock13=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn13.png"), 0, 3, 3, 40, 40);
 			bonusBlock14=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn14.png"), 0, 3, 3, 40, 40);
 			bonusBlock15=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn15.png"), 0, 3, 3, 40, 40);
 			bonusBlock16=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn16.png"), 0, 9, 1,40,40);
 			bonusBlock17=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn17.png"), 0, 1, 1,40,40);
 			bonusBlock18=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn18.png"), 0, 1, 1,25, 24);
 			bonusBlock19=ImageSet.cropGrid(ImageLoader.loadImage("blocks/bn19.png"), 0, 3, 1,40, 40);
 			statsTiles=ImageSet.cropGrid(ImageLoader.loadImage("blocks/stats_t.png"), 0, 1, 1,40, 39);
		} catch (Exception e) {System.out.println("error:49ji:"+e); e.printStackTrace();}	
	}
	
	/**
	 * Builds the sprite at frame 0 with the caller's movement mode and type. It then sets
	 * position, velocity, spawn column and row and collision id before adding it. The rect,
	 * ImageSet and spawn values are used as given, with no checks.
	 */
	public static void addBlock (int type,int x,int y,int vx,int vy,ImageSet ims,int movementMode,int collisionId
			,RECT rect,int spawnColumn , int spawnRow)
	{
		Sprite spr= new Sprite(ims, 0,0, rect, movementMode,type);
		spr.setPosition(x,y);
		spr.setVelocity(vx,vy);
		spr.spawnColumn = spawnColumn;
		spr.spawnRow = spawnRow;
		spr.collisionId=collisionId;
		Ted.gameEngine.addSprite(spr);
	}
	
	/**
	 * Unlike addBlock, horizontal velocity is fixed at 0, collisionId at -1, and the last
	 * constructor argument at 122, one of the behaviour values GameEngine.isBlocked skips.
	 */
	public static void addTimedBlock (int x,int y,int vy,ImageSet ims,int frameIndex,RECT rect,long frameStartTime
			,int spawnColumn , int spawnRow)
	{
		// Here the caller gives the frame index, and the movement mode is fixed at 3.
		Sprite spr= new Sprite(ims, 0,frameIndex, rect, 3,122);
		spr.setPosition(x,y);
		spr.setVelocity(0,vy);
		spr.spawnColumn = spawnColumn;
		spr.spawnRow = spawnRow;
		spr.collisionId=-1;
		// Set after construction, so it replaces whatever the constructor stored. Passing one
		// value to several blocks gives them the same start time.
		spr.frameStartTime = frameStartTime;
		Ted.gameEngine.addSprite(spr);
	}
}
