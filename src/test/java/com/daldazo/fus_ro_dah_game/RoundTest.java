/*
 * Plays whole or partial rounds through GameDriver and checks how each phase turns input into
 * power. It also checks that the best score is stored encrypted in preferences under "high_score"
 * and read back on retry and after a restart. One test checks that the start button switches
 * scenes only on an engine frame.
 */
package com.daldazo.fus_ro_dah_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class RoundTest {

	/** The number that the visible digit sprites show, ones digit at index 0. */
	private static int shown(AnimatedSprite[] digits) {
		int value = 0;
		// Walks from the highest index down and skips hidden digits; tiles {3, 2, 1} at indices 0
		// to 2 give 1, then 12, then 123.
		for (int i = digits.length - 1; i >= 0; i--) {
			if (digits[i].isVisible()) {
				value = value * 10 + digits[i].getCurrentTileIndex();
			}
		}
		return value;
	}

	@Test
	public void aRoundScoresTheFlightAndKeepsTheBest() {
		GameDriver game = GameDriver.launchToTitle();
		game.playRound(6);
		Assets assets = game.assets();

		// playRound(6) taps left, right, left, right, left, right; each accepted tap adds 100 (see
		// the RO test below), so roPower is 600.
		assertEquals(1080f, assets.fusPower, 0f);
		assertEquals(600f, assets.roPower, 0f);
		assertTrue("score " + assets.scorePoint, assets.scorePoint > 0);
		// The stored best is the encrypted decimal string of the score.
		assertEquals(String.valueOf(assets.scorePoint), EncryptionUtil.decrypt(SPUtil.getString("high_score")));
		assertTrue(assets.highScore.isVisible());
		assertEquals(assets.scorePoint, shown(assets.scoreNumber));
		assertEquals(assets.scorePoint, shown(assets.highScoreNumber));
		assertSame(assets.resultBg, assets.scoreMeter.getParent());
		// The meter sprite is expected to start where the ones digit ends.
		assertEquals(assets.scoreNumber[0].getX() + assets.scoreNumber[0].getWidth(), assets.scoreMeter.getX(), 0f);
		assertEquals(1f, assets.resultBg.getScaleX(), 0f);
		// The retry button sits 20 below the bottom of the result background.
		assertEquals(assets.resultBg.getHeight() + 20, assets.retryButton.getY(), 0.01f);
		assertTrue(assets.baseBgm.isPlaying());
	}

	@Test
	public void retryReadsTheStoredBestKeepsItOverALowerScoreAndTitleGoesBack() {
		final GameDriver game = GameDriver.launchToTitle();
		game.playRound(2);
		// A higher best is written straight to storage, so the retry only shows 99999 if it reads
		// preferences again.
		String better = EncryptionUtil.encrypt("99999");
		SPUtil.setString("high_score", better);

		game.tap(game.assets().retryButton);
		game.runUntil(new GameDriver.Condition() {
			@Override
			public boolean holds() {
				return game.activity.getCustomScene() instanceof SceneWait;
			}
		}, 5);
		// Retry passes through SceneWait before the new stage reaches standby with fusPower back
		// to 0.
		game.runUntilState(Assets.SCENE_STANDBY, 5);
		assertEquals(99999, game.assets().highScorePoint);
		assertEquals(0f, game.assets().fusPower, 0f);

		game.runUntilState(Assets.SCENE_FUS, 30);
		// Down at 400, then moves at 400 and 500, adds 0 + 100; no RO taps follow, so the round
		// waits through RO into DAH.
		game.slideFus(400, 500);
		game.runUntilState(Assets.SCENE_DAH, 30);
		game.tap(game.assets().dahButton);
		game.runUntilState(Assets.SCENE_RESULT, 60);
		game.run(3);
		assertTrue(game.assets().scorePoint < 99999);
		// A lower score leaves the stored string untouched and the new-best sprite hidden.
		assertEquals(better, SPUtil.getString("high_score"));
		assertFalse(game.assets().highScore.isVisible());
		assertEquals(99999, shown(game.assets().highScoreNumber));

		CustomScene stage = game.activity.getCustomScene();
		game.tap(game.assets().titleButton);
		game.runToTitle();
		// Returning to the title is expected to empty the old stage scene of children.
		assertEquals(0, stage.getChildCount());
	}

	@Test
	public void startBuildsTheRoundAndSwitchesToItOnTheEnginesThread() throws Exception {
		GameDriver game = GameDriver.launchToTitle();
		Assets assets = game.assets();
		HUD titleHud = assets.mHUD;
		float x = assets.startButton.getX() + 10, y = assets.startButton.getY() + 10;
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		game.frame();
		game.touch(MotionEvent.ACTION_UP, x, y);
		// The loader's completion is posted to the main looper; it starts the switch's delay.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs what the touch posted; the loop then waits in real time for the background loader
		// to post its completion.
		looper.idle();
		long giveUp = System.currentTimeMillis() + 10000;
		while (looper.isIdle() && System.currentTimeMillis() < giveUp) {
			Thread.sleep(5);
		}
		looper.idle();
		// Half a second passes with no frame; the scene and HUD must still be the title's, so the
		// switch waits for the engine's update.
		Thread.sleep(500);
		assertSame(titleHud, assets.mHUD);
		assertTrue(game.activity.getCustomScene() instanceof SceneTitle);

		game.frame();
		// A single frame is enough for a new HUD to replace the title's.
		assertNotSame(titleHud, assets.mHUD);
		game.runUntilState(Assets.SCENE_STANDBY, 5);
	}

	@Test
	public void roTapsAlternateFusCountsOnlyMovesAndDahLaunchesAfter30s() {
		GameDriver game = GameDriver.launchToTitle();
		game.startRound();
		Assets assets = game.assets();

		float y = assets.fusBar.getY() + 30;
		// A press and release with no move must add nothing to fusPower.
		game.touch(MotionEvent.ACTION_DOWN, 450, y);
		game.frame();
		game.touch(MotionEvent.ACTION_UP, 450, y);
		game.frame();
		assertEquals(0f, assets.fusPower, 0f);
		// Down at 300, then moves at 300, 420 and 350, add 0 + 120 + 70 = 190: fusPower sums the
		// distance moved.
		game.slideFus(300, 420, 350);
		assertEquals(190f, assets.fusPower, 0f);
		// The FUS button is centred on the last finger x, so its left is 350 minus half its width.
		assertEquals(350 - assets.fusButton.getWidth() / 2f, assets.fusButton.getX(), 0f);

		game.runUntilState(Assets.SCENE_RO, 10);
		// A right tap first is ignored, and the second left in a row too, so only left then right
		// count: 100 each, forceCount 2.
		game.tap(assets.roRightButton);
		assertEquals(0f, assets.roPower, 0f);
		game.tap(assets.roLeftButton);
		game.tap(assets.roLeftButton);
		assertEquals(100f, assets.roPower, 0f);
		game.tap(assets.roRightButton);
		assertEquals(200f, assets.roPower, 0f);
		assertEquals(2, assets.forceCount);

		game.runUntilState(Assets.SCENE_DAH, 10);
		// Without a DAH tap the phase holds through 29 s, then ends on its own within 2 more
		// seconds.
		game.run(29);
		assertEquals(Assets.SCENE_DAH, assets.sceneNumber);
		game.runUntilState(Assets.SCENE_FUS_RO_DAH, 2);
		// dahPower is half the distance of dahX from 187, plus 20; a dahX of 287 gives 70, which
		// also becomes the world's gravity y.
		assertEquals(Math.abs(assets.dahX - 187f) / 2f + 20f, assets.dahPower, 0f);
		assertEquals(assets.dahPower, assets.mPhysicsWorld.getGravity().y, 0f);
	}

	@Test
	public void theBestIsReadBackAfterARestart() {
		GameDriver game = GameDriver.launchToTitle();
		game.playRound(4);
		int best = game.assets().scorePoint;
		// Tearing the activity down and launching again keeps preferences, so the best comes back
		// from storage.
		game.controller.pause().stop().destroy();

		game = GameDriver.launchToTitle();
		game.startRound();
		assertEquals(best, game.assets().highScorePoint);
	}
}
