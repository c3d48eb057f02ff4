/*
 * Drives the player sprite held in Ted's static fields: it builds the sprite's animation set and
 * then moves, jumps, throws, crouches, takes hits, dies and respawns. updateSprite runs the
 * per-step motion. State is shared through Ted and MyCanvas.state, so createPlayerSprite must run
 * before any method that reads Ted.playerSprite. Horizontal moves either shift the sprite or
 * scroll the map camera together with backgroundScrollX, which keeps the player near the left
 * third of the screen. When an ad is ready, respawn and game over store a
 * GameLauncher.pendingAction code instead of finishing their work themselves.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageLoader;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.services.Tracker;
import com.taltavik.game.GameLauncher;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.PlatformService;

public class Player implements Constant{

    Player() {
    }
 
    public static void createPlayerSprite() {
        try {
            // If any load throws, the handler below only prints the error, so Ted.playerSprite is
            // left as it was and no sprite is registered.
            ImageSet playerFrames = new ImageSet(13);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/standLeft"), 0, 1, 1, 28, 62), 0);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/standRight"), 0, 1, 1, 28, 62), 0);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/runLeft"), 0, 6, 1, 51, 62), 600);
            playerFrames.addFrame(ImageSet.cropRow(ImageLoader.loadImage("player/runRight"), 6, 51, 62), 600);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/jumpLeft"), 0, 1, 1, 39, 62), 0);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/jumpRight"), 0, 1, 1, 39, 62), 0);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/throw_r.png"), 0, 2, 1, 38, 62), 300);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/dead.png"), 0, 1, 1, 35, 62), 0);
            playerFrames.addFrame(ImageSet.cropRow(ImageLoader.loadImage("player/throw_l.png"), 2, 38, 62), 300);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/crouch_r.png"), 0, 1, 1, 36, 62), 0);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/crouch_l.png"), 0, 1, 1, 36, 62), 0);
            playerFrames.addFrame(ImageSet.cropGrid(ImageLoader.loadImage("player/dead"), 0, 1, 1, 1, 1), 0);
            RECT playerBounds = new RECT(0, -200, Ted.gameEngine.width, Ted.gameEngine.height + 200);
            Ted.playerSprite = new Sprite(playerFrames, 1, 0, playerBounds, 0, 99);
            Ted.playerSprite.setPosition(0, 0);
            Ted.playerSprite.setVelocity(0, 0);
            Ted.gameEngine.addSprite(Ted.playerSprite);
        } catch (Exception _ex) {
            System.out.println("error:" + _ex);

        }
    }

    public static void moveLeft(int speed) {
        Sprite player = Ted.playerSprite;
        GameEngine engine = Ted.gameEngine;
        Map map = Ted.currentMap;

        // The run animation is chosen only on the ground, so moving left in the air keeps the
        // current animation.
        if (Ted.onGround) {
            player.setState(2, false, -1);
        }

        // While the camera is scrolled right, moving left scrolls the map back instead of moving
        // the sprite; the sprite itself moves only once cameraX is 0. Both paths probe the point
        // speed px left of the hitbox and 3 px above its bottom.
        if (map.cameraX > 0 && !engine.isBlocked(player.hitBox.left - speed, player.hitBox.bottom - 3)) {
            Ted.backgroundScrollX -= speed;
            map.moveCamera(1, speed, engine.width, engine.height);
        } else if (player.hitBox.left > 0 && !engine.isBlocked(player.hitBox.left - speed, player.hitBox.bottom - 3)) {
            player.setPosition(player.hitBox.left - speed, player.hitBox.top);
        }
    }

    public static void walkLeft(int distance) {
        Sprite player = Ted.playerSprite;
        GameEngine engine = Ted.gameEngine;

        if (Ted.onGround) {
            player.setState(2, false, -1);
        }

        // Unlike moveLeft, this never scrolls the camera; it only shifts the sprite when the probe
        // point is free.
        if (player.hitBox.left > 0 && !engine.isBlocked(player.hitBox.left - distance, player.hitBox.bottom - 3)) {
            player.setPosition(player.hitBox.left - distance, player.hitBox.top);
        }
    }

    public static void moveRight(int speed) {
        Sprite player = Ted.playerSprite;
        GameEngine engine = Ted.gameEngine;
        Map map = Ted.currentMap;

        if (Ted.onGround) {
            player.setState(3, false, -1);
        } else if (MyCanvas.state != 217) {
            player.setState(5, false, -1);
        }

        // The sprite moves while its left edge is in the left third of the engine width, and past
        // that the map scrolls instead. E.g. with width 800 the sprite moves until its left edge
        // reaches 266, and each later step scrolls by speed.
        if (player.hitBox.left < engine.width / 3 && !engine.isBlocked(player.hitBox.right + speed, player.hitBox.bottom - 3)) {
            player.setPosition(player.hitBox.left + speed, player.hitBox.top);
        } else if (!engine.isBlocked(player.hitBox.right + speed, player.hitBox.bottom - 3)) {
            Ted.backgroundScrollX += speed;
            map.moveCamera(2, speed, engine.width, engine.height);
        }
    }

    public static void pushBack(int pushAmount) {
        Ted.backgroundScrollX += pushAmount;
        Ted.currentMap.moveCamera(2, pushAmount, Ted.gameEngine.width, Ted.gameEngine.height);

        // While left is held, only the camera scrolls and the sprite keeps its screen position.
        if (!Ted.leftPressed) {
            Ted.playerSprite.setPosition(Ted.playerSprite.hitBox.left - pushAmount, Ted.playerSprite.hitBox.top);
        }
    }

    public static void walkRight(int distance) {
        Sprite player = Ted.playerSprite;
        GameEngine engine = Ted.gameEngine;

        if (Ted.onGround) {
            player.setState(3, false, -1);
        } else if (MyCanvas.state != 217) {
            player.setState(5, false, -1);
        }

        // There is no block test here; the sprite moves as long as its left edge plus 40 is still
        // left of the engine width.
        if (player.hitBox.left + 40 < engine.width) {
            player.setPosition(player.hitBox.left + distance, player.hitBox.top);
        }
    }

    public static void jump() {
        Sprite player = Ted.playerSprite;
        int animation = player.animation;

        // States 0 and 2 switch to 4 and states 1 and 3 to 5; any other state keeps its animation
        // but still gets the jump velocity.
        if (animation == 0 || animation == 2) {
            player.setState(4, false, -1);
        } else if (animation == 1 || animation == 3) {
            player.setState(5, false, -1);
        }

        // Negative y is upward, because updateSprite treats a positive velocity.posY as falling.
        player.setVelocity(0, -12);

        GameApplication.playSfx(314);
    }
    
    public static void throwItem() {
        if (Ted.throwsLeft > 0) {
            Ted.throwsLeft--;
            Sprite player = Ted.playerSprite;
            GameApplication.playSfx(317);

            int animation = player.animation;

            // Both branches build a fresh two-frame shot from the same images and spawn it 10 px
            // below the player's top edge. States 0, 2 and 4 throw with x velocity -7, states 1, 3
            // and 5 with +8, and both drop 1 px per step.
            if (animation == 0 || animation == 2 || animation == 4) {
              
                ImageSet shotFrames = new ImageSet(2);
                shotFrames.addFrame(GenericBlock.tomato, 400);
                shotFrames.addFrame(GenericBlock.animatedBl, 400);
                player.setState(8, false, 1);
                Sprite shot = new Sprite(shotFrames, 0, 0, Ted.boundsRect, 3, 707);
                shot.setPosition(player.hitBox.left, player.hitBox.top + 10);
                shot.setVelocity(-7, 1);

                Ted.gameEngine.addSprite(shot);

            } else if (animation == 1 || animation == 3 || animation == 5) {

                
                ImageSet shotFrames = new ImageSet(2);
                shotFrames.addFrame(GenericBlock.tomato, 400);
                shotFrames.addFrame(GenericBlock.animatedBl, 400);
                player.setState(6, false, 1);
                Sprite shot = new Sprite(shotFrames, 0, 0, Ted.boundsRect, 3, 707);
                shot.setPosition(player.hitBox.left, player.hitBox.top + 10);
                shot.setVelocity(8, 1);

                Ted.gameEngine.addSprite(shot);
            }
        }
    }

    public static void crouch() {
        if (Ted.playerSprite.animation == 1) {
            Ted.playerSprite.setState(9, false, -1);
        } else if (Ted.playerSprite.animation == 0) {
            Ted.playerSprite.setState(10, false, -1);
        }

        Ted.crouchHeld = true;
    }
    //player die event

    public static void takeHit(Sprite s) {
        // Damage equals the hitting sprite's strength; health is clamped to 0 before die is
        // called.
        Ted.health-=s.strength;
        
        // While health stays above 0 the player becomes invulnerable with a timer of 60. E.g.
        // health 50 hit with strength 20 leaves 30, and a later hit of 40 gives -10, which is
        // clamped to 0 before die is called.
        if(Ted.health>0){
            Ted.playerInvulnerable=true;
            Ted.invulnerableTimer=60;
            GameApplication.playSfx(313);
        }else{
            Ted.health=0;
            die();
        }
    }
    
    public static void die() {

        // Once inputLocked is set below, later calls do nothing until resetState clears it;
        // nothing runs either while canvas.sceneDone is set.
        if (!Ted.inputLocked && !Ted.canvas.sceneDone) {
            GameApplication.stopMusic();
            GameApplication.playSfx(305);
            Ted.inputLocked = true;
            Sprite player = Ted.playerSprite;
            try {
                player.setState(7, false, -1);
                try {
                // This blocks the calling thread for 500 ms with the death animation set, before
                // the death height is recorded and the state moves to 212.
                Thread.sleep(500);
            } catch (Exception e1) {
            }
                Ted.deathStartTop = Ted.playerSprite.hitBox.top;
                Ted.levelRunning = false;
                MyCanvas.state = 212;
            } catch (Exception _ex) {
                System.out.println("Error:ed32" + _ex);
            }
        }
    }

    /**
     * Set while respawn runs so overlapping calls are ignored. Only resetState and the game-over
     * path clear it, so on the ad path it stays set until resetState runs.
     */
    static boolean busy = false;

    public static void respawn() {

        if (!busy) {
            busy = true;
            // Blocks the caller for 3 s before the player is restored.
            PlatformService.sleepThread(3000);
            Ted.canvas.leftHeld = true;
            Sprite player = Ted.playerSprite;
            player.setState(1, false, -1);
            player.setVelocity(0, 0);
            Ted.onGround = true;
            Ted.extraJumps = 2;
            // E.g. 1 life left becomes 0 and the player still respawns, while 0 becomes -1 and
            // ends the game.
            Ted.lives--;

            if (Ted.lives < 0) {
                busy = false;
                showGameOver();
            } else {
                Ted.resetSpawnPoint();
                // With a start ad ready, code 51 is stored, the ad is shown and middle and end ads
                // are requested; resetState is not called on this path.
                if (Tracker.isAdReady("start")) {
                    GameLauncher.pendingAction = 51;
                    Tracker.showAdIfReady("start");
                    Tracker.requestAd("middle");
                    Tracker.requestAd("end");
                } else {
                    resetState();
                }
            }
        }
    }

    public static void resetState() {
        busy = false;
        Ted.inputLocked = false;
        // Health restarts at 50 on every respawn.
        Ted.health = 50;
        Ted.playerInvulnerable = false;
        Ted.leftPressed = false;
        Ted.rightPressed = false;
        Ted.respawnPending = true;
        Ted.levelRunning = true;
        Ted.canvas.leftHeld=false;

        // State 214 is set only while the game is not over.
        if (!Ted.gameOver) {
            MyCanvas.state = 214;
        }
    }

    public static void showGameOver() {
        // The start ad is tried first, then the middle one; either way code 52 is stored and
        // levelRunning and gameOver are left alone. Only when no ad is ready does the game end
        // here, with state 203.
        if (Tracker.isAdReady("start")) {
            GameLauncher.pendingAction = 52;
            Tracker.showAdIfReady("start");
            Tracker.requestAd("end");
        } else if (Tracker.isAdReady("middle")) {
            GameLauncher.pendingAction = 52;
            Tracker.showAdIfReady("middle");
        } else {
            Ted.levelRunning = false;
            Ted.gameOver = true;
            MyCanvas.state = 203;
        }
    }

    /**
     * One physics step: advance animation, stop downward motion on ground under the sprite, clamp
     * to clipRect, then scroll the camera.
     */
    public static int updateSprite(Sprite sprite) {
        if (sprite.imageSet != null) {
            sprite.updateAnimation();
            // A maxLoops of -1 means no limit; otherwise Ted.handleSpriteType runs once loopCount
            // reaches the limit, before the current image is picked.
            if (sprite.maxLoops != -1) {
                if (sprite.loopCount >= sprite.maxLoops) {
                    Ted.handleSpriteType(sprite);
                }
            }
            sprite.currentImage = sprite.imageSet.frames[sprite.animation][sprite.frameIndex];
        }

        // A falling sprite probes three points below its hitbox at the next y: 5 px in from each
        // side and 18 px in from the left. If any of them is solid, Actor.land is called and all
        // movement is skipped this step.
        if (sprite.velocity.posY > 0 && (!Ted.isTileClear(sprite.hitBox.left + 5, sprite.hitBox.bottom + sprite.velocity.posY) || !Ted.isTileClear(sprite.hitBox.right - 5, sprite.hitBox.bottom + sprite.velocity.posY) || !Ted.isTileClear(sprite.hitBox.left + 18, sprite.hitBox.bottom + sprite.velocity.posY))) {
            Actor.land();
        } else {
            POINT targetPos = new POINT();
            POINT spriteSize = new POINT();
            POINT bounds = new POINT();

            targetPos.posX = sprite.hitBox.left + sprite.velocity.posX;
            targetPos.posY = sprite.hitBox.top + sprite.velocity.posY;

            spriteSize.posX = sprite.hitBox.right - sprite.hitBox.left;
            spriteSize.posY = sprite.hitBox.bottom - sprite.hitBox.top;
            bounds.posX = sprite.clipRect.right - sprite.clipRect.left;
            bounds.posY = sprite.clipRect.bottom - sprite.clipRect.top;

            // Clamping on either axis also zeroes both velocity components. E.g. with clipRect
            // left 0, right 800 and a sprite width of 28, a target x of 780 becomes 772 and the
            // sprite stops.
            if (targetPos.posX < sprite.clipRect.left || targetPos.posX > sprite.clipRect.right - spriteSize.posX) {
                targetPos.posX = Math.max(sprite.clipRect.left, Math.min(targetPos.posX, sprite.clipRect.right - spriteSize.posX));
                sprite.setVelocity(0, 0);
            }

            if (targetPos.posY < sprite.clipRect.top || targetPos.posY > sprite.clipRect.bottom - spriteSize.posY) {
                targetPos.posY = Math.max(sprite.clipRect.top, Math.min(targetPos.posY, sprite.clipRect.bottom - spriteSize.posY));
                sprite.setVelocity(0, 0);
            }

            // on normal levels the camera follows the player once past a third of the screen
            if (Ted.onGround && Ted.currentLevel != 3 && Ted.currentLevel != 8 && Ted.currentLevel != 24) {
                // E.g. with width 800 the pivot is 266: a target x of 280 scrolls the map 14 px
                // and pins the sprite at 266. A target of 250 scrolls back 16 px, but only while
                // cameraX is above 0. On levels 3, 8 and 24, or in the air, the target is used as
                // it is.
                if (targetPos.posX > Ted.gameEngine.width / 3) {
                    Ted.backgroundScrollX += (targetPos.posX - Ted.gameEngine.width / 3);
                    Ted.currentMap.moveCamera(2, targetPos.posX - Ted.gameEngine.width / 3, Ted.gameEngine.width, Ted.gameEngine.height);
                    targetPos.posX = Ted.gameEngine.width / 3;
                } else if (targetPos.posX < Ted.gameEngine.width / 3) {
                    if (Ted.currentMap.cameraX > 0) {
                        Ted.backgroundScrollX += (targetPos.posX - Ted.gameEngine.width / 3);
                        Ted.currentMap.moveCamera(1, Ted.gameEngine.width / 3 - targetPos.posX, Ted.gameEngine.width, Ted.gameEngine.height);
                        targetPos.posX = Ted.gameEngine.width / 3;
                    }
                }
                sprite.setPosition(targetPos);
            } else {
                sprite.setPosition(targetPos);
            }
        }
        // Returns 1001 on every path.
        return 1001;
    }

}
