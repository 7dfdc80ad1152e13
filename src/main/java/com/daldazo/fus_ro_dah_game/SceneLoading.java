/*
 * Loads the shared texture atlas and the three stage background maps, then hands off to the title
 * scene. init fixes the camera bounds and registers a per-frame handler that loads each missing
 * asset at most once, checking for null each time. It leaves only after at least 0.2 seconds have
 * passed and texture01 exists. prepareSoundAndMusic fills the shared music and sound fields that
 * later scenes play.
 */
package com.daldazo.fus_ro_dah_game;

import android.view.KeyEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Scene for Loading
 *
 */
public class SceneLoading extends CustomScene {

	/**
	 * This constructor runs init at once on the caller's thread.
	 */
	public SceneLoading() {
		init();
	}

	/**
	 * init runs on the engine's update thread after waitTime milliseconds, not on the caller's
	 * thread.
	 */
	public SceneLoading(long waitTime) {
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
		// Icon Final Resolve Change (ViewAd)
		assets.adVisibilityIconChange(true);
		// Icon Final Resolve Change (ViewGfApp)
		assets.adVisibilityIconGfChange(false);
		assets.isLoadingScene = true;
		// Limits the smooth camera to x from 0 to AREA_WIDTH and y from AREA_HEIGHT to
		// CAMERA_HEIGHT.
		assets.mSmoothCamera.setBounds(0, Assets.AREA_HEIGHT, Assets.AREA_WIDTH, assets.CAMERA_HEIGHT);
		assets.mSmoothCamera.setBoundsEnabled(true);
		registerUpdateHandler(new IUpdateHandler() {
			float waitTime = 0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Time is added only while waiting, so at 60 frames per second (about 0.0167 s
				// each) the switch comes after roughly 13 frames. The loads themselves all happen
				// on the first frame.
				if (waitTime > 0.2f && assets.texture01 != null) {
					activity.sceneLoader(new SceneTitle(200), 0);
					assets.eraseLoadImg();
					// Unregistering keeps later frames from queueing a second SceneTitle.
					unregisterUpdateHandler(this);
				} else {
					waitTime += pSecondsElapsed;
					if (assets.texture01 == null) {
						assets.texture01 = ResourceUtil
								.getTexture(
										"gfx/Parts01.xml",
										"gfx/");
					}
					if (assets.stageBg01Tmx == null) {
						assets.stageBg01Tmx = ResourceUtil
								.tmxLoad("gfx/stage_bg01.tmx");
					}
					if (assets.stageBg02Tmx == null) {
						assets.stageBg02Tmx = ResourceUtil
								.tmxLoad("gfx/stage_bg02.tmx");
					}
					if (assets.stageBg03Tmx == null) {
						assets.stageBg03Tmx = ResourceUtil
								.tmxLoad("gfx/stage_bg03.tmx");
					}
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
		assets.baseBgm = ResourceUtil.getMusic("mfx/main_bgm.ogg");
		// Only the base track loops. stageBGM is loaded without looping here.
		assets.baseBgm.setLooping(true);
		assets.stageBGM = ResourceUtil
				.getMusic("mfx/stage.ogg");
		assets.buttonSe = ResourceUtil.getSound("mfx/button_se.ogg");
		assets.shoutSe = ResourceUtil.getSound("mfx/shout_se.ogg");
		assets.playSe = ResourceUtil.getMusic("mfx/play_se.ogg");
		assets.fusSe = ResourceUtil.getMusic("mfx/fus_se.ogg");
		assets.roSeLeft = ResourceUtil.getSound("mfx/ro_se.ogg");
		// The same file is loaded a second time, giving a separate Sound object, so the left and
		// right shouts can play on their own.
		assets.roSeRight = ResourceUtil
				.getSound("mfx/ro_se.ogg");
		assets.dahSe = ResourceUtil.getSound("mfx/dah_se.ogg");
		assets.downSe = ResourceUtil.getSound("mfx/down_se.ogg");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false leaves every key, including back, unhandled during loading.
		return false;
	}
}
