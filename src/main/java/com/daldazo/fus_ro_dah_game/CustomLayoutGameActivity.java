/*
 * Base activity that sets up the shared Assets object and gives scenes common helpers.
 * onCreateResources first releases resources left from a previous run through ResourceUtil, then
 * stores the engine's managers and the layout's views in assets. onCreateEngineOptions fills the
 * camera and stage sizes before assets builds the engine options. The helpers cover flick
 * detection, black full-screen fade overlays, and sceneLoader. sceneLoader runs a callback through
 * asyncLoad, then after a delay swaps the engine scene on the update thread and disposes the
 * children of the scene being left.
 */
package com.daldazo.fus_ro_dah_game;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public abstract class CustomLayoutGameActivity extends SimpleLayoutGameActivity{

	/**
	 * Shared with every CustomScene, which reaches the same object through Assets.getAssets().
	 */
	public Assets assets;

	/**
	 * The scene being replaced by sceneLoader. workToDo sets it only when it is null, and the
	 * update-thread step clears it after disposing its children.
	 */
	public CustomScene prevScene;

	/**
	 * Codes returned by touchFlickX and touchFlickY. They return 0 when no flick past the limit is
	 * seen.
	 */
	public final short TOUCH_X_PLUS  = 1;
	public final short TOUCH_X_MINUS = 2;
	public final short TOUCH_Y_PLUS  = 3;
	public final short TOUCH_Y_MINUS = 4;

	/**
	 * Last ACTION_DOWN coordinates. Only the flick methods update them, and every later event of
	 * the gesture is measured against them.
	 */
	public float flickDownX = -1000;
	public float flickDownY = -1000;


	public CustomLayoutGameActivity(){
		assets = Assets.getInstance(this);
	}

	@Override
	protected  void onCreateResources() {
		ResourceUtil.getInstance(this);
		
		this.getMusicManager().releaseAll();

		// The unload calls run before the managers are stored below, so resources from an earlier
		// activity are released first.
		ResourceUtil.unLoadTexture();
		ResourceUtil.unLoadTextureAtlas();
		ResourceUtil.unLoadSprite();
		ResourceUtil.unLoadText();
		ResourceUtil.unRegisterTouchArea();
		ResourceUtil.unLoadSound();
		ResourceUtil.unLoadMusic();
		System.gc();

		// The managers are copied into assets so scenes and utilities can reach them without a
		// reference to this activity.
		assets.vboManager   = getVertexBufferObjectManager();
		assets.textureManager = getTextureManager();
		assets.musicManager = getMusicManager();
		assets.soundManager = getSoundManager();
		assets.myContext    = getApplicationContext();
		assets.assetManager = getAssets();

		// EncryptionUtil.getInstance reads and writes ENCRYPT_KEY through SPUtil, so SPUtil is
		// obtained first.
		SPUtil.getInstance(this);
		EncryptionUtil.getInstance(this);

		// Both views come from the mainscreen layout returned by getLayoutID.
		assets.mainScreenView = (RelativeLayout)this.findViewById(R.id.mainScreen);
		assets.loadingView = (RelativeLayout)this.findViewById(R.id.loading);
		
	}

	@Override
	protected int getLayoutID() {
		return R.layout.mainscreen;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.main_rendersurfaceview;
	}

	public CustomScene getCustomScene(){
		// Throws ClassCastException if the current engine scene is not a CustomScene.
		return (CustomScene)mEngine.getScene();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera sizes must be in assets before loadEngine is called.
		getDisplaySize();

		return assets.loadEngine();
	}

	public final Vector2 getCenter(TextureRegion texture){
		// Returns the top-left position that centres the texture on the camera. For example, with
		// centre (427, 240) and a 100x50 texture it gives (377, 215). The vector is taken from
		// Vector2Pool.
		return Vector2Pool.obtain(assets.CAMERA_CENTERX - texture.getWidth()/2, assets.CAMERA_CENTERY - texture.getHeight()/2);
	}

	public final float getRight(TextureRegion texture){
		// Returns the x that puts the texture's right edge on the camera centre, e.g. 427 - 100 =
		// 327.
		return assets.CAMERA_CENTERX - texture.getWidth();
	}

	public final float getBottom(TextureRegion texture){
		return assets.CAMERA_CENTERY - texture.getHeight();
	}

	@SuppressLint("NewApi")
	public final void getDisplaySize() {
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		if(Build.VERSION.SDK_INT >= 14){
			ViewConfiguration.get(this).hasPermanentMenuKey();
		}

		// The camera is fixed at 854x480, whatever the screen, so its centre is (427, 240).
		assets.CAMERA_WIDTH = 854;
		assets.CAMERA_HEIGHT = 480;


		assets.CAMERA_CENTERX = assets.CAMERA_WIDTH/2;
		assets.CAMERA_CENTERY = assets.CAMERA_HEIGHT/2;

		// The larger screen side becomes the width, so a 1080x1920 portrait reading gives a
		// 1920x1080 landscape stage.
		assets.STAGE_WIDTH = Math.max(metrics.widthPixels, metrics.heightPixels);
		assets.STAGE_HEIGHT = Math.min(metrics.widthPixels, metrics.heightPixels);
	}



	/**
	 * flicXを行う。
	 *
	 * @param　pSceneTouchEvent
	 * 	TOUCH_EVENTを取得し、<br>UPもしくはDOWNを判定する。
	 *
	 * @param　touchLimit
	 *	MOVEと判定するか否かの数値を決める。
	 *
	 * @return　short
	 * 	フリック
	 */
	public final short touchFlickX(final TouchEvent pSceneTouchEvent, float touchLimit){
		short touch = 0;
		switch(pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			flickDownX = pSceneTouchEvent.getX();
			break;
		// Any other action compares against the last down X, with strict bounds. For example, with
		// down at 100 and a limit of 50, x = 160 gives PLUS, x = 40 gives MINUS and x = 120 gives
		// 0.
		default:
			if(pSceneTouchEvent.getX() > (flickDownX + touchLimit)){
				touch = TOUCH_X_PLUS;
			}else if(pSceneTouchEvent.getX() < (flickDownX - touchLimit)){
				touch = TOUCH_X_MINUS;
			}
		}
		return touch;
	}

	/**
	 * flicYを行う。
	 *
	 * @param　pSceneTouchEvent
	 * 	TOUCH_EVENTを取得し、<br>UPもしくはDOWNを判定する。
	 *
	 * @param　touchLimit
	 *	MOVEと判定するか否かの数値を決める。
	 *
	 * @return　short
	 * 	フリック
	 */
	public final short touchFlickY(final TouchEvent pSceneTouchEvent, float touchLimit){
		short touch = 0;
		switch(pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			flickDownY = pSceneTouchEvent.getY();
			break;
		// Same rule on the y axis, measured from the last down Y.
		default:
			if(pSceneTouchEvent.getY() > (flickDownY + touchLimit)){
				touch = TOUCH_Y_PLUS;
			}else if(pSceneTouchEvent.getY() < (flickDownY - touchLimit)){
				touch = TOUCH_Y_MINUS;
			}
		}
		return touch;
	}

	public Rectangle makeFade(HUD scene){
		// An opaque black overlay covering the camera, returned so fadeIn and fadeOut can reuse
		// it.
		Rectangle rect = new Rectangle(0, 0, assets.CAMERA_WIDTH, assets.CAMERA_HEIGHT, assets.vboManager);
		rect.setColor(0f, 0f, 0f);
		rect.setAlpha(1);
		scene.attachChild(rect);
		return rect;
	}

	public final void fadeIn(Rectangle fade, float delay, float duration){
		// Resetting alpha and clearing modifiers stops a fade still running from fighting the new
		// one.
		fade.setAlpha(1);
		fade.clearEntityModifiers();
		fade.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(duration, 1f, 0f)));
	}

	public final void fadeOut(Rectangle fade, float delay, float duration){
		fade.setAlpha(0);
		fade.clearEntityModifiers();
		fade.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(duration, 0f, 1f)));
	}

	public final void fadeBlackIn(CustomScene scene, float duration){
		// Each call attaches a new overlay, which lies above children attached to the scene before
		// it.
		Rectangle rect = new Rectangle(0, 0, assets.CAMERA_WIDTH, assets.CAMERA_HEIGHT, assets.vboManager);
		rect.setColor(0f, 0f, 0f);
		rect.setAlpha(1);
		IEntityModifier fadeInModifier = new AlphaModifier(duration, 1f, 0f);
		scene.attachChild(rect);
		rect.registerEntityModifier(fadeInModifier);
	}

	public final void fadeBlackIn(HUD scene, float delay, float duration){
		Rectangle rect = new Rectangle(0, 0, assets.CAMERA_WIDTH, assets.CAMERA_HEIGHT, assets.vboManager);
		rect.setColor(0f, 0f, 0f);
		rect.setAlpha(1);
		SequenceEntityModifier fadeInModifier = new SequenceEntityModifier(new DelayModifier(delay), new AlphaModifier(duration, 1f, 0f));
		scene.attachChild(rect);
		rect.registerEntityModifier(fadeInModifier);
	}

	public final void fadeBlackOut(CustomScene scene, float duration, float max){
		Rectangle rect = new Rectangle(0, 0, assets.CAMERA_WIDTH, assets.CAMERA_HEIGHT, assets.vboManager);
		rect.setColor(0f, 0f, 0f);
		rect.setAlpha(0);
		// max is the final alpha, so 0.5 leaves the screen half dark.
		IEntityModifier fadeOutModifier = new AlphaModifier(duration, 0f, max);
		scene.attachChild(rect);
		rect.registerEntityModifier(fadeOutModifier);
	}

	public final void fadeBlackOut(CustomScene scene, float duration){
		fadeBlackOut(scene, duration, 1);
	}


	public final void fadeBlackOut(Rectangle rect, float duration, float max){
		// Unlike fadeOut, this neither resets alpha nor clears existing modifiers on the
		// rectangle.
		IEntityModifier fadeOutModifier = new AlphaModifier(duration, 0f, max);
		rect.registerEntityModifier(fadeOutModifier);
	}

	public final void fadeBlackOut(Rectangle rect, float duration){
		fadeBlackOut(rect, duration, 1);
	}

	public final void sceneLoader(final Scene scene, final SequenceEntityModifier seqModify, final long time){
		//二重チェック対策
		assets.nowBackKey = false;
		// While isLoadComplete is false, CustomScene.onSceneTouchEvent ignores touches. It stays
		// false until the new scene is set.
		assets.isLoadComplete = false;

		IAsyncCallback callBack = new IAsyncCallback(){
			@Override
			public void workToDo() {
				System.gc();
				try{
					Thread.sleep(200);
				}catch(InterruptedException intEx){}

				// Captured only when not already set, so the old scene stays recorded for
				// teardown.
				if(prevScene == null){
					prevScene = getCustomScene();
				}
			}

			@Override
			public void onComplete() {
				// The switch runs time milliseconds after onComplete, on the engine's update thread.
				final Timer timer = new Timer();
				TimerTask task = new TimerTask(){
					@Override
					public void run() {
						// The task runs once, so cancelling the timer here lets its thread end.
						timer.cancel();
						runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if(seqModify != null){
									// Old modifiers are cleared so only seqModify runs on the new
									// scene.
									scene.clearEntityModifiers();
									scene.registerEntityModifier(seqModify);
								}
								mEngine.setScene(scene);
								// Set only after setScene, so touches are accepted only once the
								// new scene is active.
								assets.isLoadComplete = true;

								if(prevScene != null){
									int childCount = prevScene.getChildCount();
									// Walks backwards because detaching a child shifts the indices
									// of those after it. Every child must implement ITouchArea,
									// since each is cast to it.
									for(int i = childCount - 1; i >= 0; i--){
										IEntity child = prevScene.getChildByIndex(i);
										prevScene.detachChild(child);
										prevScene.unregisterTouchArea((ITouchArea)child);
										child.dispose();
										child.detachSelf();
									}
									prevScene = null;
								}
							}
						});
					}
				};

				timer.schedule(task, time);
			}
		};

		asyncLoad(callBack);		// 非同期ロード実行
	}

	public final void sceneLoader(Scene scene, long time){
		sceneLoader(scene, null, time);
	}

	public final void asyncLoad(final IAsyncCallback callback){
		// The loader is created and started on the UI thread, so asyncLoad may be called from any
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new loader is made for each call, and the single callback is passed in a
				// one-element array.
				AsyncTaskLoader loader = new AsyncTaskLoader();
				loader.execute(new IAsyncCallback[]{callback});
			}
		});
	}	


	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
