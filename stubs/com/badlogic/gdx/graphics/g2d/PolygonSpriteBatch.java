// Stand-in for libGDX (engine and renderer): PolygonSpriteBatch. It draws nothing but keeps the
// public fields the game reads: vertexIndex (floats queued), lastTexture, drawing,
// blendingDisabled and renderCalls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class PolygonSpriteBatch implements Batch
{
	public int vertexIndex;
	public Texture lastTexture;
	public boolean drawing;
	public boolean blendingDisabled;
	public int renderCalls;

	/** Unlike libGDX, begin does not throw when already drawing. */
	public void begin()
	{
		drawing = true;
	}

	public void setProjectionMatrix(Matrix4 projection)
	{
	}

	public void draw(Texture texture, float[] spriteVertices, int offset, int count)
	{
		// No flush on texture change here, unlike libGDX.
		lastTexture = texture;
		vertexIndex += count;
	}

	public void flush()
	{
		if (vertexIndex == 0)
			return;
		renderCalls++;
		vertexIndex = 0;
	}
}
