/*
 * Writes prefixed lines to standard output. logException frames the tag, the exception and its
 * stack trace between separator lines.
 */
package com.taltavik.util;

/**
 * A simple console logging utility
 */
public final class Logger 
{
	public static void log(String log) 
	{
		System.out.println("<<RI_EXTENSIONS>>  " + log);
	}
	
	public static void logException(String tag, Throwable e) 
	{
		Logger.log("=========================Exception==============================");
		Logger.log("TAG:\t" + tag);
		Logger.log("EXCEPTION:\t" + e);
		Logger.log("STACK_TRACE:\t");
		// printStackTrace writes to standard error, so the trace may appear apart from the framed
		// lines.
		e.printStackTrace();
		Logger.log("====================================================================");
	}
}
