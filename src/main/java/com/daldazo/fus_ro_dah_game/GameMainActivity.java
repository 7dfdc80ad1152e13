package com.daldazo.fus_ro_dah_game;

import android.view.KeyEvent;

import jp.beyond.sdk.Bead;

import net.app_c.cloud.sdk.AppCCloud;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;

/**
 * Concrete game activity. It starts on SceneLoading, sets up the ad SDKs once the content view
 * exists, and forwards key events to the current scene. It also saves and restores background
 * music across pauses with the isPlayBGM flag, and clears the shared singletons on destroy.
 */
public class GameMainActivity extends CustomLayoutGameActivity {

	@Override
	protected void onCreateResources() {
		super.onCreateResources();
	}

	@Override
	protected Scene onCreateScene(){
		mEngine.registerUpdateHandler(new FPSLogger());

		return new SceneLoading();
	}

	@Override
	protected void onSetContentView() {
		// The ad setup runs after the layout is set by the superclass.
		super.onSetContentView();
		
		// AppChooter
		assets.loadAdIconGfBanner();
		assets.loadAdIconBanner();
		
		//Bead Ad loader (Extension)
		assets.beadExit = Bead.createExitInstance("YOUR_BEAD_EXIT_ID", Bead.ContentsOrientation.Landscape);
		assets.beadExit.requestAd(this);

		// AppCCloud
		assets.appCCloud = new AppCCloud(this).start();

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// A scene returns true to let default key handling go on, or false to consume the event.
		// With no scene, the event is reported as handled.
		if(getCustomScene() != null){
			if(getCustomScene().dispatchKeyEvent(event) == true){
				return super.dispatchKeyEvent(event);
			}else{
				return false;
			}
		}else{
			return true;
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// BaseBGM
		if(assets.baseBgm != null){
			// Music restarts from the beginning only if it was playing at the last pause, as
			// onPauseGame records.
			if(SPUtil.getBoolean("isPlayBGM") == true){
				assets.baseBgm.seekTo(0);
				assets.baseBgm.play();
			}
		}
		
		// AppChooter
		if(assets.myIconLoader != null){
			assets.myIconLoader.startLoading();
		}
		
		if(assets.gfAppController != null){
			assets.gfAppController.startIconAd();
		}
		
		// AppCCloud
		if(assets.appCCloud != null) {
			assets.appCCloud.Ad.initCutin();
		}
		
	}


	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// BaseBGM
		if(assets.baseBgm != null){
			SPUtil.setBoolean("isPlayBGM", assets.baseBgm.isPlaying());
			assets.baseBgm.pause();
		}
		
		// AppChooter
		if(assets.myIconLoader != null){
			assets.myIconLoader.stopLoading();
		}
		
		if(assets.gfAppController != null){
			assets.gfAppController.stopIconAd();
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// resoureces reset
		ResourceUtil.reset();
		// The singletons are cleared, but this activity keeps its own assets reference, which the
		// ad cleanup below still uses.
		Assets.reset();
		SPUtil.reset();
		EncryptionUtil.reset();

		// BEAD
		if(assets.beadExit != null) {
			assets.beadExit.endAd();
		}
	}


	// GFアプリコントローラ起動の為の処理
	@Override
	public void onStart() {
		super.onStart();
		// With no null check here, gfAppController must already be set when onStart runs.
		assets.gfAppController.activateGF(this,true,true,true);// 現在のアクティビティを設定するメソッド
	}
}
