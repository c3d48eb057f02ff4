/*
 * Prints messages to standard output with a prefix for their level, but only when that level's bit
 * is set in the shared static mask. The level constants are single-bit flags, so several levels
 * can be enabled together; logException writes a framed block of FATAL lines around the
 * exception's stack trace.
 */
package com.taltavik.platform;

public final class Logger {

    public static final short INFO = 0x0001;
    public static final short WARNING = 0x0002;
    public static final short FATAL = 0x0004;
    public static final short USER_A = 0x0008;
    public static final short USER_B = 0x0010;
    public static final short USER_C = 0x0020;
    public static final short USER_D = 0x0040;
    public static final short AD_MANAGER = (short) 0x0080;

    /**
     * Bitmask of enabled levels; as an uninitialised static it starts at 0, so nothing is printed
     * until it is set.
     */
    public static short level;

    /**
     * Logs Message with logger level
     *
     * @param message      message which will be logged
     * @param currentLevel logger level <code>INFO, WARNING, FATAL, USER_A</code>
     */

    public static void log(String message, short currentLevel) {
        // Example: with level = INFO | FATAL = 0x0005, a WARNING message (0x0002) masks to 0 and
        // is dropped.
        if ((level & currentLevel) != 0) {
            String msg;
            String PREFIX = levelPrefix(currentLevel);
            msg = PREFIX + message;
            System.out.println(msg);
        }
    }

    /**
     * Logs Message with default Logger level.
     *
     * @param message message which will be logged
     */
    public static void log(String message) {
        log(message, INFO);
    }

    private static String levelPrefix(short level) {
        String PREFIX;
        // Only an exact single flag matches a case; any other value, such as a combined mask, gets
        // a null prefix.
        switch (level) {
            case INFO:
                PREFIX = "[INFO] ";
                break;
            case WARNING:
                PREFIX = "[WARNING] ";
                break;
            case FATAL:
                PREFIX = "[ERROR] ";
                break;
            case USER_A:
                PREFIX = "[USER_A] ";
                break;
            case USER_B:
                PREFIX = "[USER_B] ";
                break;
            case USER_C:
                PREFIX = "[USER_C] ";
                break;
            case USER_D:
                PREFIX = "[USER_D] ";
                break;
            case AD_MANAGER:
                PREFIX = "[AD_MANAGER] ";
                break;
            default:
                PREFIX = null;
                break;
        }
        return PREFIX;
    }

    public static void logException(String tag, Exception e) {
        Logger.log("=========================Exception==============================", Logger.FATAL);
        Logger.log("TAG:\t" + tag, Logger.FATAL);
        Logger.log("EXCEPTION:\t" + e, Logger.FATAL);
        Logger.log("STACK_TRACE:\t", Logger.FATAL);
        // printStackTrace writes to standard error regardless of the level mask, so the trace
        // appears even when FATAL is disabled.
        e.printStackTrace();
        Logger.log("====================================================================", Logger.FATAL);
    }


}
