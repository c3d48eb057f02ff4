// Stand-in for libGDX (engine and renderer): Files (internal, the app's assets).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files
{
	FileHandle internal(String path);
}
