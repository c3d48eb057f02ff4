/*
 * Runs a fixed 800x480 game screen as a state machine keyed on the static field state: update
 * advances the logic for the current state, and render draws the matching picture. State 202 loads
 * a level over two update passes and then hands over either to the opening story (215) or to the
 * level splash (214). After its delays, the splash switches to play (0). Play data lives mostly in
 * static fields of Ted, which the load step fills and which render and update read on every frame.
 * Key and pointer handlers act only in the play, pause-menu (201) and game-over (203) states, and
 * pointerUp and pointerDragged act only in play.
 */
package com.norvitix.aoterza.WVGA;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.MyFont;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.services.Tracker;
import com.taltavik.game.GameCanvas;
import com.taltavik.game.GameLauncher;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;
import com.taltavik.platform.PlatformService;
import com.taltavik.platform.ResourceReader;

/**
 * Most fields are static, so every MyCanvas shares state, platform, tedInstance and the pause
 * images, and each new instance's constructor overwrites them.
 */
public class MyCanvas extends GameCanvas implements Constant {

    static boolean paused;
    public static GameImage overlayOne, overlayTwo, overlayThree, overlayFour;
    /**
     * state selects the branch taken in update and render. The values tested are 0, 201, 202, 203,
     * 212, 214, 215, 216 and 217, and the constructor starts at 202.
     */
    static int screenWidth, screenHeight, state;
    static boolean transitioning;
    public static GameApplication platform;
    /**
     * Both fields are read from GameApplication.instance at construction. activePlatform is the
     * one queried for levelLoading, loadingTexture, selectedLevel and isPaused by the loading,
     * splash and story code.
     */
    public static GameApplication activePlatform;
    public static Ted tedInstance;
    static boolean ready;
    public static GameImage pauseImage, pauseMenuImage;
    /**
     * Story-scene sprites: they stay null until startFirstStory or startSecondStory builds them.
     * The 215 and 216 branches of update and render dereference them, so those methods must run
     * before those states are drawn or updated.
     */
    Sprite runner, babyOne, babyTied, babyTwo, ghost;
    boolean leftHeld;
    public boolean active = true;
    /**
     * Pointer id that last pressed the jump area, or -1 when none is recorded. pointerUp compares
     * a release against it to tell the jump finger from the others.
     */
    public int touchId = -1;
    /**
     * Frame arrays filled by the story start methods and handed to ImageSet.addFrame there. The
     * first story's arrays are nulled again when that scene ends.
     */
    GameImage[] babyFrames = null, babyLeftFrames = null, runRightFrames = null, ghostFrames = null, ghostRightFrames = null;
    GameImage background = null, tileImage = null;
    int loopIndex = 0;
    GameImage[] tiedFrames = null, runLeftFrames = null, kickFrames = null, kickedFrames = null;
    GameImage endImage = null, creditsImage = null;
    boolean rightHeld = false;
    public boolean running = false;
    Object pauseLock;
    public boolean loaded ;
    boolean fireHeld;
    /**
     * Handshake between render and update in state 214. drawSplash sets it to "splashDrawn" once
     * both numbers are on screen, and update starts its countdown only after seeing that value.
     * pause resets it to "", which makes the countdown stop at its next check.
     */
    String pendingEvent;
    boolean sceneDone, crouchHeld, fullScreen;
    int frameCount;

    /**
     * Sets the shared statics to their starting values, loads the two pause images and creates the
     * Ted instance. Any exception is only printed, and the fields after the failing line keep
     * their defaults.
     */
    public MyCanvas(boolean isFullScreen) {
loaded=false;
        platform = GameApplication.instance;
       activePlatform=platform ;
pauseLock = null;
        try {

            transitioning = false;
            screenWidth = 800;
            screenHeight = 480;
            
            // Start in the loading state, so the first update call begins the two-pass level load.
            state = 202;
            this.pendingEvent = ""; 
            this.fireHeld = false;
            this.sceneDone = false;
            crouchHeld = false;
            paused = false;
            ready = false;
            pauseMenuImage = ImageLoader.loadImage("pauseMenu.png");
            pauseImage = ImageLoader.loadImage("pause.png");
            fullScreen = isFullScreen;

            running = true;
     // Ted is built with the platform. Render and update then reach game data through this
     // instance and Ted's statics.
     tedInstance=new Ted(platform);

            frameCount = 0;
           
        } catch (Exception ex) {
            System.out.println("Error:39nh:" + ex);
        }
    }

    @Override
    public final void render(PolygonSpriteBatch painter) {
        
        // While the platform's levelLoading flag is set, only the loading texture is drawn. The
        // update for state 202 sets it during the first pass and clears it once loading is done.
        if (activePlatform.levelLoading ) {
            GameImage.draw(painter,activePlatform.loadingTexture,0,0);
        } else if (state == 0) {
            // Ted's batch is pointed at this frame's painter before any ImageSet draw, because
            // every draw below goes through tedInstance.spriteBatch.
            tedInstance.spriteBatch = painter;
            // tile the scrolling background
               int bgWidth=Ted.currentBackground.getWidth();
   int viewportW=Ted.gameEngine.width;
      // Tiles the background horizontally from the scroll offset backgroundScrollX. An offset past either
      // end wraps to 0. With bgWidth 1000, a viewport of 800 and backgroundScrollX 300, 1000-300=700 is
      // less than 800, so a second copy is drawn at x=700 after the first at -300.
      if (Ted.backgroundScrollX >= bgWidth) {
         // The reset writes back to the shared Ted.backgroundScrollX, so the wrapped offset
         // persists into the next frame and into the respawn scrolling in update.
         Ted.backgroundScrollX=0;
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, Ted.backgroundScrollX, 0);
     
      } else if ((bgWidth - Ted.backgroundScrollX) < viewportW) {
           ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted.backgroundScrollX, 0);
          ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, (bgWidth - Ted.backgroundScrollX), 0);
       
      } else if (Ted.backgroundScrollX < -bgWidth) {
          // An offset below -bgWidth also resets to 0. For example, -1001 with bgWidth 1000 draws
          // one copy at x=0.
          Ted.backgroundScrollX = 0;
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, Ted.backgroundScrollX, 0);
     
      } else if (Ted.backgroundScrollX < 0) {
        ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted.backgroundScrollX, 0);
         // For a negative offset the second copy goes left of the first. With bgWidth 1000 and
         // backgroundScrollX -200, copies land at x=200 and x=-1000+200=-800.
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, (-bgWidth - Ted.backgroundScrollX), 0);
        
      } else {
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted.backgroundScrollX, 0);
       
      }
            // The call order sets the layering: deferred sprites first, then the map tiles over
            // them, then the other sprites and the player. The HUD and buttons come after, so they
            // cover the scene.
            Ted.gameEngine.drawDeferredSprites(tedInstance.spriteBatch);
            Ted.currentMap.drawTiles(Ted.gameEngine.width, Ted.gameEngine.height);
            Ted.gameEngine.drawSprites(tedInstance.spriteBatch);
            GameEngine.drawPlayer(tedInstance.spriteBatch);
      
// Each HUD counter is an icon followed by the text " * n", drawn glyph by glyph. The loop bound is
// MyFont.glyphCount, read right after toGlyphs. Lives are shown plus one, so a lives value of 5
// reads 6.
ImageSet.drawImage(tedInstance.spriteBatch,GenericBlock.life[0], 15, 5);
            GameImage[] glyphArr = MyFont.toGlyphs(" * " + (Ted.lives + 1));
            int j=0; 
          // j is the running x offset: each glyph starts 1 px past the previous glyph's width.
          // With 10 px glyphs, the second one lands at 50+11=61.
          for (int i = 0; i < MyFont.glyphCount; i++) {
                ImageSet.drawImage(tedInstance.spriteBatch,glyphArr[i], j + 50, 12);
                j += glyphArr[i].getWidth() + 1;
            }
        ImageSet.drawImage(tedInstance.spriteBatch,GenericBlock.heart[0], 220, 5);
            glyphArr = MyFont.toGlyphs(" * " + Ted.health);
              j=0; 
          for (int i = 0; i < MyFont.glyphCount; i++) {
                ImageSet.drawImage(tedInstance.spriteBatch,glyphArr[i], j + 260, 12);
                j += glyphArr[i].getWidth() + 1;
            }
            ImageSet.drawImage(tedInstance.spriteBatch,GenericBlock.star[0], 400, 5);
            glyphArr = MyFont.toGlyphs(" * " + Ted.starCount);
              j=0; 
          for (int i = 0; i < MyFont.glyphCount; i++) {
                ImageSet.drawImage(tedInstance.spriteBatch,glyphArr[i], j + 440, 12);
                j += glyphArr[i].getWidth() + 1;
            }
            ImageSet.drawImage(tedInstance.spriteBatch,GenericBlock.statsTiles[0], 580, 5);
            glyphArr = MyFont.toGlyphs(" * " + Ted.throwsLeft);
              j=0; 
          for (int i = 0; i < MyFont.glyphCount; i++) {
                ImageSet.drawImage(tedInstance.spriteBatch,glyphArr[i], j + 620, 12);
                j += glyphArr[i].getWidth() + 1;
            }
        
            // When the player's bottom edge is above y=5, a marker is drawn on the top edge of the
            // screen, 10 px right of the player's left side.
            if (Ted.playerSprite.hitBox.bottom < 5) {
               ImageSet.drawImage(tedInstance.spriteBatch, Ted.playerMarker, Ted.playerSprite.hitBox.left + 10, 0);
                
            }
            // The on-screen buttons switch between normal and pressed images straight from Ted's
            // input flags. keyPressed, pointerUp and handleInput set those flags, and resume
            // clears them.
            if (Ted.leftPressed) {
             ImageSet.drawImage(tedInstance.spriteBatch, Ted.leftButtonPressed, 20, 300);
            } else {
           ImageSet.drawImage(tedInstance.spriteBatch, Ted.leftButton, 20, 300);
            }
            if (Ted.rightPressed) {
                ImageSet.drawImage(tedInstance.spriteBatch, Ted.rightButtonPressed, 140, 300);
            } else {
               ImageSet.drawImage(tedInstance.spriteBatch, Ted.rightButton, 140, 300);
            }
            // The up button looks pressed only while upPressed is set and the player is off the
            // ground, so a held jump on the ground shows normal.
            if (Ted.upPressed && !Ted.onGround) {
           ImageSet.drawImage(tedInstance.spriteBatch, Ted.upButtonPressed, 650, 400);
            } else {
              ImageSet.drawImage(tedInstance.spriteBatch, Ted.upButton, 650, 400);
            }
            // The shoot button has three looks: unavailable once throwsLeft reaches 0, pressed while
            // shootPressed is set, otherwise normal.
            if (Ted.throwsLeft <= 0) {
             ImageSet.drawImage(tedInstance.spriteBatch, Ted.shootButtonDisabled, 650, 250);                
            } else if (Ted.shootPressed) {
              ImageSet.drawImage(tedInstance.spriteBatch, Ted.shootButtonPressed, 650, 250);
            } else {
           ImageSet.drawImage(tedInstance.spriteBatch, Ted.shootButton, 650, 250);
            }
            if (Ted.crouchHeld) {
               ImageSet.drawImage(tedInstance.spriteBatch, Ted.downButtonPressed, 70, 410);
            } else {
               ImageSet.drawImage(tedInstance.spriteBatch,Ted. downButton, 70, 410);
            }
            // The pause icon is drawn with GameImage.draw at (750,5). pointerPressed opens the
            // pause menu for taps at x>=700 and y<=100, an area that covers it.
            GameImage.draw(painter,pauseImage, 750, 5); 
            
        } else if (state ==212) {
            // Same background tiling and layer order as play, but without HUD or buttons. The
            // player sprite is also drawn at its hit box position, which the state 212 update
            // moves up and then down.
            tedInstance.spriteBatch = painter;

               int bgWidth=Ted.currentBackground.getWidth();
   int viewportW=Ted.gameEngine.width;
      if (Ted.backgroundScrollX >= bgWidth) {
         Ted.backgroundScrollX =0;
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, Ted.backgroundScrollX, 0);
     
      } else if ((bgWidth - Ted.backgroundScrollX) < viewportW) {
           ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted.backgroundScrollX, 0);
          ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, (bgWidth - Ted.backgroundScrollX), 0);
       
      } else if (Ted.backgroundScrollX < -bgWidth) {
          Ted.backgroundScrollX = 0;
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, Ted.backgroundScrollX, 0);
     
      } else if (Ted.backgroundScrollX < 0) {
        ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted. backgroundScrollX, 0);
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, (-bgWidth - Ted. backgroundScrollX), 0);
        
      } else {
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted. backgroundScrollX, 0);
       
      }
            Ted.gameEngine.drawDeferredSprites(tedInstance.spriteBatch);
            Ted.currentMap.drawTiles( Ted.gameEngine.width,  Ted.gameEngine.height);
            Ted.gameEngine.drawSprites(tedInstance.spriteBatch);
        GameEngine.drawPlayer(tedInstance.spriteBatch);
            Ted.playerSprite.draw(tedInstance.spriteBatch, Ted.playerSprite.hitBox.left, Ted.playerSprite.hitBox.top);
       
        } else if (state == 214) {
            // drawSplash receives lives+1, matching the HUD's lives display, and the current level
            // number.
            drawSplash(painter,Ted.lives + 1,Ted.currentLevel);
        } else if (state ==203) {
            // The game-over image is loaded by name on each frame this state is rendered.
            ImageSet.drawImage(painter,ImageLoader.loadImage("gameover"), 0, 0);
        } else if (state ==201) {
            ImageSet.drawImage( painter,pauseMenuImage, 0, 0);
        } else if (state ==215) {
            drawFirstStory(painter);
        } else if (state == 216) {
            drawSecondStory(painter);
        } else if (state ==217) {
            tedInstance.spriteBatch = painter;

                 tedInstance.spriteBatch = painter;

               // Same tiling and layer order as play, without HUD or buttons, while the update for
               // state 217 walks the player to the right.
               int bgWidth=Ted.currentBackground.getWidth();
   int viewportW=Ted.gameEngine.width;
      if (Ted.backgroundScrollX >= bgWidth) {
         Ted.backgroundScrollX =0;
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, Ted.backgroundScrollX, 0);
     
      } else if ((bgWidth - Ted.backgroundScrollX) < viewportW) {
           ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted.backgroundScrollX, 0);
          ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, (bgWidth - Ted.backgroundScrollX), 0);
       
      } else if (Ted.backgroundScrollX < -bgWidth) {
          Ted.backgroundScrollX = 0;
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, Ted.backgroundScrollX, 0);
     
      } else if (Ted.backgroundScrollX < 0) {
        ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted. backgroundScrollX, 0);
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, (-bgWidth - Ted. backgroundScrollX), 0);
        
      } else {
         ImageSet.drawImage(tedInstance.spriteBatch,Ted. currentBackground, -Ted. backgroundScrollX, 0);
       
      }
            Ted.gameEngine.drawDeferredSprites(tedInstance.spriteBatch);
            Ted.currentMap.drawTiles( Ted.gameEngine.width,  Ted.gameEngine.height);
            Ted.gameEngine.drawSprites(tedInstance.spriteBatch);
        GameEngine.drawPlayer(tedInstance.spriteBatch);
             Ted.gameEngine.drawDeferredSprites(tedInstance.spriteBatch);
            Ted.currentMap.drawTiles( Ted.gameEngine.width,  Ted.gameEngine.height);
            Ted.gameEngine.drawSprites(tedInstance.spriteBatch);
              
        GameEngine.drawPlayer(tedInstance.spriteBatch);
                  
        }
    }

    /**
     * Nothing is drawn in the overlay pass, so every visible element of each state comes from
     * render.
     */
    @Override
    public final void renderOverlay(PolygonSpriteBatch painter) {

    }

    /**
     * Right and left set Ted's flags directly and clear the opposite one, so the last direction
     * pressed wins. Up, crouch and hit are passed to handleInput as named events. The codes are
     * acted on only in states 0, 203 and 201.
     */
    @Override
    public final void keyPressed(int keyCode) {
        if (state == 0 || state == 203 || state == 201) {
            if (keyCode == 806) {
                Ted.rightPressed = true;
                Ted.leftPressed = !true;
            } else if (keyCode == 804) {
                Ted.leftPressed = true;
                Ted.rightPressed = false;
            } else if (keyCode == 802) {
                tedInstance.handleInput("up");
            } else if (keyCode == 808) {
                tedInstance.handleInput("crouch");
            } else if (keyCode == 805) {
                tedInstance.handleInput("hit");
            }
        }
    }

    /**
     * Releases go to handleInput as "_release" events. Code 805 has no release here, so
     * shootPressed is cleared only by pointerUp in the shoot area or by resume.
     */
    @Override
    public final void keyReleased(int keyCode) {
        if (state == 0 || state == 203 || state == 201) {
            if (keyCode == 806) {
                tedInstance.handleInput("right_release");
            } else if (keyCode == 804) {
                tedInstance.handleInput("left_release");
            } else if (keyCode == 802) {
                tedInstance.handleInput("up_release");
            } else if (keyCode == 808) {
                tedInstance.handleInput("crouch_release");
            }
        }
    }

    @Override
    public final void update() {
        // Play step, in order: push-back on some levels, gravity on the player, each sprite's
        // update with removal, collision and gravity, respawn scrolling, the fall-off check, the
        // health check, and finally horizontal movement.
        if (state == 0) {
            // On levels 3, 8 and 24 the player is pushed back every frame by walkSpeed/2 (4/2=2
            // with the values set at load), and the player is held at x>=0.
            if (Ted.currentLevel == 3 || Ted.currentLevel == 8 || Ted.currentLevel == 24) {
                Player.pushBack(Ted.walkSpeed / 2);
                if (Ted.playerSprite.hitBox.left < 0) {
                    Ted.playerSprite.hitBox.left = 0;
                }
            }
            // gravityFrame flips on every update, so vertical speed grows by 1 only on every other
            // frame, up to maxFallSpeed (6 at load).
            if (tedInstance.gravityFrame) {
                if (Ted.playerSprite.velocity.posY < Ted.maxFallSpeed) {
                    Ted.playerSprite.velocity.posY++;
                }
            }
            tedInstance.gravityFrame = !tedInstance.gravityFrame;
            // Once the player is on the ground at full fall speed, it is moved down 1 px only if
            // three points one pixel below its feet are all free: 2 px in from each side and 18 px
            // in from the left.
            if (Ted.onGround && Ted.playerSprite.velocity.posY >= Ted.maxFallSpeed) {
                if (!Ted.gameEngine.isBlocked(Ted.playerSprite.hitBox.left + 2, Ted.playerSprite.hitBox.bottom + 1) && !Ted.gameEngine.isBlocked(Ted.playerSprite.hitBox.right - 2, Ted.playerSprite.hitBox.bottom + 1) && Ted.isTileClear( Ted.playerSprite.hitBox.left + 18,  Ted.playerSprite.hitBox.bottom + 1)) {
                    Ted.playerSprite.setPosition(Ted.playerSprite.hitBox.left, Ted.playerSprite.hitBox.top + 1);
                }
            }
            // ge.bounds keeps a copy of the sprite's hit box from before its update. If the
            // generic collision reports a hit, the box is rebuilt from this copy below, which
            // undoes that frame's move.
            GameEngine ge = Ted.gameEngine;
            for (int i = 0; i < ge.sprites.size(); i++) {
                Sprite cur = (Sprite) ge.sprites.elementAt(i);
                ge.bounds.left = cur.hitBox.left;
                ge.bounds.right = cur.hitBox.right;
                ge.bounds.top = cur.hitBox.top;
                ge.bounds.bottom = cur.hitBox.bottom;
                boolean hit = false;
                int result = -1;
                // behaviour picks the update routine, and any value not listed falls back to the
                // sprite's own update. The routine's result is then checked for the removal codes
                // 1002 and 1003.
                if (cur.behaviour == 99) {
                    result = Player.updateSprite(cur);
                } else if (cur.behaviour == 400) {
                    result = GenericEnemy.moveEnemy(cur);
                } else if (cur.behaviour == 401) {
                    result = Enemy1.update(cur);
                } else if (cur.behaviour == 406) {
                    result = Enemy6.update(cur);
                } else if (cur.behaviour == 409) {
                    result = Enemy9.moveEnemy(cur);
                } else if (cur.behaviour == 410) {
                    result = Enemy10.update(cur);
                } else if (cur.behaviour == 411) {
                    result = Enemy11.update(cur);
                } else if (cur.behaviour == 414) {
                    result = Enemy14.update(cur);
                } else if (cur.behaviour == 415) {
                    result = Enemy15.update(cur);
                } else if (cur.behaviour == 417) {
                    result = Enemy17.update(cur);
                } else {
                    result = cur.update();
                }

                // 1002 and 1003 both remove the sprite. 1002 also clears its Map.activated entry
                // when it is inactive and its column (spawnColumn*40) is outside the camera. For
                // example, spawnColumn 30 gives x=1200, which is outside a camera at 0 with width
                // 800.
                if (result == 1002) {
                    if (cur.spawnColumn != -1) {
                        if (!cur.defeated && (cur.spawnColumn * 40 < Ted.currentMap.cameraX || cur.spawnColumn * 40 > Ted.currentMap.cameraX + ge.width)) {
                            Map.activated[cur.spawnRow][cur.spawnColumn] = false;
                        }
                    }
                    // Removing at i shifts later sprites down one place, so i-- makes the loop
                    // visit the next sprite at the same index. continue skips collision and
                    // gravity for the removed sprite.
                    ge.sprites.removeElementAt(i);
                    i--;
                    continue;
                } else if (result == 1003) {
                    ge.sprites.removeElementAt(i);
                    i--;
                    continue;
                }
                // stop at the first sprite this one collides with
                for (int j = 0; j != ge.sprites.size(); j++) {
                    Sprite other = (Sprite) ge.sprites.elementAt(j);
                    // Every other sprite in the list is tested, including those before cur, so a
                    // pair can be tested once from each side in one frame.
                    if (cur != other) {
                        // The numbered enemy behaviours use their own test and response, and each
                        // response receives other first and cur second. Behaviours 411, 414, 415
                        // and 417 all use Enemy10.collide as the test before their own handler.
                        if (cur.behaviour == 401) {
                            if (Enemy1.collide(cur, other)) {
                                Enemy1.onStomp(other, cur);
                                break;
                            }
                        } else if (cur.behaviour == 406) {
                            if (Enemy6.collide(cur, other)) {
                                Enemy6.onStomp(other, cur);
                                break;
                            }
                        } else if (cur.behaviour == 409) {
                            if (Enemy9.checkCollision(cur, other)) {
                                Enemy9.onPlayerHit(other, cur);
                                break;
                            }
                        } else if (cur.behaviour == 410) {
                            if (Enemy10.collide(cur, other)) {
                                Enemy10.onStomp(other, cur);
                                break;
                            }
                        } else if (cur.behaviour == 411) {
                            if (Enemy10.collide(cur, other)) {
                                Enemy11.collide(other, cur);
                                break;
                            }
                        } else if (cur.behaviour == 414) {
                            if (Enemy10.collide(cur, other)) {
                                Enemy14.collide(other, cur);
                                break;
                            }
                        } else if (cur.behaviour == 415) {
                            if (Enemy10.collide(cur, other)) {
                                Enemy15.collide(other, cur);
                                break;
                            }
                        } else if (cur.behaviour == 417) {
                            if (Enemy10.collide(cur, other)) {
                                Enemy17.collide(other, cur);
                                break;
                            }
                        } else if (cur.collidesWith(other)) {
                            hit = Ted.overlaps(other, cur);
                            break;
                        }
                    }
                }
                if (hit) {
                    cur.hitBox = new RECT(ge.bounds.left, ge.bounds.top, ge.bounds.right, ge.bounds.bottom);
                    cur.updateHitBox();
                }
                // Sprite gravity: a sprite drops 6 px per frame while the point at its right edge,
                // 3 px below its bottom, is not blocked.
                if (cur.hasGravity) {
                    if (!ge.isBlocked(cur.hitBox.right, cur.hitBox.bottom + 3)) {
                        cur.setPosition(cur.hitBox.left, cur.hitBox.top + 6);
                    }
                }
                // Behaviour 501 uses collisionId as a countdown that falls by 1 each frame. Once
                // it is below 95, frameIndex is forced to 0 on every later frame.
                if (cur.behaviour == 501) {
                    cur.collisionId--;
                    if (cur.collisionId < 95) {
                        cur.frameIndex = 0;
                    }
                }
            }// for end

            // respawnPending keeps the player at one third of the screen width and scrolls the map and the
            // background instead. With a width of 800 the anchor is 266, so a spawn x of 300
            // scrolls the camera 34 px right. Levels 3 and 8 do not scroll here.
            if (Ted.respawnPending) {
                if (Ted.currentLevel != 3 && Ted.currentLevel != 8) {
                    if (Ted.spawnPoint.posX > Ted.gameEngine.width / 3) {
                        Ted.backgroundScrollX += Ted.spawnPoint.posX - Ted.gameEngine.width / 3;
                        Ted.currentMap.moveCamera(2, Ted.spawnPoint.posX - Ted.gameEngine.width / 3, Ted.gameEngine.width, Ted.gameEngine.height);
                        Ted.spawnPoint.posX= Ted.gameEngine.width / 3;
                    } else if (Ted.spawnPoint.posX < Ted.gameEngine.width / 3 && Ted.currentMap.cameraX > 0) {
                        Ted.backgroundScrollX += Ted.spawnPoint.posX - Ted.gameEngine.width / 3;
                        Ted.currentMap.moveCamera(1, Ted.gameEngine.width / 3 - Ted.spawnPoint.posX, Ted.gameEngine.width, Ted.gameEngine.height);
                        Ted.spawnPoint.posX = Ted.gameEngine.width / 3;
                    }
                }
                // The player is placed after any scrolling, so on a scrolling level it lands at
                // the one-third anchor rather than at the spawn x it was given.
                Ted.playerSprite.setPosition(Ted.spawnPoint.posX,  Ted.spawnPoint.posY);
                Ted.respawnPending = false;

            }
            // Falling to 50 px below the screen's bottom stops the music, plays a sound and
            // freezes level and input. The update thread then sleeps 3 s before respawning.
            if ( Ted.playerSprite.hitBox.top >=  Ted.gameEngine.height + 50) {
                GameApplication.stopMusic();
                GameApplication.playSfx(305);
                 Ted.levelRunning = false;
                 Ted.inputLocked = true;
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                Player.respawn();
            }
            // A health of zero or less ends the player's life on every frame that it stays
            // there.
            if ( Ted.health <= 0) {
                Player.die();
            }

            // Horizontal movement runs last, after the respawn, fall-off and health checks have
            // had their turn on the player.
            Ted.moveHorizontally();
        } else if (state ==202) {
        
            // Loading takes two update passes. The first starts the update thread and raises levelLoading
            // so that render shows the loading texture. The second pass does the actual loading.
            if (!activePlatform.levelLoading) {//not loaded yet
                PlatformService.startUpdateThread();
                activePlatform.levelLoading = true;
            } else {
                try {
                     Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                try {
                    // progress and holder both end up holding the platform, and progress is what
                    // the Map below is built with.
                    tedInstance.progress = (GameApplication) (tedInstance.holder = activePlatform);
                   Ted.canvas=this;
                   // Map is constructed with Ted.gameEngine further down, so the engine has to
                   // exist before that point.
                   Ted.gameEngine=new GameEngine(this);
                    System.out.println("GameInitialize successfully");
                    // An exception anywhere in this setup is printed and loading carries on. Later
                    // assignments in the block are then skipped and keep their previous values.
                    try {
                         Ted.gameOver = false;
                         Ted.levelRunning = true;
                         Ted.onGround = true;
                         Ted.extraJumps = 2;
                         Ted.flagV = false;
                         Ted.inputLocked = false;
                         Ted.flagE = false;
                        Ted. respawnPending = false;
                         Ted.playerInvulnerable = false;
                         Ted.backgroundScrollX = 0;
                         // walkSpeed is 4. It is used as the walk speed in state 217 and halved for
                         // the push-back.
                         Ted.walkSpeed = 1 + 3;
                         Ted.currentLevel = activePlatform.selectedLevel;
                         Ted.maxFallSpeed = 6;
                         Ted.lives = 5;
                         Ted.health = 50;
                         Ted.starCount = 0;
                         Ted.flagR = 1;
                         Ted.spawnPoint = new POINT((byte) 0);
                         Ted.counterT = 0;
                         // With RECT taking left, top, right and bottom, this box reaches 100 px
                         // past the 800x480 screen on the left, top and right, and 50 px past the
                         // bottom.
                         Ted.boundsRect = new RECT(-100, -100, 100 + 800, 50 + 480);
                         Ted.blockOffsetY = 0;
                         Ted.timedBlockVelocityY = 1;
                         Ted.timedBlockFrame = 0;
                         Ted.timedBlockFrameStart = 0;
                         Ted.throwsLeft = 3;
                         Ted.counterAb = 0;
                         Ted.deathStartTop = 0;
                         Ted.shootPressed = false;
                         Ted.rightPressed = false;
                         Ted.leftPressed = false;
                         Ted.crouchHeld = false;
                         Ted.upPressed = false;
                        Player.createPlayerSprite();

                         Ted.leftButton = ImageLoader.loadImage("left");
                         Ted.upButton = ImageLoader.loadImage("up");
                         Ted.rightButton = ImageLoader.loadImage("right");
                         Ted.downButton = ImageLoader.loadImage("down");
                         Ted.shootButton = ImageLoader.loadImage("shoot");
                         Ted.leftButtonPressed = ImageLoader.loadImage("left_p");
                         Ted.upButtonPressed = ImageLoader.loadImage("up_p");
                         Ted.rightButtonPressed = ImageLoader.loadImage("right_p");
                         Ted.downButtonPressed = ImageLoader.loadImage("down_p");
                         Ted.shootButtonPressed = ImageLoader.loadImage("shoot_p");
                         Ted.shootButtonDisabled = ImageLoader.loadImage("shoot_no_available");
                         Ted.playerMarker = ImageSet.tryLoadImage("player/marker.png");

                         Ted.currentMap = new Map( Ted.gameEngine,tedInstance.progress);

                         // map.dat holds a level number as text, stored as lastLevel. The exit
                         // walk compares it with currentLevel to decide when the second story
                         // plays. A value parseInt cannot read throws and is only printed.
                         Ted.lastLevel = Integer.parseInt(ResourceReader.readAsString("/map.dat"));
                         // Level n reads the file "map" + n + ".dat" (map7.dat for level 7), and
                         // loadBackground receives the same number.
                         Ted.currentMap.loadMap("map" +  Ted.currentLevel + ".dat");
                         Ted.currentBackground =  Ted.loadBackground( Ted.currentLevel);
                        GenericBlock.loadImages();
                        GenericEnemy.loadImages();
                        Enemy1.loadImages();
                        Enemy9.loadImages();
                        Enemy14.loadImages();
                        Enemy15.loadImages();
                        Enemy17.loadImages();
                    } catch (Exception ex) {
                        System.out.println("Ted.cs" + ex);
                    }
                    System.out.println("game started-------->");
                } catch (Exception ex) {
                    System.out.println("error:gamestart:" + ex);
                }
                Ted.levelRunning = true;

                // A selectedLevel of 1 plays the opening story first. Any other level goes straight
                // to its splash.
                if (activePlatform.selectedLevel == 1) {
                    startFirstStory();
                } else {
                    state = 214;
                }

                // The update thread stops and levelLoading clears only after state has moved on,
                // so render goes straight from the loading texture to the story or the splash.
                PlatformService.stopUpdateThread();
                activePlatform.levelLoading = false;
            }



        } else if (state == 212) {

            // The death scene raises the player 3 px per frame until 70 px above deathStartTop.
            // deathStartTop is then set to 99999 so that yOffset stays at 70 or more, and the player
            // falls 9 px per frame until 32 px below the screen, then respawns.
            int yOffset =  Ted.deathStartTop -  Ted.playerSprite.hitBox.top;
            if (yOffset < 70) {
                 Ted.playerSprite.setState(7, false, -1);
                 Ted.playerSprite.hitBox.top -= 3;
            } else {
                 Ted.deathStartTop = 99999;
                if ( Ted.playerSprite.hitBox.top - 32 <  Ted.gameEngine.height) {
                     Ted.playerSprite.setState(7, false, -1);
                     Ted.playerSprite.hitBox.top += 9;
                } else {
                    // Respawn happens once the top is at least 32 px below the screen height. With
                    // a height of 480, that is a top of 512 or more.
                    Player.respawn();
                }
            }
        } else if (state ==215) {

            // Story scene one: each sprite runs its own update every frame, and the x positions of
            // the ghost and the runner trigger the next steps.
            runner.update();
            babyOne.update();
            babyTwo.update();
            ghost.update();
            // From the moment the ghost is left of x=640, both babies are set to animation 1 with
            // x velocity -1. This is repeated on every later frame with the same values.
            if (ghost.hitBox.left < 640) {
                babyOne.velocity.posX = -1;
                babyTwo.velocity.posX = -1;
                babyOne.setState(1, false, -1);
                babyTwo.setState(1, false, -1);
            }

            // Left of x=150, the first baby is moved to y=-200, which puts it above the screen,
            // and the ghost is turned around at speed 2 with its top set to 296.
            if (ghost.hitBox.left < 150) {
                babyOne.hitBox.top = -200;
                ghost.velocity.posX = 2;
                ghost.hitBox.top = 296;
                ghost.setState(1, false, -1);
            }

            // Past x=850 the runner ends the scene. State goes to the splash, and the scene's
            // images and sprites are nulled, so the 215 branches must not run again without
            // startFirstStory.
            if (runner.hitBox.left > 850) {
                state = 214;
                runRightFrames = null;
                ghostRightFrames = null;
                ghostFrames = null;
                babyLeftFrames = null;
                babyFrames = null;


                background = null;
                tileImage = null;
                ghost = null;
                babyTwo = null;
                babyOne = null;

                runner = null;


            }
        } else if (state ==216) {
            // collisionId 119 marks the scene as finished. drawSecondStory then shows the end
            // image, while this update sleeps 6 s and opens the menu.
            if (runner.collisionId == 119) {
                try {
                    Thread.sleep(6000);
           
                } catch (Exception ex) {
                }
           GameApplication.openMenu();
            } else {
                runner.update();
                babyTied.update();
                ghost.update();

                // Past x=500 the runner stops. collisionId 69 keeps this block from running twice.
                // The ghost is set to animation 1, shifted 30 px right with its top at 277, and
                // given collisionId 20 as a countdown.
                if (runner.hitBox.left > 500 && runner.animation != 1 && runner.collisionId != 69) {
                    runner.setState(1, false, -1);
                    runner.velocity.posX = 0;
                    ghost.setState(1, false, -1);
                    ghost.velocity.posX = 0;
                    ghost.hitBox.top = 277;
                    ghost.hitBox.left += 30;
                    ghost.collisionId = 20;
                    runner.collisionId = 69;
                }

                // The ghost's collisionId is lowered in the same frame it is set to 20 and in each
                // frame after, so it reaches -1 after 21 decrements. On the next frame the ghost
                // flies up and right while the runner and the tied baby move left.
                if (ghost.animation == 1 && ghost.collisionId < 0) {
                    ghost.velocity.posX = 3;
                    ghost.velocity.posY = -2;
                    runner.setState(2, false, -1);
                    runner.velocity.posX = -2;
                    babyTied.setState(0, false, -1);
                    babyTied.velocity.posX = -2;
                } else {
                    ghost.collisionId--;
                }
                // When the runner, in animation 2, has gone past x=-100, collisionId 119 is set
                // and the next update takes the ending branch.
                if (runner.hitBox.left < -100 && runner.animation == 2) {
                    runner.collisionId = 119;
                }
            }
        } else if (state == 217) {
           // Exit walk: the player moves right by walkSpeed each frame. The walk ends when the
           // player is 10 px past the right edge or after 200 frames, whichever comes first.
           Ted.playerSprite.setState(3, false, -1);
           Ted.playerSprite.setPosition(Ted.playerSprite.hitBox.left + Ted.walkSpeed, Ted.playerSprite.hitBox.top);
            Ted.playerSprite.update();
            Ted.exitWalkFrames++;
            if (Ted.playerSprite.hitBox.left - 10 > Ted.gameEngine.width || Ted.exitWalkFrames > 200) {
                Ted.exitWalkFrames = 0;
                // After the level whose number matches map.dat, the second story replaces the next
                // level.
                if (Ted.currentLevel == Ted.lastLevel) {
                    Ted.canvas.startSecondStory();
                } else {
                 // Otherwise, after a 2 s sleep, an ad is shown from the "start" slot or else the
                 // "middle" slot, with GameLauncher.pendingAction set to 53 first. advanceLevel
                 // runs directly only when neither slot is ready.
                 PlatformService.sleepThread(2000);
                    if (Tracker.isAdReady("start")) {
                         GameLauncher.pendingAction = 53;
                        Tracker.showAdIfReady("start");
                        Tracker.requestAd("end");
                    } else if (Tracker.isAdReady("middle")) {
                         GameLauncher.pendingAction = 53;
                        Tracker.showAdIfReady("middle");
                    } else {
                        tedInstance.advanceLevel();
                    }
                }
            }
        } else if (state == 214) {

            // The countdown runs only after render has drawn the splash. There are two 2 s delays,
            // and before each one the code waits out any platform pause. pendingEvent is checked
            // again after each wait, because pause resets it and that must stop the switch to
            // play.
            if (pendingEvent.equals("splashDrawn")) {
                while (activePlatform.isPaused) {
                    try {
                        Thread.sleep(50);
                    } catch (Exception ex) {
                    }
                }
                if (pendingEvent.equals("splashDrawn")) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    while (activePlatform.isPaused) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception ex) {
                        }
                    }
                    if (pendingEvent.equals("splashDrawn")) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                        pendingEvent = "";
                        state = 0;

                        // Levels 4, 13, 17, 20, 22 and 24 start music 302, and every other level
                        // starts 301. Both play from the moment state becomes 0.
                        if (Ted.currentLevel == 4 || Ted.currentLevel == 13 || Ted.currentLevel == 17 || Ted.currentLevel == 20 || Ted.currentLevel == 22 || Ted.currentLevel == 24) {
                            GameApplication.playMusic(302);
                        } else {
                            GameApplication.playMusic(301);
                        }
                    }
                }
            }


        }

    }

    /**
     * Tap areas are tested in order, and the first match wins: right x 115-300, y 70-400; jump
     * x>=560, y>=340; shoot x>=560, y 180-340; left x 0-115, y 70-400; crouch x 40-180, y>=400;
     * pause x>=700, y<=100. A tap at (150,400) lies in both right and crouch and counts as right.
     */
    @Override
    public final void pointerPressed(int pointer, int x, int y) {
        System.out.println(x + ",,,," + y);
        if (state == 0 || state == 203 || state == 201) {
            if (state == 201) {
                // The pause menu's two rows share x 250-600. y 200-250 resumes play, and y 250-300
                // leaves for the menu. y=250 matches resume first.
                if (x >= 250 && x <= 600) {
                    if (y >= 200 && y <= 250) {
                        GameApplication.resumeMusic();
                        state = 0;
                        GameApplication.playSelectSound();
                        Ted.levelRunning = true;
                    } else if (y >= 250 && y <= 300) {
                        GameApplication.stopMusic();
                        GameApplication.playSelectSound();
                        GameApplication.openMenu();
                    }
                }
            } else if (state == 203) {
                GameApplication.stopMusic();
                GameApplication.playSelectSound();
                GameApplication.openMenu();
            } else if (x >= 115 && x <= 300 && y >= 70 && y <= 400) {
                keyPressed(806);//right
            } else if (x >= 560 && y >= 340) {
                keyPressed(802);//up
                Ted.upPressed = true;
                // Only the jump press records its pointer id, which pointerUp uses to tell the
                // jump finger's release from other fingers.
                touchId = pointer;
            } else if (x >= 560 && y >= 180 && y <= 340) {
                // shootPressed selects the pressed shoot image.
                keyPressed(805);//hit
                Ted.shootPressed = true;
            } else if (x >= 0 && x <= 115 && y >= 70 && y <= 400) {
                keyPressed(804);//left
            } else if (x >= 40 && x <= 180 && y >= 400) {
                keyPressed(808);//down
            } else if (x >= 700 && y <= 100) {
                GameApplication.pauseMusic();
                state = 201;
                GameApplication.playSelectSound();
            }
        }
    }

    /**
     * Releases are matched by position, not by the finger that pressed. In the jump area up is
     * released, and in the shoot area shootPressed clears. Elsewhere, the finger stored in touchId
     * is only forgotten. Any other release clears upPressed and sends a release for each of right,
     * left and crouch that is still held.
     */
    @Override
    public final void pointerUp(int pointer, int x, int y) {
        if (state == 0) {
            if (x >= 560 && y >= 340) {
                keyReleased(802);//up
                touchId = -1;
            } else if (x >= 560 && y >= 180 && y <= 340) {
                Ted.shootPressed = false;
            } else if (pointer == touchId && pointer != -33) {
                touchId = -1;
            } else {
                Ted.upPressed = false;
                if (Ted. rightPressed) {
                    tedInstance.handleInput("right_release");
                }
                if (Ted.leftPressed) {
                    tedInstance.handleInput("left_release");
                }
                if (Ted.crouchHeld) {
                    tedInstance.handleInput("crouch_release");
                }
            }
        }
    }

    /**
     * keyPressed clears the opposite direction flag, so dragging from one strip into the other
     * switches direction without a release.
     */
    @Override
    public final void pointerDragged(int x, int y) {
        // A drag onto right or left starts movement. Other buttons react to pointerPressed.
        if (state == 0) {
            if (x >= 115 && x <= 300 && y >= 70 && y <= 400) {
                keyPressed(806);//right
            } else if (x >= 0 && x <= 115 && y >= 70 && y <= 400) {
                keyPressed(804);//left
            }
        }
    }

    /**
     * All held-button flags are cleared so no input stays set from before the pause. Music resumes
     * here only in the two story states, while play resumes through the pause menu's resume row.
     */
    @Override
    public final void resume() {
        active = true;
        if (state == 215 || state ==216) {
            GameApplication.resumeMusic();
        }
         Ted.shootPressed = false;
         Ted.rightPressed = false;
         Ted.leftPressed = false;
         Ted.crouchHeld = false;
         Ted.upPressed = false;
    }

    /**
     * Stops the level, drops the engine's sprite list and Ted's resources, then clears the static
     * images and tedInstance. It has to be the last call on this canvas, because render and update
     * both read tedInstance and the engine's sprites.
     */
    @Override
    public final void dispose() {
         Ted.levelRunning = false;
running=false;
        GameEngine ge =  Ted.gameEngine;
        for (int i = 0; i < ge.sprites.size(); i++) {
            ge.sprites.elementAt(i);
        }
        ge.sprites = null;

        Ted.releaseResources();
        pauseMenuImage = null;
        overlayOne = null;
        overlayTwo = null;
        overlayThree = null;
        overlayFour = null;
        tedInstance=null;
    }

    /**
     * Resetting pendingEvent stops a splash countdown at its next check. The next splash render
     * sets it again, so the countdown restarts from the beginning. Play goes to the pause menu,
     * and story music is paused.
     */
    @Override
    public final void pause() {
        pendingEvent = "";
        active = false;
        if (state == 215 || state == 216) {
            GameApplication.pauseMusic();
        }
        if (state== 0) {
            GameApplication.pauseMusic();
            state = 201;
            GameApplication.playSelectSound();
        }
    }

    /**
     * The first number is drawn at (500,245) and the second at (455,163). render passes lives+1
     * and then currentLevel. pendingEvent is set only after both numbers have been drawn.
     */
    private void drawSplash( PolygonSpriteBatch painter,int lives, int level) {
        try {
           GameImage.draw(painter,ImageSet.tryLoadImage("splash"), 0, 0);
            GameImage[] letters = MyFont.toGlyphs(String.valueOf(lives));
            int xOffset = 0;
            for (int i = 0; i < MyFont.glyphCount; i++) {
               GameImage.draw(painter,letters[i], xOffset + 500, 245);
                xOffset += letters[i].getWidth() + 1;
            }
            letters = MyFont.toGlyphs(String.valueOf(level));
            xOffset = 0;
            for (int i = 0; i < MyFont.glyphCount; i++) {
               GameImage.draw(painter,letters[i], xOffset + 455, 163);
                xOffset += letters[i].getWidth() + 1;
            }
            // The flag is set only after a 10 ms sleep. An exception anywhere above it skips the
            // flag, leaving the state 214 update waiting.
            Thread.sleep(10);
            pendingEvent = "splashDrawn";
        } catch (Exception ex) {
            System.out.println( "splash:" + ex);
        }
    }

    /**
     * Draws the first scene: background, then 20 ground tiles 40 px apart at y=440 (covering x 0
     * to 800), then the sprites with fixed downward offsets added to their hit box tops.
     */
    private void drawFirstStory( PolygonSpriteBatch g) {
        
       GameImage.draw(g, background,0, 0);
        for (loopIndex = 0; loopIndex < 20; loopIndex++) {
            GameImage.draw(g, tileImage, loopIndex * 40, 440);
        }
        runner.draw(g, runner.hitBox.left, runner.hitBox.top + 102);
        babyOne.draw(g, babyOne.hitBox.left, babyOne.hitBox.top + 105);
        babyTwo.draw(g, babyTwo.hitBox.left, babyTwo.hitBox.top + 105);
        ghost.draw(g, ghost.hitBox.left, ghost.hitBox.top + 102);
    }

    /**
     * Sets state 215, loads and slices the scene's frames, and builds the runner, two babies and
     * ghost off screen. Music 303 starts once the platform is no longer paused.
     */
    private void startFirstStory() {
          state=215;
        try {
            runRightFrames =ImageSet. cropRow(ImageLoader.loadImage("player/runRight"), 6, 51, 62);
          
            babyFrames = ImageSet.cropGrid(ImageLoader.loadImage("story/baby"),0,6,1, 23, 30);
            babyLeftFrames =ImageSet. cropRow(ImageLoader.loadImage("story/baby_left"), 6,  23, 30);
            ghostFrames = ImageSet.cropGrid(ImageLoader.loadImage("story/ghost"),0,5,1, 30, 43);                  
            ghostRightFrames = ImageSet.cropRow(ImageLoader.loadImage("story/ghost_right"), 5,  30, 43);
            tileImage = ImageSet.cropImage(ImageLoader.loadImage("blocks/t1"), 40,0, 40, 40);
            background = ImageLoader.loadImage("bg/bg1");
        } catch (Exception ex) {
            System.out.println("story:" + ex);
        }
        ImageSet isetRunnerRight = new ImageSet(1);
        isetRunnerRight.addFrame(runRightFrames, 600);
        // This bounds box is shared by all four sprites. It spans x -2000 to 2000 and y 0 to 600,
        // which contains the start positions -1600 and 1400.
        RECT bounds = new RECT(-2000, 0, 2000, 400 + 200);
        runner = new Sprite(isetRunnerRight, 0, 0, bounds, 3, -1);
        runner.setPosition(-400 - 1200, 280);
        runner.setVelocity(2, 0);
        ImageSet isetBaby = new ImageSet(2);
        isetBaby.addFrame(babyFrames, 600);
        isetBaby.addFrame(babyLeftFrames, 600);
        // Both babies share the one ImageSet built here. babyOne starts at x=0 and babyTwo at
        // x=-30, both at y=305 moving right at speed 1.
        babyOne = new Sprite(isetBaby, 0, 0, bounds, 3, -1);
        babyOne.setPosition(0, 305);
        babyOne.setVelocity(1, 0);
        babyTwo = new Sprite(isetBaby, 0, 0, bounds, 3, -1);
        babyTwo.setPosition(-30, 305);
        babyTwo.setVelocity(1, 0);
        ImageSet isetGhost = new ImageSet(2);
        isetGhost.addFrame(ghostFrames, 500);
        isetGhost.addFrame(ghostRightFrames, 500);
        ghost = new Sprite(isetGhost, 0, 0, bounds, 3, -1);
        ghost.setPosition(400 + 1000, 294 + 2);
        ghost.setVelocity(-2, 0);
        // Blocks the calling thread in 50 ms steps while the platform is paused, so the music
        // starts only after the pause ends.
        while (activePlatform.isPaused) {
            try {
                Thread.sleep(50);
            } catch (Exception ex) {
            }
        }
        GameApplication.playMusic(303);

    }

    /**
     * Once runner.collisionId is 119, only the end image is drawn. Before that, the layout follows
     * drawFirstStory, with the tied baby in place of the two babies and the runner drawn 100 px
     * down instead of 102.
     */
    private void drawSecondStory( PolygonSpriteBatch g) {
        if (runner.collisionId == 119) {
         GameImage.draw(g,endImage, 0, 0);
        } else {
           GameImage.draw(g, background,0, 0);
            for ( loopIndex = 0; loopIndex < 20; loopIndex++) {
                GameImage.draw(g, tileImage, loopIndex * 40, 440);
            }
            runner.draw(g, runner.hitBox.left, runner.hitBox.top + 100);
            babyTied.draw(g, babyTied.hitBox.left, babyTied.hitBox.top + 105);
            ghost.draw(g, ghost.hitBox.left, ghost.hitBox.top + 102);
        }
    }

    /**
     * Public because the state 217 update calls it through Ted.canvas after the last level. It
     * sets state 216 and builds the runner, tied baby and ghost, with the runner entering from
     * x=-61-489=-550 at speed 4 toward the stop at x>500.
     */
    public final void startSecondStory() {
        state =216;
        try {
            runRightFrames = ImageSet.cropRow(ImageLoader.loadImage("player/runRight"), 6, 51, 62);
            runLeftFrames = ImageSet.cropGrid(ImageLoader.loadImage("player/runLeft"),0, 6,1, 51, 62);
            kickFrames = ImageSet.cropGrid(ImageLoader.loadImage("player/kick"),0, 1,1, 78, 60);
            babyFrames = ImageSet.cropRow(ImageLoader.loadImage("story/baby_left"), 6, 23, 30);
            tiedFrames = ImageSet.cropGrid(ImageLoader.loadImage("story/tied"), 0,1,1, 11, 31);
            ghostFrames = ImageSet.cropRow(ImageLoader.loadImage("story/e4_right"), 5,  30, 43);
            kickedFrames = ImageSet.cropGrid(ImageLoader.loadImage("story/kicked"),0, 1,1, 42, 44);
            tileImage = ImageSet.cropImage(ImageLoader.loadImage("blocks/t2"), 40,0, 40, 40);
            background = ImageLoader.loadImage("bg/bg25");
            endImage = ImageLoader.loadImage("story/end");
            creditsImage = ImageLoader.loadImage("story/credits");

        } catch (Exception ex) {
            System.out.println("story2:" + ex);

        }
        ImageSet isetRunner = new ImageSet(3);
        isetRunner.addFrame(runRightFrames, 600);
        isetRunner.addFrame(kickFrames, 0);
        isetRunner.addFrame(runLeftFrames, 600);
        // This bounds box is shared by the three sprites. It spans x -1000 to 1000 and y 0 to 400,
        // which contains the runner's start at -550.
        RECT bounds = new RECT(-1000, 0, 1000, 400);
        runner = new Sprite(isetRunner, 0, 0, bounds, 3, -1);
        runner.setPosition(-61 - 489, 280 + 2);
        runner.setVelocity(4, 0);
        ImageSet isetBaby = new ImageSet(2);
        isetBaby.addFrame(babyFrames, 600);
        isetBaby.addFrame(tiedFrames, 0);
        // babyTied is built with 1 as its second argument, unlike the other sprites, and stands
        // still at x=600 until update gives it state 0 and velocity -2.
        babyTied = new Sprite(isetBaby, 1, 0, bounds, 3, -1);
        babyTied.setPosition(600, 307);
        babyTied.setVelocity(0, 0);
        ImageSet isetGhost = new ImageSet(2);
        isetGhost.addFrame(ghostFrames, 500);
        isetGhost.addFrame(kickedFrames, 0);
        ghost = new Sprite(isetGhost, 0, 0, bounds, 3, -1);
        ghost.setPosition(0, 294 + 2);
        ghost.setVelocity(2, 0);
        // Waits out a platform pause in 50 ms steps, then starts music 304 for the final scene.
        while (activePlatform.isPaused) {
            try {
                Thread.sleep(50);
            } catch (Exception ex) {
            }
        }
        GameApplication.playMusic(304);

    }
}
