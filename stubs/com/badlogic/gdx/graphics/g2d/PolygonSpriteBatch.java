// Stand-in for libGDX (engine and renderer): PolygonSpriteBatch. It draws nothing but keeps the
// public fields the game reads: a (floats queued), b (last texture), c (drawing), d (blending
// disabled), f (render calls).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class PolygonSpriteBatch implements Batch
{
	public int a;
	public Texture b;
	public boolean c;
	public boolean d;
	public int f;

	/** begin; unlike libGDX it does not throw when already drawing. */
	public void a()
	{
		c = true;
	}

	public void a(Matrix4 projection)
	{
	}

	public void a(Texture texture, float[] vertices, int offset, int count)
	{
		b = texture;
		a += count;
	}

	/** flush */
	public void c()
	{
		if (a == 0)
			return;
		f++;
		a = 0;
	}
}
