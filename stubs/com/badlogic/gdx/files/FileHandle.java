// Stand-in for libGDX (engine and renderer): FileHandle, a file among the app's assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileHandle
{
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path)
	{
		this.assets = assets;
		this.path = path;
	}

	/** A fresh stream on each call; a missing file throws an unchecked exception. */
	public InputStream read()
	{
		try
		{
			return assets.open(path);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}
}
