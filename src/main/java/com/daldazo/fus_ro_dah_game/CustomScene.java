/*
 * Base scene sized to the camera that takes the shared assets and activity from Assets statics.
 * The constructor calls the subclass's prepareSoundAndMusic before any subclass field initialisers
 * have run. It also starts a handler that re-enables back-key handling after a short wait. Touches
 * are ignored until sceneLoader marks the load complete.
 */
package com.daldazo.fus_ro_dah_game;

import android.view.KeyEvent;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.scrollscene.ScrollScene;
import org.andengine.input.touch.TouchEvent;

public abstract class CustomScene extends ScrollScene{
	protected Assets assets;
	protected CustomLayoutGameActivity activity;
	private float waitTime = 0;

	public CustomScene(){
		super(Assets.getAssets().CAMERA_WIDTH, Assets.getAssets().CAMERA_HEIGHT);
		this.assets = Assets.getAssets();
		this.activity = Assets.getActivity();

		this.setOffset(0f);
		this.setTouchAreaBindingOnActionDownEnabled(true);

		prepareSoundAndMusic();

		assets.nowTime = 0;
		System.gc();

		// Adds delta each frame until 0.5 s has passed, then sets nowBackKey true and removes
		// itself. At 60 fps that is about 30 frames.
		registerUpdateHandler(new IUpdateHandler(){

			@Override
			public void onUpdate(float delta) {
				if(assets.nowBackKey == false){
					if(waitTime < 0.5f){
						waitTime += delta;
					}else{
						waitTime = 0;
						assets.nowBackKey = true;
						unregisterUpdateHandler(this);
					}
				}
			}

			@Override
			public void reset() {
				waitTime = 0;
				assets.nowBackKey = false;
			}
		});
	}

	public abstract boolean dispatchKeyEvent(KeyEvent event);

	/**
	 * シーンとアクティビティの初期配置。
	 */
	public abstract void init();

	/**
	 * SEとBGM設定。
	 */
	public abstract void prepareSoundAndMusic();

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// sceneLoader sets isLoadComplete to false until the scene switch, so touches are dropped
		// while a load is running.
		if(assets.isLoadComplete == true){
			return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		}else{
			return false;
		}
	}
}
