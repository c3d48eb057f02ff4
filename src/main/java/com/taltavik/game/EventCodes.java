package com.taltavik.game;

/**
 * Event codes 501 to 515 as boxed Integers, so they can serve directly as map keys.
 */
public final class EventCodes {
    public static int currentId = 0;

    /**
     * new Integer makes a separate object each time, so compare these with equals, not ==.
     */
    public static final Integer EVENT_501 = new Integer(501);
    public static final Integer EVENT_502 = new Integer(502);
    public static final Integer EVENT_503 = new Integer(503);
    public static final Integer EVENT_504 = new Integer(504);
    public static final Integer EVENT_505 = new Integer(505);
    public static final Integer EVENT_506 = new Integer(506);
    public static final Integer EVENT_507 = new Integer(507);
    public static final Integer EVENT_508 = new Integer(508);
    public static final Integer EVENT_509 = new Integer(509);
    public static final Integer EVENT_510 = new Integer(510);
    public static final Integer EVENT_511 = new Integer(511);
    public static final Integer EVENT_512 = new Integer(512);
    public static final Integer EVENT_513 = new Integer(513);
    public static final Integer EVENT_514 = new Integer(514);
    public static final Integer EVENT_515 = new Integer(515);
}
