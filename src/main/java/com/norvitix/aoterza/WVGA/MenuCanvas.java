/*
 * Draws a two-view front menu and routes its taps. The home view shows the walking duck over a
 * ground strip, the menu art, a remove-ads button and optional about and help overlays. The world
 * view shows a numbered grid of level tiles split across two pages. pointerPressed writes flags
 * such as worldSelectMode, worldPageTwo, soundOn and aboutVisible, and render reads them on the
 * next frame. The MenuDuck thread started in the constructor writes the duck fields, and dispose
 * clears menuRunning to end that thread's loop.
 */
package com.norvitix.aoterza.WVGA;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.MyFont;
import com.taltavik.game.GameCanvas;
import com.taltavik.game.GameLauncher;
import com.taltavik.game.GameManager;
import com.taltavik.game.Vector3;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;
import com.taltavik.platform.IapManager;
import com.taltavik.platform.PlatformService;

/**
 * Main menu and world select screen; pointerPressed handles all taps, and render switches between
 * the two views on worldSelectMode.
 */
public class MenuCanvas extends GameCanvas {

   GameApplication gameData;
   GameImage logoImage;
   public GameImage menuImage;
   public GameImage aboutImage;
   public GameImage helpImage;
   public GameImage noSoundImage;
   public GameImage backButtonImage;
   public GameImage levelTileImage;
   public GameImage lockedImage;
   public GameImage backgroundImage;
   public GameImage closeImage;
   public GameImage nameImage;
   public GameImage nextImage;
   private GameImage removeAdsImage;
   public GameImage duckLeftFrames[];
   public GameImage duckRightFrames[];
   public GameImage groundTile;

   /**
    * Background animator that writes duckX, duckY, duckDirection and duckFrame from its own
    * thread.
    */
   public MenuDuck duck;
   int scrollX;
   int scrollY;
   int duckX;
   int duckY;
   /**
    * 1 draws the right-facing frames and 0 the left-facing ones; any other value draws no duck.
    */
   int duckDirection;
   /**
    * Index into both duck frame arrays, which MenuDuck cycles from 0 to 4.
    */
   int duckFrame;
   private Vector3 removeAdsPos;

   /**
    * Once a level is opened this is set, and pointerPressed then ignores every further tap on this
    * canvas.
    */
   boolean levelStarted = false;
   boolean soundOn;
   boolean aboutVisible;
   boolean helpVisible;
   boolean worldPageTwo;
   boolean selectingWorld;
   boolean pendingStart;
   /**
    * Stays -1 until a locked tile is tapped, which sets it to 20.
    */
   int lockTimer;
   boolean levelLocked;
   /**
    * Loop condition of the MenuDuck thread; it also gates drawing the duck.
    */
   public boolean menuRunning;
   int animSpeed;
   boolean canPlay;
   boolean worldSelectMode;
   long startTime;
   long lastTapTime;
   long elapsedTime;
   long lastRepaintTime;

   public MenuCanvas() {
      gameData = GameApplication.instance;
     // Zero volume gives false and a non-zero volume gives true.
     if (GameApplication.sfxVolume == 0)
         soundOn = false;
      else
         soundOn = true;
      worldPageTwo = false;
      selectingWorld = false;
      pendingStart = false;
      lockTimer = -1;
      menuRunning = true;
      animSpeed = 1;
      canPlay = true;
      worldSelectMode = false;
      startTime = 0L;
      lastTapTime = 0L;
      lastRepaintTime = 0L;
      menuRunning = true;
      scrollX = 0;
      scrollY = 0;
      elapsedTime = 0L;
      // An exception from any load skips the remaining loads in this block and leaves those fields
      // null, but construction still goes on to the duck and the plus-one button.
      try {
         logoImage = ImageSet.tryLoadImage("company_logo.png");
         menuImage = ImageSet.tryLoadImage("menu.png");
         aboutImage = ImageSet.tryLoadImage("aboutScreen.png");
         helpImage = ImageSet.tryLoadImage("helpScreen.png");
         noSoundImage = ImageSet.tryLoadImage("nosound.png");
         backButtonImage = ImageSet.tryLoadImage("back_button.png");
         lockedImage = ImageSet.tryLoadImage("locked.png");
         levelTileImage = ImageSet.tryLoadImage("levelTile.png");
         backgroundImage = ImageSet.tryLoadImage("bg/bg5.png");
         closeImage = ImageSet.tryLoadImage("close.png");
         nameImage = ImageSet.tryLoadImage("name.png");
         nextImage = ImageSet.tryLoadImage("next.png");
         removeAdsImage = new GameImage("wvga//remove_ads.png");

         GameImage duckLeftStrip = ImageSet.tryLoadImage("actors/e3.png");
         GameImage duckRightStrip = ImageSet.tryLoadImage("actors/e3_right.png");

         duckLeftFrames = ImageSet.cropGrid(duckLeftStrip, 0, 5, 1, 26, 29);
         duckRightFrames = ImageSet.cropGrid(duckRightStrip, 0, 5, 1, 26, 29);

         GameImage groundStrip = ImageSet.tryLoadImage("blocks/t1.png");
         groundTile = ImageSet.cropImage(groundStrip, 40, 0, 40, 40);

         // Start position for the duck; MenuDuck moves it from here.
         duckX = 100;
         duckY = 213;
         duckDirection = 1;
         duckFrame = 0;
         // Centred horizontally, shifted 100 px right, at 85% of design height; the tap test in
         // pointerPressed uses this same position.
         removeAdsPos = new Vector3(GameManager.designWidth / 2 - removeAdsImage.getWidth() / 2 + 100, GameManager.designHeight *0.85f);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Must come after the images and duck fields are set, because the MenuDuck constructor
      // starts its thread at once and that thread reads menuImage and duckX.
      duck = new MenuDuck(this);
      GameApplication.instance.platformHost.showPlusOneButton((int) (GameManager.designWidth * .85f) - 10, (int) (GameManager.designHeight * .89f));
   }

  @Override
  public final  void update() {
      
   }

   @Override
   public final void render(PolygonSpriteBatch g) {

      if (!worldSelectMode) {
         GameImage.draw(g,backgroundImage, 0, 0);
         if (menuRunning)
         {
            // The duck is drawn at a fixed y of 411, just above the ground row; only duckX comes
            // from the thread.
            if (duckDirection == 1)
               GameImage.draw(g,duckRightFrames[duckFrame], duckX, 411);
            else if (duckDirection == 0)
               GameImage.draw(g,duckLeftFrames[duckFrame], duckX, 411);
         }
         // Twenty 40 px tiles at y 440 span x 0 to 800.
         for (int j = 0; j < 20; j++)
            GameImage.draw(g,groundTile, j * 40, 440);

         GameImage.draw(g,menuImage, 0, 0);
         GameImage.draw(g, nameImage, 105, 50);
         // Hidden while the launcher is paused; a tap on it is also ignored then.
         if (!GameLauncher.paused)
         GameImage.draw(g, removeAdsImage, (int) removeAdsPos.x, (int) removeAdsPos.y);

          GameImage.draw(g,closeImage, 760, 0 );
         // The no-sound marker shows when sound is muted.
         if (!soundOn) {
             GameImage.draw(g,noSoundImage, 240, 390);
         }
         // Overlays are drawn last so they cover the menu; their back button sits inside the x <=
         // 80, y >= 400 tap region.
         if (aboutVisible) {
             GameImage.draw(g,aboutImage, 0, 0);
             GameImage.draw(g,backButtonImage, 5, 400);
         }
         
         if (helpVisible) {
             GameImage.draw(g,helpImage, 0, 0);
             GameImage.draw(g,backButtonImage, 5, 400);
         }
         
      } else {
         //level select
          GameImage.draw(g,backgroundImage, 0,0);
         GameImage.draw(g,backButtonImage, 5, 400);


         // Title glyphs are laid out left to right from x 350, each advanced by its own width plus
         // 1 px, with MyFont.glyphCount as the loop bound.
         GameImage[] glyphs=MyFont.toGlyphs("Select World");
         int startX=0;
         for (int glyphCount=0;glyphCount<MyFont.glyphCount;glyphCount++)
         {
             GameImage.draw(g,glyphs[glyphCount], 350 + startX , 5);
             startX=startX+ glyphs[glyphCount].getWidth()+1;
         }
         
          int levelNo;
                         // Page two shows one row of five tiles, levels 21 to 25; page one shows
                         // four rows, levels 1 to 20, numbered row by row.
                         if (worldPageTwo)
         {
             levelNo=21;
            for (int i = 1; i <= 1; i++) {
               for (int j = 1; j <= 5; j++) {
                   // Each tile's origin is (j*150 - 50, i*100 - 65), which puts the columns at x
                   // 100, 250, 400, 550 and 700 and this single row at y 35.
                   GameImage.draw(g, levelTileImage, j * 150 - 50, i * 100 - 65);
                  glyphs= MyFont.toGlyphs(String.valueOf(levelNo));
                  startX=0;
                  for (int glyphCount=0;glyphCount<MyFont.glyphCount;glyphCount++)
                         {
                            // A locked tile gets the lock image at its origin plus (21, 32)
                            // instead of a number; because this draw sits inside the glyph loop,
                            // it repeats once per digit at the same spot.
                            if (levelNo > gameData.unlockedLevels)
                           {
                            GameImage.draw(g,lockedImage, j * 150 + 21-50, i * 100 +32 - 65);
                          }
                            else
                            {
                                // Two-digit numbers start 28 px into the tile and one-digit
                                // numbers 31 px, so a lone digit sits a little further right.
                                if (MyFont.glyphCount>1)
                                 GameImage.draw(g, glyphs[glyphCount], j * 150 + 28 - 50+startX,  i * 100 + 40 - 65);
                                else
                                    GameImage.draw(g, glyphs[glyphCount], j * 150 + 21+10 - 50+startX,  i * 100 + 40 - 65);
                            
                            startX=startX+glyphs[glyphCount].getWidth()+1;
                         }
                         }
                  levelNo++;
               }
            }
         }
         else
         {
            levelNo=1;
           for (int i = 1; i <= 4; i++) {
               for (int j = 1; j <= 5; j++) {
                   // Rows here are at y 35, 135, 235 and 335; e.g. i = 3, j = 2 gives tile origin
                   // (250, 235) and level 12.
                   GameImage.draw(g, levelTileImage, j * 150 - 50, i * 100 - 65);
                  glyphs= MyFont.toGlyphs(String.valueOf(levelNo));
                  startX=0;
                  for (int glyphCount=0;glyphCount<MyFont.glyphCount;glyphCount++)
                         {
                            if (levelNo > gameData.unlockedLevels)
                           {
                            GameImage.draw(g,lockedImage, j * 150 + 21-50, i * 100 +32 - 65);
                          }
                            else
                            {
                                if (MyFont.glyphCount>1)
                                 GameImage.draw(g, glyphs[glyphCount], j * 150 + 28 - 50+startX,  i * 100 + 40 - 65);
                                else
                                    GameImage.draw(g, glyphs[glyphCount], j * 150 + 21+10 - 50+startX,  i * 100 + 40 - 65);
                            
                            startX=startX+glyphs[glyphCount].getWidth()+1;
                         }
                         }
                  levelNo++;
               }
            }
         }

         // The next arrow sits flush in the bottom-right corner, on page one only, which is also
         // the only page where pointerPressed tests for it.
         if (!worldPageTwo) {
             GameImage.draw(g,nextImage, GameManager.designWidth - nextImage.getWidth(), GameManager.designHeight - nextImage.getHeight() );
         }
      }
   }

   @Override
   public final void renderOverlay(PolygonSpriteBatch g) {

   }

   @Override
   public final void keyPressed(int keyCode) {
   }

   @Override
   public final void keyReleased(int keyCode) {
   }

   @Override
   public final void pointerPressed(int pointerId, int x, int y) {
      if (!levelStarted) {
         if (worldSelectMode) {
            if (worldPageTwo) {
               // Same region as the drawn back button: x up to 80 and y from 400.
               if (x <= 80 && y >= 400) {
                  worldPageTwo = false;
                  GameApplication.playSelectSound();
               } else {
                  for (int i = 1; i <= 1; i++) {
                     for (int j = 1; j <= 5; j++) {
                        // The hit box spans x from j*150 - 55 to j*150 + 22 and y from 35 to 135;
                        // e.g. a tap at (260, 80) matches j = 2 and picks level 22.
                        if (x >= j * 150 - 5 - 50 && y >= 35 && x <= j * 150 + 72 - 50 && y <= 135) {
                           // A locked tap only sets levelLocked and lockTimer and plays the select
                           // sound, so the screen stays put.
                           if (j + 20 > gameData.unlockedLevels) {
                              levelLocked = true;
                              lockTimer = 20;
                              GameApplication.playSelectSound();
                           } else {
                              levelStarted = true;
                              gameData.selectedLevel = j + 20;
                              // With sound on, the volume is set to 70.
                              if (soundOn)
                               GameApplication.sfxVolume = 70;
                               else
                               GameApplication.sfxVolume = 0;
                              System.out.println("startLevel=" + gameData.selectedLevel);
                              levelLocked = false;
                              GameApplication.playSelectSound();
                              GameApplication.openLevel();
                           }
                        }
                     }
                  }
               }

            } else {
               if (x <= 80 && y >= 400) {
                  worldSelectMode = false;
                  GameApplication.playSelectSound();
                        // Leaving world select shows the plus-one button again, here at 85% of
                        // width and height rather than at the constructor's spot.
                        GameApplication.instance.platformHost.showPlusOneButton((int) (GameManager.designWidth * .85f), (int) (GameManager.designHeight * .85f));
               } else if (x >= GameApplication.getGameWidth() - nextImage.getWidth() && y >= GameApplication.getGameHeight() - nextImage.getHeight()) {
                  worldPageTwo = true;
                  GameApplication.playSelectSound();
               } else {
                  for (int i = 1; i <= 4; i++) {
                     for (int j = 1; j <= 5; j++) {
                        // Row i covers y from i*100 - 65 to i*100 + 35; e.g. (400, 250) falls in
                        // column 3 (x 395 to 472) and row 3 (y 235 to 335), giving level (3 - 1) *
                        // 5 + 3 = 13.
                        if (x >= j * 150 - 5 - 50 && y >= i * 100 - 65 && x <= j * 150 + 72 - 50 && y <= i * 100 + 100 - 65) {
                           if ((i - 1) * 5 + j > gameData.unlockedLevels) {
                              levelLocked = true;
                              lockTimer = 20;
                              GameApplication.playSelectSound();
                           } else {
                              levelStarted = true;
                              gameData.selectedLevel = (i - 1) * 5 + j;
                             // Same volume rule as on page two, applied before the level opens.
                             if (soundOn)
                               GameApplication.sfxVolume = 70;
                               else
                               GameApplication.sfxVolume = 0;
                              System.out.println("startLevel=" + gameData.selectedLevel);
                              levelLocked = false;
                              GameApplication.playSelectSound();
                              GameApplication.openLevel();
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // This test stands apart from the else-if chain below, so a tap on the remove-ads
            // button is still checked against the other regions.
            if (x >= removeAdsPos.x && x <= removeAdsPos.x + removeAdsImage.getWidth() &&y >= removeAdsPos.y &&y <= removeAdsPos.y + removeAdsImage.getHeight()) {
               if (!GameLauncher.paused)
                  IapManager.purchase("remove_ads", "");
            }
                                  // The top-right 80 px corner, where the close image is drawn at
                                  // x 760, shuts the application down.
                                  if (x >= 720 && y <= 80) {
   GameApplication.playSelectSound();
   gameData.shutdown();
               } else if (x <= 80 && y >= 400) {
   GameApplication.playSelectSound();
   // The back region first closes whichever overlay is open, about before help; with neither open,
   // it opens the about screen.
   if (aboutVisible)
      aboutVisible = false;
   else if (helpVisible)
      helpVisible = false;
   else
      aboutVisible = true;
               } else if (x >= 120 && x <= 220 && y >= 400) {
                   // Taps from x 120 to 220 along the bottom edge open an external web page.
                   GameApplication.playSelectSound();
                   PlatformService.openURL("http://www.facebook.com/ExampleGames");
               } else if (x >= 220 && x <= 330 && y >= 400) {
                  // A tap at x = 220 is taken by the branch above, so this toggle starts at 221.
                  // Unmuting sets volume 100 and plays the select sound only after that, so the
                  // sound is heard; muting plays nothing.
                  if (soundOn)
                 {
                     soundOn = false;
                     GameApplication.sfxVolume = 0;
                 }
                  else {
                     soundOn = true;
                     GameApplication.sfxVolume = 100;
                        GameApplication.playSelectSound();
                  }
               } else if (x >= 300 && x <= 480 && y >= 160 && y <= 320)
               {
      // The central play area, x 300 to 480 and y 160 to 320, switches to world select and hides
      // the plus-one button.
      GameApplication.playSelectSound();
      worldSelectMode = true;
                  GameApplication.instance.platformHost.hidePlusOneButton();
   }

         }
      }
   }

   @Override
   public final void pointerUp(int pointerId, int x, int y) {

   }

   @Override
   public final void pointerDragged(int x, int y) {

   }

   @Override
   public final void pause() {

   }

   @Override
   public final void resume() {

   }

   @Override
   public final void dispose() {
      // Clearing menuRunning ends the MenuDuck loop after its current sleep and stops the duck
      // from being drawn; the image references are then dropped.
      menuRunning = false;
duck = null;
menuImage = null;
aboutImage = null;
helpImage = null;
noSoundImage = null;
backButtonImage = null;
lockedImage = null;
levelTileImage = null;
backgroundImage = null;
closeImage = null;
nameImage = null;
duckLeftFrames = null;
duckRightFrames = null;
groundTile = null;
   }
}
