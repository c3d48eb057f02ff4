// Stand-in for libGDX (engine and renderer): ShaderProgram, only the static end() the game calls (inert).
package com.badlogic.gdx.graphics.glutils;

public class ShaderProgram
{
	public static void end()
	{
	}
}
