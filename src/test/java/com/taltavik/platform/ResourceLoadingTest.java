/*
 * Tests, under Robolectric, the loaders that read the app's assets: GameImage's path rewriting and
 * sizes, SpriteSheet's font metrics and glyphs, and ResourceReader's whole-file reads. Each test
 * runs between useAssets and restore. These point Gdx.files at the Android asset manager, mark the
 * test thread as GameApplication's main thread, and then put both saved values back.
 */
package com.taltavik.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.taltavik.game.SpriteSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The asset loading every screen rests on: GameImage paths and sizes, the sprite-sheet font, ResourceReader. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLoadingTest
{
	/**
	 * The restorer returned by assetsOnThisThread; it is made before each test and closed after
	 * it.
	 */
	private AutoCloseable assets;

	/** Points Gdx at the app's assets and makes this thread the main one; close() puts both back. */
	public static AutoCloseable assetsOnThisThread()
	{
		// The old values are saved first so that the returned closer restores exactly these values
		// rather than defaults.
		Files files = Gdx.files;
		long mainThreadId = GameApplication.mainThreadId;
		Gdx.files = path -> new FileHandle(RuntimeEnvironment.getApplication().getAssets(), path);
		GameApplication.mainThreadId = Thread.currentThread().getId();
		return () -> {
			Gdx.files = files;
			GameApplication.mainThreadId = mainThreadId;
		};
	}

	@Before
	public void useAssets()
	{
		assets = assetsOnThisThread();
	}

	@After
	public void restore() throws Exception
	{
		assets.close();
	}

	@Test
	public void gameImagePathsAndSizes() throws Exception
	{
		// Each pair is a name passed to GameImage and the asset path it must resolve to. A bare
		// name gets wvga/ in front and .png after it, a double slash collapses to one, and both a
		// leading / and a leading /Content/ map into wvga/.
		String[][] paths = { { "donotdelete/pixel", "wvga/donotdelete/pixel.png" },
				{ "wvga//remove_ads.png", "wvga/remove_ads.png" }, { "/loading", "wvga/loading.png" },
				{ "/Content/loading", "wvga/loading.png" } };
		for (String[] path : paths)
		{
			GameImage image = new GameImage(path[0]);
			assertEquals(path[1], image.path);
			// ImageIO decodes the PNG apart from GameImage, so the width and height checks compare
			// against the file itself.
			BufferedImage png = ImageIO.read(asset(path[1]));
			assertEquals(path[1], png.getWidth(), image.getWidth());
			assertEquals(path[1], png.getHeight(), image.getHeight());
		}
	}

	@Test
	public void fontSpriteSheet() throws Exception
	{
		SpriteSheet font = new SpriteSheet("/donotdelete/font");
		String sprites = new String(asset("donotdelete/font.sprites").readAllBytes(), StandardCharsets.US_ASCII);
		// Reads w, h and the possibly negative fy from sprite B's entry in the .sprites text;
		// these must equal the font's baseWidth, baseHeight and baseOrigin.
		Matcher b = Pattern.compile("<spr name=\"B\" x=\"\\d+\" y=\"\\d+\" w=\"(\\d+)\" h=\"(\\d+)\" fx=\"\\d+\" fy=\"(-?\\d+)\"").matcher(sprites);
		assertTrue(b.find());
		assertEquals(Integer.parseInt(b.group(1)), font.baseWidth);
		assertEquals(Integer.parseInt(b.group(2)), font.baseHeight);
		assertEquals(Integer.parseInt(b.group(3)), font.baseOrigin);
		// Each character is looked up as a one-character string key and must have an atlas entry.
		for (char c : "Pleasewait.fps:rc0123456789~".toCharArray())
			assertNotNull("glyph " + c, font.atlas.get(c + ""));
	}

	@Test
	public void resourceReaderReadsWholeAsset() throws Exception
	{
		String map = new String(asset("map1.dat").readAllBytes());
		assertTrue(map.length() > 1000);
		assertEquals(map, ResourceReader.readAsString("/map1.dat"));
		// map.dat must read as exactly 25, so extra trailing bytes from the reader would fail
		// here.
		assertEquals("25", ResourceReader.readAsString("/map.dat"));
		// A two-byte character across the 1000-byte chunk boundary.
		String text = "a".repeat(999) + "\u00e9t\u00e9";
		// Replaces Gdx.files for this test only; restore() puts back the value saved before
		// useAssets. The null asset manager is never touched because read() is overridden.
		Gdx.files = path -> new FileHandle(null, path)
		{
			public InputStream read()
			{
				return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
			}
		};
		// 999 ASCII bytes put the first é's two UTF-8 bytes at offsets 999 and 1000, one in each
		// chunk, so decoding each chunk on its own would break it; the string must come back
		// unchanged.
		assertEquals(text, ResourceReader.readAsString("text.txt"));
	}

	private static InputStream asset(String path) throws Exception
	{
		return RuntimeEnvironment.getApplication().getAssets().open(path);
	}
}
