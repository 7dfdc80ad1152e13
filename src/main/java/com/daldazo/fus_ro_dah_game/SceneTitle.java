/*
 * Builds the title screen. It uses a scrolling three-layer background made from the stage sprites
 * and a HUD that holds the title, two blinking faces and three buttons. Start fades the HUD out
 * and loads the stage scene, ranking opens the GameFeat ranking view, and the third button opens
 * the gfAppController screen. A per-frame handler waits for assets.isLoadComplete, then fades in
 * once. All sprites and flags live in the shared assets object, so init must run after
 * SceneLoading has filled texture01 and the sounds.
 */
package com.daldazo.fus_ro_dah_game;

import android.view.KeyEvent;

import java.util.Timer;
import java.util.TimerTask;

import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimationData;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Scene for Title
 *
 */
public class SceneTitle extends CustomScene {

	public SceneTitle() {
		init();
	}

	/**
	 * init runs on the engine's update thread after waitTime milliseconds; SceneLoading passes 200.
	 */
	public SceneTitle(long waitTime) {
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
		assets.mHUD = new HUD();
		addPage(new Rectangle(0, 0, 0, 0, assets.vboManager));
		// The first three arguments are the red, green and blue background color, and 10.0f is the
		// parallax change per second that drives scrolling.
		AutoParallaxBackground bg = new AutoParallaxBackground(0.784f,
				1.0f, 1.0f, 10.0f);
		assets.stageBg01 = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.STAGE_BG01_ID);
		// getBottom sets the first layer along the screen bottom. Each later layer is placed from
		// the one before, so this order must hold.
		assets.stageBg01.setPosition(0, ResourceUtil
				.getBottom(assets.stageBg01));
		assets.stageBg02 = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.STAGE_BG02_ID);
		assets.stageBg02.setPosition(0,
				assets.stageBg01.getY() - assets.stageBg02.getHeight() + 50);
		assets.stageBg03 = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.STAGE_BG03_ID);
		assets.stageBg03.setPosition(0,
				assets.stageBg02.getY() - assets.stageBg03.getHeight() + 60);
		// Larger factors scroll faster: each second stageBg01 moves 10 times as far as stageBg03
		// and stageBg02 moves 4 times as far, which gives depth.
		bg.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, assets.stageBg03));
		bg.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, assets.stageBg02));
		bg.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f, assets.stageBg01));
		this.setBackground(bg);
		assets.title = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.TITLE_ID, 0, 0);
		assets.title.setPosition(ResourceUtil.getCenter(assets.title).x, 5);
		assets.mHUD.attachChild(assets.title);
		assets.dovaFace = ResourceUtil.getAnimatedSprite("gfx/Parts01.xml", Parts01.DOVAFACE_ID, 1, 2);
		assets.dovaFace.setPosition(assets.title.getX() + 200,
				assets.title.getY() + assets.title.getHeight() + 10);
		// Two frames of 500 ms each, 0 then 1, repeat forever. heimskrFace uses the same timing.
		assets.dovaFace.animate(new AnimationData(new long[] { 500, 500 }, 0, 1, true));
		assets.mHUD.attachChild(assets.dovaFace);
		assets.heimskrFace = ResourceUtil.getAnimatedSprite("gfx/Parts01.xml", Parts01.HEIMSKRFACE_ID,
				1, 2);
		// Mirrors dovaFace: its right edge sits 200 pixels in from the title's right edge, while
		// dovaFace's left edge sits 200 pixels in from the title's left edge.
		assets.heimskrFace.setPosition(assets.title.getX()
				+ assets.title.getWidth() - assets.heimskrFace.getWidth()
				- 200, assets.title.getY()
				+ assets.title.getHeight() + 10);
		assets.heimskrFace.animate(new AnimationData(new long[] { 500, 500 }, 0, 1, true));
		assets.mHUD.attachChild(assets.heimskrFace);
		assets.startButton = ResourceUtil.getButtonSprite("gfx/Parts01.xml", Parts01.BTN_START_ID);
		assets.startButton.setPosition(ResourceUtil.getCenter(
				assets.startButton).x,
				assets.heimskrFace.getY() + assets.heimskrFace.getHeight() + 5);
		assets.startButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				assets.buttonSe.play();
				activity.fadeOut(
						activity.makeFade(assets.mHUD),
						0.0f,
						0.3f);
				activity.sceneLoader(new SceneStage(0), 200);
			}
		});
		// Without registerTouchArea the HUD would not pass touches to the button, and onClick
		// would never fire. Each button is registered.
		assets.mHUD.registerTouchArea(assets.startButton);
		assets.mHUD.attachChild(assets.startButton);
		assets.rankingButton = ResourceUtil.getButtonSprite("gfx/Parts01.xml", Parts01.BTN_RANKING_ID);
		// The ranking button sits 30 pixels left of start, and the other-games button sits 30
		// pixels right of it, both on the same row.
		assets.rankingButton.setPosition(assets.startButton.getX()
				- assets.rankingButton.getWidth() - 30, assets.startButton.getY());
		assets.rankingButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				assets.buttonSe.play();
				GFRankingController.show(activity, "com.daldazo.fus_ro_dah_game.ranking001");
			}
		});
		assets.mHUD.registerTouchArea(assets.rankingButton);
		assets.mHUD.attachChild(assets.rankingButton);
		assets.otherGamesButton = ResourceUtil.getButtonSprite(
				"gfx/Parts01.xml",
				Parts01.BTN_OTHER_ID);
		assets.otherGamesButton.setPosition(assets.startButton.getX()
				+ assets.startButton.getWidth() + 30, assets.startButton.getY());
		assets.otherGamesButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				assets.buttonSe.play();
				assets.gfAppController.show(activity);
			}
		});
		assets.mHUD.registerTouchArea(assets.otherGamesButton);
		assets.mHUD.attachChild(assets.otherGamesButton);
		// blackFade is stored in assets so that the load-complete handler below can fade it in.
		assets.blackFade = activity.makeFade(assets.mHUD);
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (assets.isLoadComplete) {
					activity.fadeIn(
							assets.blackFade,
							0.6f,
							0.3f);
					// Removing the handler makes the fade-in run only once, on the first frame
					// where loading is done.
					unregisterUpdateHandler(this);
				}
			}

			@Override
			public void reset() {
			}

		});
		// The HUD is attached to the camera last, after all children and touch areas exist.
		assets.mSmoothCamera.setHUD(assets.mHUD);
	}

	/**
	 * Function for Setup Sound And Music
	 */
	@Override
	public void prepareSoundAndMusic() {
		// The seek and play happen only when the music is stopped, so coming back to the title
		// never restarts a track that is already playing.
		if (!assets.baseBgm.isPlaying()) {
			assets.baseBgm.seekTo(0);
			assets.baseBgm.play();
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches are kept only after loading ends and while not paused. Returning false lets the
		// HUD buttons still get the event.
		if (assets.isLoadComplete && !assets.pause) {
			assets.touchEvent = pSceneTouchEvent;
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the release of the back key shows an ad. Every key event still returns false.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			int adType = Assets.GAMEFEAT;
			// nextInt(100) gives 0..99: 0-9 pick AppC (10%), 10-49 keep GameFeat (40%), and 50-99
			// pick Bead (50%).
			int randomizer = assets.rand.nextInt(100);
			if (randomizer >= 0 && randomizer < 10) {
				adType = Assets.AppC;
			} else if (randomizer >= 50) {
				adType = Assets.BEAD;
			}
			assets.showAdBackKey(adType);
		}
		return false;
	}
}
