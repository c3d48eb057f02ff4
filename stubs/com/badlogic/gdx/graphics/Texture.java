// Stand-in for libGDX (engine and renderer): Texture. It reads only the PNG's width and height
// (from the IHDR chunk); nothing is decoded or uploaded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture
{
	private final int width;
	private final int height;

	public Texture(FileHandle file)
	{
		try (DataInputStream in = new DataInputStream(file.read()))
		{
			// Non-PNG files give wrong sizes, unlike libGDX.
			in.readFully(new byte[16]);
			width = in.readInt();
			height = in.readInt();
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't load texture", e);
		}
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter)
	{
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public enum TextureFilter
	{
		Linear
	}
}
