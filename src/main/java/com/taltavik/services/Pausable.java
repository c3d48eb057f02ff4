/*
 * Pause and resume callbacks of the kind PlatformApi.setListener accepts.
 */
package com.taltavik.services;

public interface Pausable 
{
	public void pause();
	public void resume();
}
