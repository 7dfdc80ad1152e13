package com.daldazo.fus_ro_dah_game;

import android.view.KeyEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Scene for Wait
 *
 */
public class SceneWait extends CustomScene {

	public SceneWait() {
		init();
	}

	/**
	 * init runs on the engine's update thread after waitTime milliseconds.
	 */
	public SceneWait(long waitTime) {
		final Timer timer = new Timer();
		final TimerTask doAsynchronousTask = new TimerTask() {
			public void run() {
				timer.cancel();
				activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						init();
					}
				});
			}
		};
		timer.schedule(doAsynchronousTask, waitTime);
	}

	/**
	 * Setup for the Scene Drawing of the Scene And more.
	 */
	@Override
	public void init() {
		// Polls every frame until isLoadComplete is set, then loads the first stage with
		// SceneStage(0).
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (assets.isLoadComplete) {
					activity.sceneLoader(new SceneStage(0), 200);
				}
			}

			@Override
			public void reset() {
			}

		});
	}

	/**
	 * Function for Setup Sound And Music
	 */
	@Override
	public void prepareSoundAndMusic() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}
}
