// Stand-in for libGDX (engine and renderer): AndroidApplicationConfiguration, flags only (inert).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration
{
	public boolean useAccelerometer;
	public boolean useCompass;
	public boolean useImmersiveMode;
}
