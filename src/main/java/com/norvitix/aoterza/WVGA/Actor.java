/*
 * Turns numeric op codes into sprites, enemies and blocks registered with Ted.gameEngine, and
 * routes a collision between two sprites to a small handler chosen by their two behaviour codes.
 * checkCollision accepts the pair in either argument order and passes the sprites on in the role
 * each handler expects: the behaviour-99 sprite first for landing, and the 707 sprite first for
 * hits. The handlers work through shared static state on Ted (health, coin, star and life counts,
 * onGround, extraJumps, playerSprite). They also mark the sprites they touch through animation,
 * frameIndex, collisionId, strength or behaviour, so that a later contact between the same pair
 * does not repeat the effect. Landing on platforms, breakable blocks and solids all use one
 * alignment test, which snaps the lander's bottom onto the other sprite's top.
 */
package com.norvitix.aoterza.WVGA;

import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameApplication;
import com.taltavik.platform.GameImage;

/**
 * Static helpers that spawn sprites, enemies and blocks from numeric op codes and resolve
 * collisions between sprites by their behaviour codes. Every collision handler returns false
 * except land(); an unmatched pair also returns false.
 */
public class Actor implements Constant
{
  public Actor() {}
  
  /**
   * Draws the image with its top-left corner at the given position through the canvas sprite
   * batch. It dereferences MyCanvas.tedInstance, so that instance must exist before any call.
   */
  public static void paintActor(GameImage image, int xPos, int yPos)
  {
    ImageSet.drawImage(MyCanvas.tedInstance.spriteBatch, image, xPos, yPos);
  }
  
  /**
   * Builds one Sprite whose behaviour is the op code and adds it to the engine. spawnColumn and
   * spawnRow are copied onto the sprite unchanged in every branch. An unknown op code falls
   * to the default branch, which matches 127, 709 and 801 apart from the strength.
   */
  public static void spawnSprite(GameImage image, int opCode, int xPos, int yPos, int spawnColumn, int spawnRow)
  {
    Sprite sprite;
    switch (opCode) {
      case 125:
        // Unlike the other branches, this sprite gets its own bounds rect, 20 larger than the
        // engine size on each axis, not the shared Ted.boundsRect. For the 800x480 engine that is
        // (0, 0, 820, 500).
        sprite = new Sprite(image, new RECT(0, 0, Ted.gameEngine.width + 20, Ted.gameEngine.height + 20), 4, opCode);
        sprite.setPosition(xPos, yPos);
        // A y velocity of -2 moves the sprite up each step, because y grows downward.
        // landOnPlatform places a lander's top at the platform top minus the lander's height.
        sprite.setVelocity(0, -2);
        sprite.spawnColumn = spawnColumn;
        sprite.spawnRow = spawnRow;
        Ted.gameEngine.addSprite(sprite);
        break;
      
      case 126:
        sprite = new Sprite(image, Ted.boundsRect, 4, opCode);
        sprite.setPosition(xPos, yPos);
        // Same as 125 but with the shared bounds rect and a y velocity of +2, so this platform
        // moves down.
        sprite.setVelocity(0, 2);
        sprite.spawnColumn = spawnColumn;
        sprite.spawnRow = spawnRow;
        Ted.gameEngine.addSprite(sprite);
        break;
      
      case 127:
        sprite = new Sprite(image, Ted.boundsRect, 3, opCode);
        sprite.setPosition(xPos, yPos);
        // The sprite starts still, but bounceOffPlatform sets a 127 sprite's velocity to (0, 3)
        // whenever it is touched, so it starts moving down once something lands on it.
        sprite.setVelocity(0, 0);
        sprite.spawnColumn = spawnColumn;
        sprite.spawnRow = spawnRow;
        Ted.gameEngine.addSprite(sprite);
        break;
      
      case 709:
        sprite = new Sprite(image, Ted.boundsRect, 3, opCode);
        sprite.setPosition(xPos, yPos);
        sprite.setVelocity(0, 0);
        sprite.spawnColumn = spawnColumn;
        sprite.spawnRow = spawnRow;
        // Only 709 sets strength here. hitEnemy subtracts 30 from strength on each hit, so
        // 20 would drop to -10 after one hit.
        sprite.strength = 20;
        Ted.gameEngine.addSprite(sprite);
        break;
      
      case 801:
        // The literal 801 equals opCode in this branch, so the behaviour is the same as passing
        // opCode.
        sprite = new Sprite(image, Ted.boundsRect, 3, 801);
        sprite.setPosition(xPos, yPos);
        sprite.setVelocity(0, 0);
        sprite.spawnColumn = spawnColumn;
        sprite.spawnRow = spawnRow;
        Ted.gameEngine.addSprite(sprite);
        break;
      
      default:
        // A code that checkCollision handles but this switch does not name, such as 121, 122, 123
        // or 124, lands here. It keeps that code as its behaviour, with state 3 and no motion.
        sprite = new Sprite(image, Ted.boundsRect, 3, opCode);
        sprite.setPosition(xPos, yPos);
        sprite.setVelocity(0, 0);
        sprite.spawnColumn = spawnColumn;
        sprite.spawnRow = spawnRow;
        Ted.gameEngine.addSprite(sprite);
    }
  }
  
  /**
   * Spawns an enemy for op codes 401 to 417. An unknown code spawns nothing. spawnColumn and spawnRow are
   * passed through only to the spawners that take them.
   */
  public static void spawnEnemy(int opCode, int xPos, int yPos, int spawnColumn, int spawnRow)
  {
    ImageSet imageSet;
    switch (opCode) {
      case 401:
        // Enemy1 gets only the position; spawnColumn and spawnRow are dropped for this code, as
        // they are for 409, 410 and 411.
        Enemy1.spawn(xPos, yPos);
        break;
      
      case 402:
        // In every GenericEnemy branch here, a one-frame ImageSet goes with false as the third
        // argument and a two-frame set goes with true. The op code itself is never passed to
        // GenericEnemy.spawnEnemy.
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericEnemy.enemy2Walk, 200);
        GenericEnemy.spawnEnemy(xPos, yPos, false, 40, -2, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 403:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericEnemy.enemy3Walk, 800);
        imageSet.addFrame(GenericEnemy.enemy3WalkRight, 800);
        GenericEnemy.spawnEnemy(xPos, yPos, true, 30, -2, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 404:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericEnemy.enemy4Walk, 800);
        imageSet.addFrame(GenericEnemy.enemy4WalkRight, 800);
        GenericEnemy.spawnEnemy(xPos, yPos, true, 30, -2, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 405:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericEnemy.enemy5Walk, 200);
        imageSet.addFrame(GenericEnemy.enemy5WalkRight, 200);
        GenericEnemy.spawnEnemy(xPos, yPos, true, 30, -2, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 406:
        // 406 builds the same two frames and passes the same arguments as 403, so the two codes
        // make identical calls here.
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericEnemy.enemy3Walk, 800);
        imageSet.addFrame(GenericEnemy.enemy3WalkRight, 800);
        GenericEnemy.spawnEnemy(xPos, yPos, true, 30, -2, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 407:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericEnemy.enemy7Walk, 300);
        GenericEnemy.spawnEnemy(xPos, yPos, false, 40, -2, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 408:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericEnemy.enemy8Walk, 200);
        imageSet.addFrame(GenericEnemy.enemy8WalkRight, 200);
        // 408 differs from the other two-frame walkers only in passing 100 and -1 where they pass
        // 30 and -2 (412 also passes -1).
        GenericEnemy.spawnEnemy(xPos, yPos, true, 100, -1, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 409:
        Enemy9.spawnEnemy(xPos, yPos);
        break;
      
      case 410:
        Enemy10.spawn(xPos, yPos);
        break;
      
      case 411:
        Enemy11.spawn(xPos, yPos);
        break;
      
      case 412:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericEnemy.enemy12Walk, 800);
        imageSet.addFrame(GenericEnemy.enemy12WalkRight, 800);
        GenericEnemy.spawnEnemy(xPos, yPos, true, 30, -1, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 413:
        imageSet = new ImageSet(1);
        // The only frame gets a duration of 0, and this is the only enemy code that also plays a
        // sound, right after the spawn.
        imageSet.addFrame(GenericEnemy.enemy13, 0);
        GenericEnemy.spawnEnemy(xPos, yPos, false, 30, -3, imageSet, -1, spawnColumn, spawnRow);
        GameApplication.playSfx(311);
        break;
      
      case 414:
        // 414, 415 and 417 each use their own spawner, and those spawners receive spawnColumn and
        // spawnRow.
        Enemy14.spawn(xPos, yPos, spawnColumn, spawnRow);
        break;
      
      case 415:
        Enemy15.spawn(xPos, yPos, spawnColumn, spawnRow);
        break;
      
      case 416:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericEnemy.enemy16, 100);
        imageSet.addFrame(GenericEnemy.enemy16WalkRight, 100);
        GenericEnemy.spawnEnemy(xPos, yPos, true, 30, -2, imageSet, -1, spawnColumn, spawnRow);
        break;
      
      case 417:
        Enemy17.spawn(xPos, yPos, spawnColumn, spawnRow);
    }
  }
  
  /**
   * Spawns a block for codes 501 to 503, 601 to 606 and 701 to 706; any other code adds nothing.
   * Several codes share a behaviour: 502 and 503 are added as 501, and 701 to 705 as 701.
   * checkCollision therefore treats them alike, and they differ only in image, velocity, state, id
   * and bounds.
   */
  public static void spawnBlock(int opCode, int xPos, int yPos, int spawnColumn, int spawnRow)
  {
    ImageSet imageSet;
    RECT collisionRect;
    switch (opCode) {
      case 501:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.animatedB1, 0);
        // The block moves up 2 per step inside a rect that spans yPos-200 to yPos+10 vertically.
        // For yPos 300 that is RECT(-100, 100, 1000, 310).
        GenericBlock.addBlock(501, xPos, yPos, 0, -2, imageSet, 6, -1, new RECT(-100, yPos - 200, 1000, yPos + 10), spawnColumn, spawnRow);
        break;
      
      case 502:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.animatedB1, 0);
        // These bounds are in 40-unit tiles, taken from the map scroll plus xPos. With cameraX 400
        // and xPos 100 the span is (490/40, 700/40), i.e. 12 to 17 by integer division.
        GenericBlock.addBlock(501, xPos, yPos, -2, 0, imageSet, 7, -1, new RECT((Ted.currentMap.cameraX + xPos - 10) / 40, -100, (Ted.currentMap.cameraX + xPos + 200) / 40, 600), spawnColumn, spawnRow);
        break;
      
      case 503:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.animatedB1, 0);
        // 503 is a still block of behaviour 501 with state 3 and the wide fixed rect used by the
        // 701 family.
        GenericBlock.addBlock(501, xPos, yPos, 0, 0, imageSet, 3, -1, new RECT(-100, -100, 1000, 600), spawnColumn, spawnRow);
        break;
      
      case 701:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.blockB12, 0);
        // The value passed after the state (12 to 16) sets the id that breakBlock uses to choose
        // the matching fragment images.
        GenericBlock.addBlock(701, xPos, yPos, 0, 0, imageSet, 3, 12, new RECT(-100, -100, 1000, 600), spawnColumn, spawnRow);
        break;
      
      case 702:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.blockB13, 0);
        // 702 to 705 repeat 701 with another image and ids 13 to 16, and keep behaviour 701, so
        // checkCollision sends them all to breakBlock.
        GenericBlock.addBlock(701, xPos, yPos, 0, 0, imageSet, 3, 13, new RECT(-100, -100, 1000, 600), spawnColumn, spawnRow);
        break;
      
      case 703:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.blockB14, 0);
        GenericBlock.addBlock(701, xPos, yPos, 0, 0, imageSet, 3, 14, new RECT(-100, -100, 1000, 600), spawnColumn, spawnRow);
        break;
      
      case 704:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.blockB15, 0);
        GenericBlock.addBlock(701, xPos, yPos, 0, 0, imageSet, 3, 15, new RECT(-100, -100, 1000, 600), spawnColumn, spawnRow);
        break;
      
      case 705:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.blockB16, 0);
        GenericBlock.addBlock(701, xPos, yPos, 0, 0, imageSet, 3, 16, new RECT(-100, -100, 1000, 600), spawnColumn, spawnRow);
        break;
      
      case 706:
        imageSet = new ImageSet(1);
        imageSet.addFrame(GenericBlock.block3, 0);
        // 706 reuses id 16 but uses the shared bounds rect; in checkCollision 706 goes to
        // bumpBlock, which never removes it.
        GenericBlock.addBlock(706, xPos, yPos, 0, 0, imageSet, 3, 16, Ted.boundsRect, spawnColumn, spawnRow);
        break;
      
      case 601:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericBlock.animatedC1, 1200);
        imageSet.addFrame(GenericBlock.animatedG2, 800);
        collisionRect = new RECT(-100, -100, 1000, 600);
        // The op code is not passed, so 601 to 606 differ only in their two frames. Velocity,
        // frame and frame start come from shared Ted fields, so every timed block uses the same
        // values. With yPos 200 and Ted.blockOffsetY 0, the block is placed at y 195, and the band
        // rect is (0, 190, engine width, 210).
        GenericBlock.addTimedBlock(xPos, Ted.blockOffsetY + (yPos - 5), Ted.timedBlockVelocityY, imageSet, Ted.timedBlockFrame, new RECT(0, yPos - 10, Ted.gameEngine.width, yPos + 10), Ted.timedBlockFrameStart, spawnColumn, spawnRow);
        break;
      
      case 602:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericBlock.animatedC2, 1200);
        imageSet.addFrame(GenericBlock.animatedG2, 800);
        collisionRect = new RECT(-100, -100, 1000, 600);
        GenericBlock.addTimedBlock(xPos, Ted.blockOffsetY + (yPos - 5), Ted.timedBlockVelocityY, imageSet, Ted.timedBlockFrame, new RECT(0, yPos - 10, Ted.gameEngine.width, yPos + 10), Ted.timedBlockFrameStart, spawnColumn, spawnRow);
        break;
      
      case 603:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericBlock.animatedC3, 1200);
        imageSet.addFrame(GenericBlock.animatedG1, 800);
        collisionRect = new RECT(-100, -100, 1000, 600);
        GenericBlock.addTimedBlock(xPos, Ted.blockOffsetY + (yPos - 5), Ted.timedBlockVelocityY, imageSet, Ted.timedBlockFrame, new RECT(0, yPos - 10, Ted.gameEngine.width, yPos + 10), Ted.timedBlockFrameStart, spawnColumn, spawnRow);
        break;
      
      case 604:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericBlock.animatedC4, 1200);
        imageSet.addFrame(GenericBlock.animatedG2, 800);
        collisionRect = new RECT(-100, -100, 1000, 600);
        GenericBlock.addTimedBlock(xPos, Ted.blockOffsetY + (yPos - 5), Ted.timedBlockVelocityY, imageSet, Ted.timedBlockFrame, new RECT(0, yPos - 10, Ted.gameEngine.width, yPos + 10), Ted.timedBlockFrameStart, spawnColumn, spawnRow);
        break;
      
      case 605:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericBlock.animatedC5, 1200);
        imageSet.addFrame(GenericBlock.animatedG1, 800);
        collisionRect = new RECT(-100, -100, 1000, 600);
        GenericBlock.addTimedBlock(xPos, Ted.blockOffsetY + (yPos - 5), Ted.timedBlockVelocityY, imageSet, Ted.timedBlockFrame, new RECT(0, yPos - 10, Ted.gameEngine.width, yPos + 10), Ted.timedBlockFrameStart, spawnColumn, spawnRow);
        break;
      
      case 606:
        imageSet = new ImageSet(2);
        imageSet.addFrame(GenericBlock.animatedC6, 1200);
        imageSet.addFrame(GenericBlock.animatedG2, 800);
        collisionRect = new RECT(-100, -100, 1000, 600);
        GenericBlock.addTimedBlock(xPos, Ted.blockOffsetY + (yPos - 5), Ted.timedBlockVelocityY, imageSet, Ted.timedBlockFrame, new RECT(0, yPos - 10, Ted.gameEngine.width, yPos + 10), Ted.timedBlockFrameStart, spawnColumn, spawnRow);
        break;
    }
  }
  
  /**
   * Checks the pair against each rule in a fixed order and returns the chosen handler's result.
   * Every rule names one distinct pair of codes, so at most one rule can match. A pair with no
   * rule, including two behaviour-99 sprites, returns false.
   */
  public static boolean checkCollision(Sprite firstSprite, Sprite secondSprite)
  {
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 122)) || ((firstSprite.behaviour == 122) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        // collectCoin receives only the 122 sprite, whichever argument it came in as.
        return collectCoin(secondSprite);
      }
      return collectCoin(firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 125)) || ((firstSprite.behaviour == 125) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        // landOnPlatform needs the lander first and the platform second. Swapping them would test
        // and move the platform instead.
        return landOnPlatform(firstSprite, secondSprite);
      }
      return landOnPlatform(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 126)) || ((firstSprite.behaviour == 126) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return landOnPlatform(firstSprite, secondSprite);
      }
      return landOnPlatform(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 127)) || ((firstSprite.behaviour == 127) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        // A 127 platform first gets a downward velocity and then goes through the same landing
        // test as 125 and 126.
        return bounceOffPlatform(firstSprite, secondSprite);
      }
      return bounceOffPlatform(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 121)) || ((firstSprite.behaviour == 121) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return collectHealth(secondSprite);
      }
      return collectHealth(firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 710)) || ((firstSprite.behaviour == 710) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return collectStar(secondSprite);
      }
      return collectStar(firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 709)) || ((firstSprite.behaviour == 709) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        // Only the 709 sprite is passed; onPickupItem acts on Ted.playerSprite rather than on the
        // behaviour-99 sprite it touched.
        return onPickupItem(secondSprite);
      }
      return onPickupItem(firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 123)) || ((firstSprite.behaviour == 123) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return collectLife(secondSprite);
      }
      return collectLife(firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 124)) || ((firstSprite.behaviour == 124) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return onHazard(secondSprite);
      }
      return onHazard(firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 400)) || ((firstSprite.behaviour == 400) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        // Only behaviour 400 is sent to GenericEnemy.onPlayerCollide, with the 99 sprite first and
        // the enemy second.
        return GenericEnemy.onPlayerCollide(firstSprite, secondSprite);
      }
      return GenericEnemy.onPlayerCollide(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 708) && (secondSprite.behaviour == 99)) || ((firstSprite.behaviour == 99) && (secondSprite.behaviour == 708)))
    {
      // The operands are tested in the reverse order here, but the result is the same: onSpikes
      // always gets the 708 sprite.
      if (firstSprite.behaviour == 708) {
        return onSpikes(firstSprite);
      }
      return onSpikes(secondSprite);
    }
    // Only enemy codes 400, 401, 410, 411, 414, 406, 409 and 417 have a 707 rule. A 707 sprite
    // touching any other code falls through to false.
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 400)) || ((firstSprite.behaviour == 400) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 401)) || ((firstSprite.behaviour == 401) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 410)) || ((firstSprite.behaviour == 410) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 411)) || ((firstSprite.behaviour == 411) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 414)) || ((firstSprite.behaviour == 414) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 406)) || ((firstSprite.behaviour == 406) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 409)) || ((firstSprite.behaviour == 409) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 707) && (secondSprite.behaviour == 417)) || ((firstSprite.behaviour == 417) && (secondSprite.behaviour == 707)))
    {
      if (firstSprite.behaviour == 707) {
        return hitEnemy(firstSprite, secondSprite);
      }
      return hitEnemy(secondSprite, firstSprite);
    }
    // Blocks spawned as 502 and 503 also carry behaviour 501, so they take this rule too.
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 501)) || ((firstSprite.behaviour == 501) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return landOnPlatformRange(firstSprite, secondSprite);
      }
      return landOnPlatformRange(secondSprite, firstSprite);
    }
    // Codes 702 to 705 were spawned with behaviour 701, so this rule covers all five.
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 701)) || ((firstSprite.behaviour == 701) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return breakBlock(firstSprite, secondSprite);
      }
      return breakBlock(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 706)) || ((firstSprite.behaviour == 706) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return bumpBlock(firstSprite, secondSprite);
      }
      return bumpBlock(secondSprite, firstSprite);
    }
    if (((firstSprite.behaviour == 99) && (secondSprite.behaviour == 801)) || ((firstSprite.behaviour == 801) && (secondSprite.behaviour == 99)))
    {
      if (firstSprite.behaviour == 99) {
        return landOnSolid(firstSprite, secondSprite);
      }
      return landOnSolid(secondSprite, firstSprite);
    }
    // Fragments of behaviour 469 from breakBlock have no rule here, so they always end at this
    // line.
    return false;
  }
  
  /**
   * Resets Ted.playerSprite from animation 4 to state 0 and from animation 5 to state 1, leaving
   * other animations as they are. It then marks the sprite as on the ground with two extra jumps.
   * This is the only method here that returns true.
   */
  public static boolean land()
  {
    Sprite playerSprite = Ted.playerSprite;
    switch (playerSprite.animation) {
      case 4:
        playerSprite.setState(0, false, -1);
        break;
      
      case 5:
        playerSprite.setState(1, false, -1);
        break;
    }
    
    Ted.onGround = true;
    Ted.extraJumps = 2;
    
    return true;
  }
  
  private static boolean onPickupItem(Sprite secondSprite)
  {
    // With health at 0 or below nothing happens. Otherwise the player is sent up at 22 per step.
    // Nothing here marks or removes the 709 sprite, so a later call with the same pair repeats the
    // bounce and the hit.
    if (Ted.health > 0)
    {
      Ted.playerSprite.setVelocity(0, -22);
      
      if (Ted.playerInvulnerable == false) {
        Player.takeHit(secondSprite);
      }
    }
    return false;
  }
  
  private static boolean collectHealth(Sprite sprite)
  {
    // No upper limit is applied here. Removing the sprite means a second call for the same pickup
    // finds nothing left in the engine.
    Ted.health += 20;
    Ted.gameEngine.removeSprite(sprite);
    GameApplication.playSfx(315);
    return false;
  }
  
  private static boolean collectStar(Sprite sprite)
  {
    GameApplication.playSfx(315);
    Ted.starCount += 1;
    Ted.gameEngine.removeSprite(sprite);
    return false;
  }
  
  private static boolean collectCoin(Sprite secondSprite)
  {
    // Animation 1 marks a coin that was already taken. The coin is not removed; setState(1, false,
    // 1) at the end makes later contacts skip the count.
    if (secondSprite.animation != 1)
    {
      GameApplication.playSfx(309);
      
      Ted.coinCount += 1;
      
      // every 50 collected gives an extra life
      if (Ted.coinCount >= 50)
      {
        // The count is reset to 0 rather than reduced by 50. Since it grows by one per call, it
        // goes from 49 to 50 and then straight back to 0.
        Ted.coinCount = 0;
        Ted.lives += 1;
        GameApplication.playSfx(307);
      }
      
      secondSprite.setState(1, false, 1);
    }
    
    return false;
  }
  
  private static boolean collectLife(Sprite secondSprite)
  {
    GameApplication.playSfx(307);
    Ted.lives += 1;
    Ted.gameEngine.removeSprite(secondSprite);
    return false;
  }
  
  private static boolean onHazard(Sprite secondSprite)
  {
    // collisionId 65 latches the hazard, so only the first contact stops the music, sets
    // MyCanvas.state to 217 and puts the player into state 3 with Ted.deathVelocity. Another
    // hazard sprite carries its own id and would trigger again.
    if (secondSprite.collisionId != 65)
    {
      GameApplication.stopMusic();
      GameApplication.playSfx(306);
      MyCanvas.state = 217;
      Ted.playerSprite.setState(3, false, -1);
      Ted.playerSprite.setVelocity(0, Ted.deathVelocity);

      secondSprite.collisionId = 65;
    }
    return false;
  }
  
  private static boolean bounceOffPlatform(Sprite firstSprite, Sprite secondSprite)
  {
    // The 127 sprite is set moving down 3 per step even when the landing test that follows fails.
    secondSprite.setVelocity(0, 3);
    
    return landOnPlatform(firstSprite, secondSprite);
  }
  
  private static boolean landOnPlatform(Sprite firstSprite, Sprite secondSprite)
  {
    // The lander's left edge must sit between the platform's left-15 and left+40, using a fixed
    // width of 50, and its top must be more than 30 above the platform top. For a platform at left
    // 100 and top 300, a lander at left 90 and top 260 passes (105 >= 100, 100 <= 150, 290 < 300),
    // but one at left 141 fails (151 > 150).
    if ((firstSprite.hitBox.left + 15 >= secondSprite.hitBox.left) && (firstSprite.hitBox.left + 10 <= secondSprite.hitBox.left + 50) && (firstSprite.hitBox.top + 30 < secondSprite.hitBox.top))
    {
      // Snaps the lander's bottom onto the platform top. With the platform top at 300 and an image
      // height of 40, the lander's top becomes 260.
      firstSprite.setPosition(firstSprite.hitBox.left, secondSprite.hitBox.top - firstSprite.currentImage.getHeight());
      // The platform's x velocity is copied so the lander rides along, while the lander keeps its
      // own y velocity.
      firstSprite.setVelocity(secondSprite.velocity.posX, firstSprite.velocity.posY);
      
      switch (firstSprite.animation) {
        case 4:
          firstSprite.setState(0, false, -1);
          break;
        
        case 5:
          firstSprite.setState(1, false, -1);
          break;
      }
      
      Ted.onGround = true;
      Ted.extraJumps = 2;
      
      // Marks the platform as landed on by setting frame 1 and collisionId 99, which landOnSolid
      // never does.
      secondSprite.frameIndex = 1;
      secondSprite.collisionId = 99;
    }
    return false;
  }
  
  private static boolean landOnPlatformRange(Sprite firstSprite, Sprite secondSprite)
  {
    // Same test as landOnPlatform, but the right limit is the block's hitBox.right rather than
    // left+50, so blocks of any width work.
    if ((firstSprite.hitBox.left + 15 >= secondSprite.hitBox.left) && (firstSprite.hitBox.left + 10 <= secondSprite.hitBox.right) && (firstSprite.hitBox.top + 30 < secondSprite.hitBox.top))
    {
      firstSprite.setPosition(firstSprite.hitBox.left, secondSprite.hitBox.top - firstSprite.currentImage.getHeight());
      firstSprite.setVelocity(secondSprite.velocity.posX, firstSprite.velocity.posY);
      
      switch (firstSprite.animation) {
        case 4:
          firstSprite.setState(0, false, -1);
          break;
        
        case 5:
          firstSprite.setState(1, false, -1);
          break;
      }
      
      Ted.onGround = true;
      Ted.extraJumps = 2;
      
      secondSprite.frameIndex = 1;
      secondSprite.collisionId = 99;
    }
    
    return false;
  }
  
  private static boolean breakBlock(Sprite firstSprite, Sprite secondSprite)
  {
    boolean hasCollided = false;
    
    // collisionBox.top, not hitBox.top, decides whether the sprite is above the block. Above means
    // within 10 below the block top, which is handled as a landing.
    if (firstSprite.collisionBox.top < secondSprite.hitBox.top + 10)
    {
      hasCollided = landOnSolid(firstSprite, secondSprite);
    }
    else if (firstSprite.velocity.posY <= 0)
    {
      // The block is removed before the id checks, so an id outside 12 to 16 still removes it but
      // leaves no fragments.
      Ted.gameEngine.removeSprite(secondSprite);
      
      // Moves the sprite down 10 and gives it a downward speed of 10, so it falls away from the
      // spot where the block was.
      firstSprite.setPosition(firstSprite.hitBox.left, firstSprite.hitBox.top + 10);
      firstSprite.velocity.posY = 10;
      
      GameApplication.playSfx(308);
      
      // break the block into four falling pieces
      if (secondSprite.collisionId == 12)
      {
        // Every id uses the same layout. Pieces go at x offsets -10, +10, -5, +5 and y offsets
        // -20, -20, -40, -40 from the block's corner, with x speeds -4, 4, -2, 2 and y speed 10.
        // Image index 0 is used for the left pieces and 1 for the right ones.
        Sprite f1 = new Sprite(GenericBlock.blockB12Alt[0], Ted.boundsRect, 3, 469);
        f1.setPosition(secondSprite.hitBox.left - 10, secondSprite.hitBox.top - 20);
        f1.setVelocity(-4, 10);
        Ted.gameEngine.addSprite(f1);
        
        Sprite f2 = new Sprite(GenericBlock.blockB12Alt[1], Ted.boundsRect, 3, 469);
        f2.setPosition(secondSprite.hitBox.left + 10, secondSprite.hitBox.top - 20);
        f2.setVelocity(4, 10);
        Ted.gameEngine.addSprite(f2);
        
        Sprite f0 = new Sprite(GenericBlock.blockB12Alt[0], Ted.boundsRect, 3, 469);
        f0.setPosition(secondSprite.hitBox.left - 5, secondSprite.hitBox.top - 40);
        f0.setVelocity(-2, 10);
        Ted.gameEngine.addSprite(f0);
        
        Sprite f3 = new Sprite(GenericBlock.blockB12Alt[1], Ted.boundsRect, 3, 469);
        f3.setPosition(secondSprite.hitBox.left + 5, secondSprite.hitBox.top - 40);
        f3.setVelocity(2, 10);
        Ted.gameEngine.addSprite(f3);
      }
      else if (secondSprite.collisionId == 13)
      {
        // Same four-piece layout as id 12, drawn from the id-13 images.
        Sprite f1 = new Sprite(GenericBlock.blockB13Alt[0], Ted.boundsRect, 3, 469);
        f1.setPosition(secondSprite.hitBox.left - 10, secondSprite.hitBox.top - 20);
        f1.setVelocity(-4, 10);
        Ted.gameEngine.addSprite(f1);
        
        Sprite f2 = new Sprite(GenericBlock.blockB13Alt[1], Ted.boundsRect, 3, 469);
        f2.setPosition(secondSprite.hitBox.left + 10, secondSprite.hitBox.top - 20);
        f2.setVelocity(4, 10);
        Ted.gameEngine.addSprite(f2);
        
        Sprite f0 = new Sprite(GenericBlock.blockB13Alt[0], Ted.boundsRect, 3, 469);
        f0.setPosition(secondSprite.hitBox.left - 5, secondSprite.hitBox.top - 40);
        f0.setVelocity(-2, 10);
        Ted.gameEngine.addSprite(f0);
        
        Sprite f3 = new Sprite(GenericBlock.blockB13Alt[1], Ted.boundsRect, 3, 469);
        f3.setPosition(secondSprite.hitBox.left + 5, secondSprite.hitBox.top - 40);
        f3.setVelocity(2, 10);
        Ted.gameEngine.addSprite(f3);
      }
      else if (secondSprite.collisionId == 14)
      {
        // Same layout again, drawn from the id-14 images.
        Sprite f1 = new Sprite(GenericBlock.blockB14Alt[0], Ted.boundsRect, 3, 469);
        f1.setPosition(secondSprite.hitBox.left - 10, secondSprite.hitBox.top - 20);
        f1.setVelocity(-4, 10);
        Ted.gameEngine.addSprite(f1);
        
        Sprite f2 = new Sprite(GenericBlock.blockB14Alt[1], Ted.boundsRect, 3, 469);
        f2.setPosition(secondSprite.hitBox.left + 10, secondSprite.hitBox.top - 20);
        f2.setVelocity(4, 10);
        Ted.gameEngine.addSprite(f2);
        
        Sprite f0 = new Sprite(GenericBlock.blockB14Alt[0], Ted.boundsRect, 3, 469);
        f0.setPosition(secondSprite.hitBox.left - 5, secondSprite.hitBox.top - 40);
        f0.setVelocity(-2, 10);
        Ted.gameEngine.addSprite(f0);
        
        Sprite f3 = new Sprite(GenericBlock.blockB14Alt[1], Ted.boundsRect, 3, 469);
        f3.setPosition(secondSprite.hitBox.left + 5, secondSprite.hitBox.top - 40);
        f3.setVelocity(2, 10);
        Ted.gameEngine.addSprite(f3);
      }
      else if (secondSprite.collisionId == 15)
      {
        // Same layout, drawn from the id-15 images.
        Sprite f1 = new Sprite(GenericBlock.blockB15Alt[0], Ted.boundsRect, 3, 469);
        f1.setPosition(secondSprite.hitBox.left - 10, secondSprite.hitBox.top - 20);
        f1.setVelocity(-4, 10);
        Ted.gameEngine.addSprite(f1);
        
        Sprite f2 = new Sprite(GenericBlock.blockB15Alt[1], Ted.boundsRect, 3, 469);
        f2.setPosition(secondSprite.hitBox.left + 10, secondSprite.hitBox.top - 20);
        f2.setVelocity(4, 10);
        Ted.gameEngine.addSprite(f2);
        
        Sprite f0 = new Sprite(GenericBlock.blockB15Alt[0], Ted.boundsRect, 3, 469);
        f0.setPosition(secondSprite.hitBox.left - 5, secondSprite.hitBox.top - 40);
        f0.setVelocity(-2, 10);
        Ted.gameEngine.addSprite(f0);
        
        Sprite f3 = new Sprite(GenericBlock.blockB15Alt[1], Ted.boundsRect, 3, 469);
        f3.setPosition(secondSprite.hitBox.left + 5, secondSprite.hitBox.top - 40);
        f3.setVelocity(2, 10);
        Ted.gameEngine.addSprite(f3);
      }
      else if (secondSprite.collisionId == 16)
      {
        // Same layout, drawn from the id-16 images, which blocks spawned as 706 also carry but
        // never reach here.
        Sprite f1 = new Sprite(GenericBlock.blockB16Alt[0], Ted.boundsRect, 3, 469);
        f1.setPosition(secondSprite.hitBox.left - 10, secondSprite.hitBox.top - 20);
        f1.setVelocity(-4, 10);
        Ted.gameEngine.addSprite(f1);
        
        Sprite f2 = new Sprite(GenericBlock.blockB16Alt[1], Ted.boundsRect, 3, 469);
        f2.setPosition(secondSprite.hitBox.left + 10, secondSprite.hitBox.top - 20);
        f2.setVelocity(4, 10);
        Ted.gameEngine.addSprite(f2);
        
        Sprite f0 = new Sprite(GenericBlock.blockB16Alt[0], Ted.boundsRect, 3, 469);
        f0.setPosition(secondSprite.hitBox.left - 5, secondSprite.hitBox.top - 40);
        f0.setVelocity(-2, 10);
        Ted.gameEngine.addSprite(f0);
        
        Sprite f3 = new Sprite(GenericBlock.blockB16Alt[1], Ted.boundsRect, 3, 469);
        f3.setPosition(secondSprite.hitBox.left + 5, secondSprite.hitBox.top - 40);
        f3.setVelocity(2, 10);
        Ted.gameEngine.addSprite(f3);
      }
    }
    
    return hasCollided;
  }
  
  /**
   * Like breakBlock, but a hit from below only plays the sound and sets a downward speed; the
   * block stays. Unlike breakBlock, it tests hitBox.top, not collisionBox.top.
   */
  private static boolean bumpBlock(Sprite firstSprite, Sprite secondSprite) {
    boolean hasCollided = false;
    
    if (firstSprite.hitBox.top < secondSprite.hitBox.top + 10) {
      hasCollided = landOnSolid(firstSprite, secondSprite);
    }
    else if (firstSprite.velocity.posY <= 0)
    {
      GameApplication.playSfx(308);
      // Unlike breakBlock, the sprite's position is not shifted; only its y velocity becomes 10.
      firstSprite.velocity.posY = 10;
    }
      
    return hasCollided;
  }
  
  private static boolean landOnSolid(Sprite firstSprite, Sprite secondSprite) {
    // Same alignment test and snap as landOnPlatformRange, but the other sprite's frameIndex and
    // collisionId are left untouched. The method returns false even when the landing happens.
    if ((firstSprite.hitBox.left + 15 >= secondSprite.hitBox.left) && (firstSprite.hitBox.left + 10 <= secondSprite.hitBox.right) && (firstSprite.hitBox.top + 30 < secondSprite.hitBox.top))
    {
      firstSprite.setPosition(firstSprite.hitBox.left, secondSprite.hitBox.top - firstSprite.currentImage.getHeight());
      firstSprite.setVelocity(secondSprite.velocity.posX, firstSprite.velocity.posY);
      
      switch (firstSprite.animation) {
        case 4:
          firstSprite.setState(0, false, -1);
          break;
        
        case 5:
          firstSprite.setState(1, false, -1);
          break;
      }
      
      Ted.onGround = true;
      Ted.extraJumps = 2;
    }
    return false;
  }
  
  /**
   * firstSprite is the 707 attacker. Setting it to state 1 with animation 1 makes this a one-shot
   * hit. Each hit takes 30 off the enemy's strength.
   */
  private static boolean hitEnemy(Sprite firstSprite, Sprite secondSprite)
  {
    // Animation 1 means this attacker has already hit, so further contacts do nothing.
    if (firstSprite.animation != 1)
    {
      // Strength is reduced before the branch below. An enemy at strength 60 goes to 30 after one
      // hit and to 0 after the second, which sets it defeated.
      secondSprite.strength -= 30;
      firstSprite.setState(1, false, 1);
      firstSprite.setVelocity(0, 0);
      
      GameApplication.playSfx(318);
      
      // these enemies turn into a walking enemy when hit
      if ((secondSprite.behaviour == 410) || (secondSprite.behaviour == 411))
      {
        ImageSet walker = new ImageSet(2);
        walker.addFrame(GenericEnemy.enemy4Walk, 800);
        walker.addFrame(GenericEnemy.enemy4WalkRight, 800);
        // The replacement is placed at the hit enemy's left edge, 5 below its top, and gets the
        // enemy4 frames. It receives -1 for both column and row, so no spawn cell is carried over.
        GenericEnemy.spawnEnemy(secondSprite.hitBox.left, secondSprite.hitBox.top + 5, true, 20, -4, walker, 163, -1, -1);
        
        Ted.gameEngine.removeSprite(secondSprite);
      }
      else if (secondSprite.strength <= 0) {
        // At strength 0 or less the enemy is set defeated and moves down 4 per step, instead of
        // being removed here.
        secondSprite.defeated = true;
        secondSprite.setVelocity(0, 4);
      }
    }
    
    return false;
  }
  
  private static boolean onSpikes(Sprite sprite)
  {
    if (sprite.animation != 1)
    {
      // Animation 1 marks the 708 sprite as already triggered, so only the first contact acts.
      sprite.setState(1, false, 1);
      sprite.setVelocity(0, 0);
      // Changing the behaviour to 707 means the 708 rule in checkCollision no longer matches this
      // sprite. From then on it takes the 707 rules against enemies.
      sprite.behaviour = 707;
      
      if (Ted.playerInvulnerable == false) {
        Player.takeHit(sprite);
      }
    }
    return false;
  }
}
