package com.daldazo.fus_ro_dah_game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives GameMainActivity as a device would: the main looper runs in frames, while the game's own
 * Timer and AsyncTask threads run in real time; touches go to the RenderSurfaceView in camera
 * coordinates.
 */
public class GameDriver {

	public interface Condition {
		boolean holds();
	}

	public final ActivityController<GameMainActivity> controller;
	public final GameMainActivity activity;

	private GameDriver() {
		Assets.reset();
		ResourceUtil.reset();
		SPUtil.reset();
		EncryptionUtil.reset();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "0123456789abcdef");
		controller = Robolectric.buildActivity(GameMainActivity.class).setup();
		activity = controller.get();
	}

	public static GameDriver launch() {
		return new GameDriver();
	}

	/** Launches the game and runs it to the title screen, black fade lifted. */
	public static GameDriver launchToTitle() {
		final GameDriver game = launch();
		game.runToTitle();
		return game;
	}

	public void runToTitle() {
		runUntil(new Condition() {
			@Override
			public boolean holds() {
				return activity.getCustomScene() instanceof SceneTitle && assets().isLoadComplete
						&& assets().blackFade != null && assets().blackFade.getAlpha() == 0f;
			}
		}, 20);
	}

	public Assets assets() {
		return Assets.getAssets();
	}

	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	public void run(float seconds) {
		for (int i = 0; i < seconds / 0.016f; i++) {
			frame();
		}
	}

	/** Runs frames, letting the game's threads work in between, until the condition holds. */
	public void runUntil(Condition condition, float maxGameSeconds) {
		final long giveUp = System.currentTimeMillis() + 60000;
		for (int i = 0; i < maxGameSeconds / 0.016f && System.currentTimeMillis() < giveUp; i++) {
			if (condition.holds()) {
				return;
			}
			frame();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue("condition not met in " + maxGameSeconds + " s of game time", condition.holds());
	}

	public void touch(int action, float x, float y) {
		final View view = activity.findViewById(R.id.main_rendersurfaceview);
		final float scaleX = (view.getWidth() == 0) ? 1 : view.getWidth() / 854f;
		final float scaleY = (view.getHeight() == 0) ? 1 : view.getHeight() / 480f;
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A press and a release at the centre of the entity, a frame apart. */
	public void tap(Entity entity) {
		final float x = entity.getX() + entity.getWidth() / 2f, y = entity.getY() + entity.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void runUntilState(final int sceneNumber, float maxGameSeconds) {
		runUntil(new Condition() {
			@Override
			public boolean holds() {
				return activity.getCustomScene() instanceof SceneStage && assets().sceneNumber == sceneNumber;
			}
		}, maxGameSeconds);
	}

	/** Start on the title, then the round's intro, up to the FUS slide (state 4). */
	public void startRound() {
		tap(assets().startButton);
		runUntilState(Assets.SCENE_FUS, 30);
	}

	/** Presses on the FUS bar, moves the finger through the given x, one frame each, and lifts it. */
	public void slideFus(float... xs) {
		final float y = assets().fusBar.getY() + assets().fusBar.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, xs[0], y);
		frame();
		for (float x : xs) {
			touch(MotionEvent.ACTION_MOVE, x, y);
			frame();
		}
		touch(MotionEvent.ACTION_UP, xs[xs.length - 1], y);
		frame();
	}

	/** Plays a round from the title: a FUS slide, RO taps in turn, and DAH; runs on to the results. */
	public void playRound(int roTaps) {
		startRound();
		final float left = assets().fusBar.getX() + 20, right = assets().fusBar.getX() + assets().fusBar.getWidth() - 20;
		slideFus(left, right, left, right);
		runUntilState(Assets.SCENE_RO, 10);
		for (int i = 0; i < roTaps; i++) {
			tap((i % 2 == 0) ? assets().roLeftButton : assets().roRightButton);
		}
		runUntilState(Assets.SCENE_DAH, 10);
		tap(assets().dahButton);
		runUntilState(Assets.SCENE_RESULT, 60);
		run(3);
	}
}
