/*
 * One atlas sub-image and its drawing offsets, filled in by SpriteSheet.
 */
package com.taltavik.game;

import com.taltavik.platform.GameImage;

public final class SpriteFrame
{
	public GameImage texture;
	public int offsetX;
	public int offsetY;

	SpriteFrame()
	{
	}
}
