/*
 * Checks what the title, results and Back key open: ranking boards, the offer wall, exit ads and
 * the share intent. It also checks that pausing and resuming save the music state and stop and
 * restart the ad views, and that destroy replaces the singletons. Dialogs are read through
 * Robolectric's shadows.
 */
package com.daldazo.fus_ro_dah_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import jp.beyond.sdk.Bead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class ServicesTest {

	private static AlertDialog dialog() {
		// The latest dialog must be showing, else the test fails here.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private static void click(GameDriver game, AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// A frame after the click lets any work the button posted run on the main looper.
		game.frame();
	}

	/** Releases the Back key with the random pick fixed at r (0..99). */
	private static void back(GameDriver game, final int r) {
		// The game's rand is swapped for one whose nextInt ignores its bound and returns r, so the
		// exit ad picked is fixed.
		game.assets().rand = new MTRandom() {
			private static final long serialVersionUID = 1L;

			@Override
			public int nextInt(int n) {
				return r;
			}
		};
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		game.frame();
	}

	@Test
	public void rankingOnTheTitleShowsTheGamesBoard() {
		GameDriver game = GameDriver.launchToTitle();
		game.tap(game.assets().rankingButton);
		// The board title carries the ranking id the game passes.
		assertEquals("Ranking com.daldazo.fus_ro_dah_game.ranking001", title(dialog()));
	}

	@Test
	public void rankingOnTheResultsSendsTheStoredBestAndShowsIt() {
		GameDriver game = GameDriver.launchToTitle();
		// The stored best is set before the round; a two-tap round scores lower, and the board is
		// expected to show 77777.
		SPUtil.setString("high_score", EncryptionUtil.encrypt("77777"));
		game.playRound(2);
		game.tap(game.assets().rankingButton);
		AlertDialog board = dialog();
		assertEquals("Ranking com.daldazo.fus_ro_dah_game.ranking001", title(board));
		assertTrue(message(board), message(board).contains("77777"));
	}

	@Test
	public void otherGamesOnTheTitleAndOnTheResultsShowTheOfferWall() {
		GameDriver game = GameDriver.launchToTitle();
		game.tap(game.assets().otherGamesButton);
		AlertDialog wall = dialog();
		assertEquals("Other games", message(wall));
		// Closing the wall leaves the title usable for the round that follows.
		click(game, wall, AlertDialog.BUTTON_NEGATIVE);

		game.playRound(2);
		game.tap(game.assets().otherGamesButton);
		// The results screen opens its own wall dialog rather than reusing the title's.
		assertNotSame(wall, dialog());
		assertEquals("Other games", message(dialog()));
	}

	@Test
	public void backShowsTheExitAdThatIsPickedAndItsQuitEndsTheGame() {
		GameDriver game = GameDriver.launchToTitle();
		// r = 5 and r = 30 pick different exit ads; closing either with the negative button leaves
		// the activity running.
		back(game, 5);
		assertEquals("AppC", title(dialog()));
		click(game, dialog(), AlertDialog.BUTTON_NEGATIVE);
		back(game, 30);
		assertEquals("GameFeat", title(dialog()));
		click(game, dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.activity.isFinishing());

		game.startRound();
		// Back during a round also shows an exit ad, here the one r = 70 picks, and its positive
		// button finishes the activity.
		back(game, 70);
		assertEquals("Bead", title(dialog()));
		click(game, dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.activity.isFinishing());
		// With the game closing, GameFeat's pop-up fails and the AppC cut-in comes instead.
		back(game, 30);
		assertEquals("AppC", title(dialog()));
	}

	@Test
	public void gameFeatsQuitRunsAssetsQuit() {
		GameDriver game = GameDriver.launchToTitle();
		Assets assets = game.assets();
		// r = 49 still picks the same ad as r = 30; its Quit must also clear the activity in
		// Assets and replace the Assets singleton.
		back(game, 49);
		click(game, dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.activity.isFinishing());
		assertNull(Assets.getActivity());
		assertNotSame(assets, Assets.getAssets());
	}

	@Test
	public void shareSendsTheScoreAsText() {
		GameDriver game = GameDriver.launchToTitle();
		game.playRound(2);
		game.tap(game.assets().shareButton);
		// The share button starts a plain-text ACTION_SEND, read here without any chooser being
		// shown.
		Intent sent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		// The text begins with the score followed by "m".
		assertTrue(text, text.startsWith("Heimskr was blown away " + game.assets().scorePoint + "m"));
	}

	@Test
	public void pauseSavesTheBgmStateAndResumeRestartsItOnlyIfItWasPlaying() {
		GameDriver game = GameDriver.launchToTitle();
		Assets assets = game.assets();
		assets.baseBgm.seekTo(1500);
		game.controller.pause();
		// Music playing at pause saves isPlayBGM as true and pauses it; the icon loader and the
		// icon ad are stopped too.
		assertTrue(SPUtil.getBoolean("isPlayBGM"));
		assertFalse(assets.baseBgm.isPlaying());
		assertFalse(assets.myIconLoader.isLoading());
		assertFalse(assets.gfAppController.isIconAdStarted());

		game.controller.resume();
		assertTrue(assets.baseBgm.isPlaying());
		// Resume restarts that music from position 0, not from 1500, and starts the icon ads and
		// the cut-in again.
		assertEquals(0, assets.baseBgm.getPosition());
		assertTrue(assets.myIconLoader.isLoading());
		assertTrue(assets.gfAppController.isIconAdStarted());
		assertTrue(assets.appCCloud.Ad.isCutinPrepared());

		assets.baseBgm.pause();
		assets.baseBgm.seekTo(1500);
		game.controller.pause();
		// Music already paused saves false, and resume leaves it paused at 1500.
		assertFalse(SPUtil.getBoolean("isPlayBGM"));
		game.controller.resume();
		assertFalse(assets.baseBgm.isPlaying());
		assertEquals(1500, assets.baseBgm.getPosition());
	}

	@Test
	public void destroyResetsTheSingletonsAndEndsTheBeadAd() {
		GameDriver game = GameDriver.launchToTitle();
		Assets assets = game.assets();
		Bead bead = assets.beadExit;
		ResourceUtil resources = ResourceUtil.getInstance(game.activity);
		SPUtil preferences = SPUtil.getInstance(game.activity);
		EncryptionUtil encryption = EncryptionUtil.getInstance(game.activity);
		// A full teardown must end the exit ad and reset each of the four singletons, so the next
		// getInstance calls make new objects.
		game.controller.pause().stop().destroy();

		assertTrue(bead.isEnded());
		assertNotSame(assets, Assets.getAssets());
		assertNotSame(resources, ResourceUtil.getInstance(game.activity));
		assertNotSame(preferences, SPUtil.getInstance(game.activity));
		assertNotSame(encryption, EncryptionUtil.getInstance(game.activity));
	}
}
