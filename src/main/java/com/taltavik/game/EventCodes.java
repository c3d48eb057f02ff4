/*
 * Holds sound identifiers 501 to 515 as boxed Integer constants, which can serve as Object names
 * for SoundManager.preload and play, next to a mutable static currentId.
 */
package com.taltavik.game;

public final class EventCodes {
    public static int currentId = 0;

    /**
     * Each new Integer is a distinct object, so == against another Integer holding 501 is false;
     * compare with equals or by int value.
     */
    public static final Integer SOUND_SELECT = new Integer(501);
    public static final Integer SOUND_DEAD = new Integer(502);
    public static final Integer SOUND_CLEAR = new Integer(503);
    public static final Integer SOUND_BONUS = new Integer(504);
    public static final Integer SOUND_BRICK = new Integer(505);
    public static final Integer SOUND_COIN = new Integer(506);
    public static final Integer SOUND_E9 = new Integer(507);
    public static final Integer SOUND_FIRE = new Integer(508);
    public static final Integer SOUND_HIT = new Integer(509);
    public static final Integer SOUND_HURT = new Integer(510);
    public static final Integer SOUND_JUMP = new Integer(511);
    public static final Integer SOUND_MUSHROOM = new Integer(512);
    public static final Integer SOUND_SHOOT_E = new Integer(513);
    public static final Integer SOUND_SHOOT_P = new Integer(514);
    public static final Integer SOUND_SHOOT_HIT = new Integer(515);
}
