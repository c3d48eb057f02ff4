/*
 * Taps each menu control in turn and checks what it does. The about button opens and then closes
 * the about panel, and the sound button switches sfxVolume between 0 and 100 and back. The page
 * button starts a VIEW intent for the game's page, and the top-right corner finishes the activity.
 */
package com.norvitix.aoterza.WVGA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.taltavik.game.GameManager;
import com.taltavik.newgameproject.android.GameRun;
import com.taltavik.platform.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu job: about screen, sound on/off, the Facebook page and close. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	@Test
	public void aboutSoundFacebookClose() throws Exception
	{
		GameRun run = GameRun.toMenu(false);
		MenuCanvas menu = (MenuCanvas) GameManager.currentCanvas;

		run.tap(40, 440);
		run.until("about open", () -> menu.aboutVisible, 5000);
		run.tap(40, 440);
		run.until("about closed", () -> !menu.aboutVisible, 5000);

		// The starting sound state is read, not assumed, so the checks hold either way. For
		// example, if sound starts on, the first tap must set sfxVolume to 0 and the second must
		// set it back to 100.
		boolean soundOn = menu.soundOn;
		assertEquals(soundOn, GameApplication.sfxVolume != 0);
		run.tap(275, 440);
		run.until("sound toggled", () -> menu.soundOn != soundOn, 5000);
		assertEquals(soundOn ? 0 : 100, GameApplication.sfxVolume);
		run.tap(275, 440);
		run.until("sound toggled back", () -> menu.soundOn == soundOn, 5000);
		assertEquals(soundOn ? 100 : 0, GameApplication.sfxVolume);

		// A one-slot array lets the polling lambda store the intent it finds, because locals
		// captured by a lambda must be effectively final.
		Intent[] started = new Intent[1];
		run.tap(170, 440);
		run.until("facebook page", () -> (started[0] = run.nextStarted()) != null, 5000);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("http://www.facebook.com/ExampleGames", started[0].getDataString());

		// The top-right tap closes the menu, and the wait ends when the activity reports that it
		// is finishing.
		run.tap(760, 40);
		run.until("activity finishing", run.activity::isFinishing, 5000);
		run.stop();
	}
}
