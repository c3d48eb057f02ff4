// Stand-in for libGDX (engine and renderer): Sprite, with its vertex array (4 x (x, y, colour,
// u, v)) and its fields as public ones.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite
{
	public final float[] vertices = new float[20];
	public float x, y, width, height, originX, originY, rotation;
	public float scaleX = 1, scaleY = 1;
	public boolean dirty = true;
	public Texture texture;

	/**
	 * Vertex colours stay 0 here; libGDX's Sprite() sets them white.
	 */
	public Sprite()
	{
	}

	public Sprite(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight)
	{
		this.texture = texture;
		float u = srcX / (float) texture.getWidth(), v = srcY / (float) texture.getHeight();
		float u2 = (srcX + srcWidth) / (float) texture.getWidth(), v2 = (srcY + srcHeight) / (float) texture.getHeight();
		vertices[3] = u;
		vertices[4] = v2;
		vertices[8] = u;
		vertices[9] = v;
		vertices[13] = u2;
		vertices[14] = v;
		vertices[18] = u2;
		vertices[19] = v2;
		vertices[2] = vertices[7] = vertices[12] = vertices[17] = Float.intBitsToFloat(0xfeffffff);
		width = Math.abs(srcWidth);
		height = Math.abs(srcHeight);
		originX = width / 2;
		originY = height / 2;
	}

	/** The colour is copied, packed as ABGR, into the vertices. */
	public void setColor(Color color)
	{
		int bits = ((int) (255 * color.a) << 24) | ((int) (255 * color.b) << 16) | ((int) (255 * color.g) << 8) | (int) (255 * color.r);
		vertices[2] = vertices[7] = vertices[12] = vertices[17] = Float.intBitsToFloat(bits & 0xfeffffff);
	}

	/** Moves the quad as libGDX's translate does. */
	public void setPosition(float x, float y)
	{
		float dx = x - this.x, dy = y - this.y;
		this.x = x;
		this.y = y;
		if (dirty)
			return;
		for (int v = 0; v < 20; v += 5)
		{
			vertices[v] += dx;
			vertices[v + 1] += dy;
		}
	}

	public float getOriginX()
	{
		return originX;
	}

	public float getOriginY()
	{
		return originY;
	}

	public void setOrigin(float originX, float originY)
	{
		this.originX = originX;
		this.originY = originY;
		dirty = true;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	/** Swaps the u values (x) or the v values (y) of the corners. */
	public void flip(boolean flipX, boolean flipY)
	{
		if (flipX)
		{
			swap(3, 18);
			swap(8, 13);
		}
		if (flipY)
		{
			swap(4, 9);
			swap(14, 19);
		}
	}

	private void swap(int p, int q)
	{
		float t = vertices[p];
		vertices[p] = vertices[q];
		vertices[q] = t;
	}
}
