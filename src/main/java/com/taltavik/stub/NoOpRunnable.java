/*
 * A Runnable whose run returns at once without doing anything.
 */
package com.taltavik.stub;

public final class NoOpRunnable implements Runnable
{
	public NoOpRunnable()
	{		
	}
	
	@Override
	public final void run() 
	{
			
	}
}
