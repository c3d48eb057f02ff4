/*
 * Mutable float x, y, z point with a shared ZERO. The two-argument constructor sets z to 0, and
 * toString prints "(x, y, z)".
 */
package com.taltavik.game;

public final class Vector3 
{
		
	public float z;
	public float y;
	public float x;
	public static final Vector3 ZERO = new Vector3((byte) 0);
	
	public Vector3()
	{
		x = 0;
		y = 0;
		z = 0;
	}
	 private Vector3(byte a)
	 {
		x = 0f;
		
		y = 0f;

		z = 0f;
	  }

	public Vector3( float x, float y )
	{
		this.x = x;
		this.y = y;
		z = 0;
	}
	
	@Override
	public final String toString() {
		return "(" + this.x + ", " + this.y + ", " + this.z + ")";
	}
}
