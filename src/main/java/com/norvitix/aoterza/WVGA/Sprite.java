/*
 * Holds one on-screen object's image, position boxes and velocity, and animates and moves it one
 * step per call. setState picks an animation row from the image set and resets frame timing.
 * update advances the frame through updateAnimation, applies handling for the current behaviour,
 * then moves hitBox inside clipRect according to movementMode and reports whether the sprite
 * stays. setPosition rebuilds hitBox from the current image size, and updateHitBox derives
 * collisionBox from it for collidesWith. Some behaviours read and write static state on Ted and
 * Actor.
 */
package com.norvitix.aoterza.WVGA;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.norvitix.aoterza.ImageSet;
import com.norvitix.aoterza.POINT;
import com.norvitix.aoterza.RECT;
import com.taltavik.platform.GameImage;

public class Sprite implements Constant {
    public RECT collisionBox;
    public RECT hitBox;
    public GameImage currentImage;
    public ImageSet imageSet;
    /**
     * Row index into imageSet.frames and imageSet.durations; it starts at 0, so setState needs
     * restart true to load state 0.
     */
    public int animation;
    public int previousState;
    public int frameIndex;
    /**
     * Number of loops the current state may play before update passes the sprite to
     * Ted.handleSpriteType; -1 means no limit.
     */
    public int maxLoops;
    public int previousMaxLoops;
    public long stateStartTime;
    public long frameStartTime;
    public int loopCount;
    /**
     * When false, the next elapsed frame interval only restarts the timers instead of advancing
     * the frame.
     */
    public boolean frameHeld = true;
    int spawnRow = -1;
    int spawnColumn = -1;
    public int behaviour;
    public POINT velocity;
    public RECT clipRect;
    public int movementMode;
    public boolean hasGravity;
    public int strength;
    public int collisionId = -1;
    public boolean defeated = false;
    public int drawLayer;
    /**
     * Scratch values filled on every update call instead of being allocated per call.
     */
    public POINT nextPosition = new POINT();
    public POINT size = new POINT();
    public POINT extent = new POINT();

    /**
     * setState runs here before hitBox exists, and its exception is swallowed. currentImage is
     * then reloaded at the given frameIndex, so the sprite can start on a frame other than 0.
     */
    public Sprite(ImageSet imageSet, int state, int frameIndex, RECT clipRect, int movementMode, int behaviour) {
        this.imageSet = imageSet;
        setState(state, true, -1);
        this.frameIndex = frameIndex;
        maxLoops = -1;
        previousState = 0;
        this.previousMaxLoops = -1;
        this.hitBox = new RECT();
        this.velocity = new POINT();
        this.clipRect = new RECT();
        this.behaviour = behaviour;
        this.hasGravity = false;
        strength = 1;
        this.currentImage = this.imageSet.frames[animation][this.frameIndex];
        // Initial hitBox is the image size plus 50 on each axis; the first setPosition call
        // resizes it to the exact image size.
        RECT.setSize(this.hitBox, this.currentImage.getWidth() + 50, this.currentImage.getHeight() + 50);
        this.collisionBox = new RECT();
        updateCollisionBox(this.currentImage);
        this.velocity.posX = this.velocity.posY = 0;
        drawLayer = 0;
        this.clipRect = clipRect;
        this.movementMode = movementMode;
    }

    /**
     * This constructor leaves imageSet null, so draw shows the fixed image and update skips
     * animation and loop counting.
     */
    public Sprite(GameImage anImage, RECT theClipRect, int theMode, int theBehaviour) {
        hitBox = new RECT();
        velocity = new POINT();
        behaviour = theBehaviour;
        hasGravity = false;
        currentImage = anImage;
        strength = 1;
        RECT.setSize(hitBox, currentImage.getWidth() + 50, currentImage.getHeight() + 50);
        collisionBox = new RECT();
        updateCollisionBox(currentImage);
        velocity.posX = velocity.posY = 0;
        drawLayer = 0;
        clipRect = theClipRect;
        movementMode = theMode;
    }

    /**
     * @param maxLoops -1 : repeats the animation forever, n : For number of loops
     */
    public final void setState(int state, boolean restart, int maxLoops) {
        // animation starts at 0, so a sprite constructed with state 0 needs restart true to load
        // its first frame. restart true also restarts the current state from frame 0.
        if (this.animation != state || restart) {
            previousState = this.animation;
            this.animation = state;
            frameIndex = 0;
            loopCount = 0;
            this.previousMaxLoops = this.maxLoops;
            this.maxLoops = maxLoops;
            stateStartTime = System.currentTimeMillis();
            currentImage = imageSet.frames[animation][frameIndex];
            frameHeld = false;
            // Catching here lets setState run from the first constructor while hitBox is still
            // null.
            try {
                updateHitBox();
            } catch (Exception e) {
            }
        }
    }

    public final void draw(PolygonSpriteBatch theCanvas, int x, int y) {
        // Sprites without an image set go through ImageSet.drawImage; animated ones draw their
        // current frame and skip null frames.
        if (imageSet == null) {
            ImageSet.drawImage(theCanvas, currentImage, x, y);
        } else if (imageSet.frames[animation][frameIndex] != null) {
            GameImage.draw(theCanvas, imageSet.frames[animation][frameIndex], x, y);
        }
    }

    public final void updateAnimation() {
        if (imageSet.frames[animation].length > 1 && imageSet.durations[animation] > 0) {
            // Each frame is shown for the state's duration divided by its frame count. For
            // example, 600 ms over 3 frames advances every 200 ms. States with one frame or a
            // duration of 0 never advance.
            if (System.currentTimeMillis() - frameStartTime > imageSet.durations[animation] / imageSet.frames[animation].length) {

                // The first elapsed interval after setState only sets frameHeld and restarts
                // frameStartTime. So frame 0 stays on screen for at least one extra interval
                // before the first advance.
                if (!frameHeld) {
                    frameHeld = true;
                    stateStartTime = frameStartTime = System.currentTimeMillis();
                } else {
                    frameIndex++;
                    frameStartTime = System.currentTimeMillis();

                    // Past the last frame, the index wraps to 0 and one completed loop is counted.
                    // update compares this count with maxLoops.
                    if (frameIndex >= imageSet.frames[animation].length) {
                        frameIndex = 0;
                        loopCount++;
                    }
                }
            }
        }
    }

    // Moves the sprite one step; returns 1001 to keep it, 1002 or 1003 when it has left its clip area.
    final int update() {
        if (imageSet != null) {
            updateAnimation();
            // The check runs before currentImage is refreshed, so a state change made by
            // Ted.handleSpriteType takes effect on this same step.
            if (maxLoops != -1) {
                if (loopCount >= maxLoops) {
                    Ted.handleSpriteType(this);
                }
            }
            currentImage = imageSet.frames[animation][frameIndex];
        }
        int result = 1001;

        // Behaviour 100 moves only in mode 3. Its removal test uses the current hitBox, not the
        // next position, so it is removed once it already lies fully outside clipRect.
        if (behaviour == 100) {
            if (movementMode != 3) {
                return 1001;
            }

            if (hitBox.right < clipRect.left || hitBox.left > clipRect.right
                || hitBox.bottom < clipRect.top || hitBox.top > clipRect.bottom) {
                return 1002;
            }
        }
        // Behaviour 122 moves only vertically, bouncing between clipRect.top and clipRect.bottom,
        // and copies its offset, velocity and frame timing into Ted's static fields on each step.
        if (behaviour == 122) {
            hitBox.top += velocity.posY;
            if (hitBox.top < clipRect.top) {
                velocity.posY *= -1;

                hitBox.top = clipRect.top;
            } else if (hitBox.top > clipRect.bottom) {
                velocity.posY *= -1;

                hitBox.top = clipRect.bottom;
            }

            if (hitBox.right < clipRect.left) {
                return 1002;
            }
            Ted.blockOffsetY = hitBox.top - clipRect.top;
            Ted.timedBlockVelocityY = velocity.posY;
            Ted.timedBlockFrame = frameIndex;
            Ted.timedBlockFrameStart = frameStartTime;
            return 1001;
        }

        // While falling, behaviour 99 probes three points one step below its bottom edge, at
        // left+5, right-5 and left+18. If any probe is blocked, Actor.land is called and the
        // sprite stays where it is.
        if (behaviour == 99 && velocity.posY > 0) {
            if (!Ted.isTileClear(hitBox.left + 5, hitBox.bottom + velocity.posY) || !Ted.isTileClear(hitBox.right - 5, hitBox.bottom + velocity.posY) || !Ted.isTileClear(hitBox.left + 18, hitBox.bottom + velocity.posY)) {
                Actor.land();
                return 1001;
            }
        }

        // The next position is the hitBox origin plus velocity, and size is the hitBox's current
        // width and height. Each mode below may adjust these before setPosition.
        nextPosition.posX = hitBox.left + velocity.posX;
        nextPosition.posY = hitBox.top + velocity.posY;
        size.posX = hitBox.right - hitBox.left;
        size.posY = hitBox.bottom - hitBox.top;
        extent.posX = clipRect.right - clipRect.left;
        extent.posY = clipRect.bottom - clipRect.top;

        // Mode 5 moves freely with no bounds check.
        if (movementMode == 5) {
            setPosition(nextPosition);
            return 1001;
        }

        // Mode 1 wraps on both axes once the sprite is fully past an edge. For example, with clip
        // 0..320 and width 20, x = -25 gives -5 < 0, so x becomes 320.
        if (movementMode == 1) {

            if (nextPosition.posX + size.posX < clipRect.left) {
                nextPosition.posX = clipRect.right;
            } else if (nextPosition.posX > clipRect.right) {
                nextPosition.posX = clipRect.left - size.posX;
            }

            if (nextPosition.posY + size.posY < clipRect.top) {
                nextPosition.posY = clipRect.bottom;
            } else if (nextPosition.posY > clipRect.bottom) {
                nextPosition.posY = clipRect.top - size.posY;
            }
        } else if (movementMode == 4) {
            if (nextPosition.posY + size.posY < clipRect.top) {
                nextPosition.posY = clipRect.bottom;
            } else if (nextPosition.posY > clipRect.bottom) {
                nextPosition.posY = clipRect.top - size.posY;
            }
        } else if (movementMode == 2) {
            // newVelocity refers to velocity itself, so each negation changes the velocity
            // directly, and setVelocity then copies the same values onto it.
            POINT newVelocity = velocity;
            boolean changedV = false;
            if (nextPosition.posX < clipRect.left) {
                nextPosition.posX = clipRect.left;
                newVelocity.posX = -newVelocity.posX;
                changedV = true;
            } else if (nextPosition.posX + size.posX > clipRect.right) {
                nextPosition.posX = clipRect.right - size.posX;
                newVelocity.posX = -newVelocity.posX;
                changedV = true;
            }

            if (nextPosition.posY < clipRect.top) {
                nextPosition.posY = clipRect.top;
                newVelocity.posY = -newVelocity.posY;
                changedV = true;
            } else if (nextPosition.posY + size.posY > clipRect.bottom) {
                nextPosition.posY = clipRect.bottom - size.posY;
                newVelocity.posY = -newVelocity.posY;
                changedV = true;
            }

            if (changedV) {
                setVelocity(newVelocity);
            }
        } else if (movementMode == 6) {
            POINT newVelocity = velocity;
            boolean changedV = false;

            if (nextPosition.posY < clipRect.top) {
                nextPosition.posY = clipRect.top;
                newVelocity.posY = -newVelocity.posY;
                changedV = true;
            } else if (nextPosition.posY + size.posY > clipRect.bottom) {
                nextPosition.posY = clipRect.bottom - size.posY;
                newVelocity.posY = -newVelocity.posY;
                changedV = true;
            }

            if (changedV) {
                setVelocity(newVelocity);
            }

            if (hitBox.right < 0) {
                return 1002;
            }
        } else if (movementMode == 7) {
            POINT newVelocity = velocity;
            boolean changedV = false;

            // In mode 7, clipRect is compared after adding the map scroll and dividing by 40 with
            // integer division. For example, cameraX 400 plus posX 120 gives 13. Only velocity
            // flips at the left limit. At the right limit the sprite is also pulled back 5 pixels.
            if ((Ted.currentMap.cameraX + nextPosition.posX) / 40 < clipRect.left) {
                newVelocity.posX = -newVelocity.posX;
                changedV = true;
            } else if ((Ted.currentMap.cameraX + nextPosition.posX + size.posX) / 40 > clipRect.right) {
                nextPosition.posX -= 5;
                newVelocity.posX = -newVelocity.posX;
                changedV = true;
            }

            if (changedV) {
                setVelocity(newVelocity);
            }

            // Mode 7 sprites are removed only after the right edge passes -320.
            if (hitBox.right < -320) {
                return 1002;
            }
        } else if (movementMode == 3) {
            // Mode 3 never moves the sprite back inside. A position fully outside horizontally
            // gives 1002, and one fully outside vertically gives 1003; in both cases the move is
            // not applied.
            if (nextPosition.posX + size.posX < clipRect.left || nextPosition.posX > clipRect.right) {
                return 1002;
            } else if (nextPosition.posY + size.posY < clipRect.top || nextPosition.posY > clipRect.bottom) {
                return 1003;
            }
        } else {

            // All other modes clamp into clipRect and set both velocity components to 0. For
            // example, with clip 0..320 and width 20, x = 310 becomes 300.
            if (nextPosition.posX < clipRect.left || nextPosition.posX > clipRect.right - size.posX) {
                nextPosition.posX = Math.max(clipRect.left, Math.min(nextPosition.posX, clipRect.right - size.posX));
                setVelocity(0, 0);
            }

            if (nextPosition.posY < clipRect.top || nextPosition.posY > clipRect.bottom - size.posY) {
                nextPosition.posY = Math.max(clipRect.top, Math.min(nextPosition.posY, clipRect.bottom - size.posY));
                setVelocity(0, 0);
            }
        }
        setPosition(nextPosition);
        return result;
    }

    /**
     * Places collisionBox at (50,50) with the image's size, independent of hitBox, until the first
     * updateHitBox.
     */
    private void updateCollisionBox(GameImage img) {
        collisionBox.left = 50;
        collisionBox.top = 50;
        collisionBox.right = img.getWidth() + 50;
        collisionBox.bottom = img.getHeight() + 50;
    }

    /**
     * collisionBox starts as a copy of hitBox, sized to currentImage. For behaviour 99 it is
     * narrowed by animation. For example, left 100 and width 40 give 100..140; animation 2 makes
     * it 108..132, and animation 9 also lowers the top by 20.
     */
    final void updateHitBox() {
        collisionBox.left = hitBox.left;
        collisionBox.top = hitBox.top;
        collisionBox.right = hitBox.right = collisionBox.left + currentImage.getWidth();
        collisionBox.bottom = hitBox.bottom = collisionBox.top + currentImage.getHeight();
        if (behaviour != 99) {
            return;
        }

        if (animation == 2 || animation == 3) {
            collisionBox.left += 8;
            collisionBox.right -= 8;
        } else {
            if (animation == 9 || animation == 10) {
                collisionBox.top += 20;
            }
            collisionBox.left += 4;
            collisionBox.right -= 4;
        }

    }

    /**
     * The edges are inclusive, so boxes that only touch count as colliding. For example, right 140
     * and left 140 overlap.
     */
    final boolean collidesWith(Sprite other) {
        RECT r2 = other.collisionBox;
        return collisionBox.left <= r2.right && r2.left <= collisionBox.right && collisionBox.top <= r2.bottom && r2.top <= collisionBox.bottom;
    }

    /**
     * Both overloads set hitBox to the image size at the new origin and then refresh collisionBox
     * through updateHitBox.
     */
    final void setPosition(int x, int y) {
        hitBox.left = x;
        hitBox.top = y;
        hitBox.right = x + currentImage.getWidth();
        hitBox.bottom = y + currentImage.getHeight();
        updateHitBox();
    }

    final void setPosition(POINT p) {
        hitBox.left = p.posX;
        hitBox.top = p.posY;
        hitBox.right = p.posX + currentImage.getWidth();
        hitBox.bottom = p.posY + currentImage.getHeight();
        updateHitBox();
    }

    final void setVelocity(int x, int y) {
        velocity.posX = x;
        velocity.posY = y;
    }

    /**
     * Copies the components, so later changes to p do not affect this sprite.
     */
    final void setVelocity(POINT p) {
        velocity.posX = p.posX;
        velocity.posY = p.posY;
    }
}
