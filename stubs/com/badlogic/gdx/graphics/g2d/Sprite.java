// Stand-in for libGDX (engine and renderer): Sprite, with its vertex array d (4 x (x, y, colour,
// u, v)) and its fields: e/f position, g/h size, i/j origin, k rotation, l/m scale, n dirty, o texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite
{
	public final float[] d = new float[20];
	public float e, f, g, h, i, j, k;
	public float l = 1, m = 1;
	public boolean n = true;
	public Texture o;

	public Sprite()
	{
	}

	public Sprite(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight)
	{
		o = texture;
		float u = srcX / (float) texture.c(), v = srcY / (float) texture.d();
		float u2 = (srcX + srcWidth) / (float) texture.c(), v2 = (srcY + srcHeight) / (float) texture.d();
		d[3] = u;
		d[4] = v2;
		d[8] = u;
		d[9] = v;
		d[13] = u2;
		d[14] = v;
		d[18] = u2;
		d[19] = v2;
		d[2] = d[7] = d[12] = d[17] = Float.intBitsToFloat(0xfeffffff);
		g = Math.abs(srcWidth);
		h = Math.abs(srcHeight);
		i = g / 2;
		j = h / 2;
	}

	/** setColor: the colour is copied, packed as ABGR, into the vertices. */
	public void a(Color color)
	{
		int bits = ((int) (255 * color.L) << 24) | ((int) (255 * color.K) << 16) | ((int) (255 * color.J) << 8) | (int) (255 * color.I);
		d[2] = d[7] = d[12] = d[17] = Float.intBitsToFloat(bits & 0xfeffffff);
	}

	/** setPosition: moves the quad as libGDX's translate does. */
	public void b(float x, float y)
	{
		float dx = x - e, dy = y - f;
		e = x;
		f = y;
		if (n)
			return;
		for (int v = 0; v < 20; v += 5)
		{
			d[v] += dx;
			d[v + 1] += dy;
		}
	}

	public float f()
	{
		return i;
	}

	public float g()
	{
		return j;
	}

	public void d(float originX, float originY)
	{
		i = originX;
		j = originY;
		n = true;
	}

	public float d()
	{
		return g;
	}

	public float e()
	{
		return h;
	}

	/** flip: swaps the u values (x) or the v values (y) of the corners. */
	public void a(boolean x, boolean y)
	{
		if (x)
		{
			swap(3, 18);
			swap(8, 13);
		}
		if (y)
		{
			swap(4, 9);
			swap(14, 19);
		}
	}

	private void swap(int p, int q)
	{
		float t = d[p];
		d[p] = d[q];
		d[q] = t;
	}
}
