/*
 * Holds the game's shared state in one lazily created instance. That state covers engine and
 * camera setup, scene codes, sprites, physics bodies, sounds and template entity modifiers, and
 * the instance also shows ad views on the UI thread and turns raw touches into camera drag offsets
 * or tap/drag codes. Call getInstance with the activity first, because every activity-based method
 * reads the static activity it stores, and loadEngine reads the static instance. touchMove writes
 * the drag targets, setChaseEase eases toward them once per call, and touchMoveReset or
 * touchPositionReset clears them. quit finishes the activity and drops the instance, so the next
 * lookup builds a fresh one.
 */
package com.daldazo.fus_ro_dah_game;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.Locale;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;
import jp.basicinc.gamefeat.android.sdk.view.listener.GameFeatPopupListener;
import jp.beyond.sdk.Bead;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import net.app_c.cloud.sdk.AppCCloud;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class Assets {

	/**
	 * Single shared instance; reset sets it back to null so the next getInstance or getAssets
	 * creates a new object with default field values.
	 */
	static private Assets assets = null;
	/**
	 * Stored only by the getInstance call that creates the instance, so if getAssets runs first
	 * the activity stays null and every runOnUiThread-based method would fail.
	 */
	private static CustomLayoutGameActivity activity;
	/**
	 * Evaluated once when the class loads, and true only when the default locale equals
	 * Locale.JAPAN exactly, language ja and country JP; a plain ja locale does not match.
	 */
	static public final boolean isJP = Locale.getDefault().equals(Locale.JAPAN);
	public static final boolean AD_DEBUG = true;
	public AssetManager assetManager;
	public TextureManager textureManager;
	public VertexBufferObjectManager vboManager;
	//意味的なステート群
	public static final byte SCENE_STANDBY = 1
			, SCENE_READY = 2
			,SCENE_FUS_WAIT = 3
			, SCENE_FUS = 4
			, SCENE_RO_WAIT = 5
			, SCENE_RO = 6 
			, SCENE_DAH_WAIT = 7
			, SCENE_DAH = 8
			, SCENE_FUS_RO_DAH = 9
			, SCENE_RESULT_WAIT = 10
			, SCENE_RESULT = 11;
	public final String assetPath01 = "gfx/Parts01.xml";
	/**
	 * sceneNumber starts at SCENE_STANDBY, while nowGameStats starts at 0, which is none of the
	 * SCENE codes.
	 */
	public byte nowGameStats,sceneNumber = SCENE_STANDBY;
	public boolean nowBackKey = false,isLoadComplete=false,isLoadingScene=false ;
	public MTRandom rand = new MTRandom();
	public SmoothCamera mSmoothCamera;
	public HUD mHUD;
	public int CAMERA_WIDTH = 854, CAMERA_HEIGHT = 480;	// 画面
	/**
	 * Computed once from the defaults at construction, giving 427 and 240; assigning CAMERA_WIDTH
	 * or CAMERA_HEIGHT later does not update these centres.
	 */
	public int CAMERA_CENTERX = CAMERA_WIDTH / 2, CAMERA_CENTERY = CAMERA_HEIGHT / 2;
	public int STAGE_WIDTH = 854, STAGE_HEIGHT = 480;	// 基準画面
	/**
	 * Multiply degrees by this to get radians, since it is pi/180; for example 90 * RADIAN is
	 * about 1.5708.
	 */
	static public final float RADIAN = 0.017453292f;
	public long nowTime=0;
	public ITexture texture01 = null;
	public TouchEvent touchEvent;
	public boolean pause = false;
	public Sprite[] cloud = new Sprite[200];
	public boolean gameStartFlg = false;
	public float timeLimit = 0;
	/**
	 * Holds one of RO_IDLE, RO_RIGHT or RO_LEFT, declared further down as constants 0, 1 and 2.
	 */
	public int shotStats = RO_IDLE;
	public String musicFilePath = null;
	public RelativeLayout mainScreenView, loadingView;
	public static final String PREFS_NAME="com.daldazo.fus_ro_dah_game";
	/**
	 * These modifiers are templates that keep their own elapsed time, so register a deepCopy on
	 * each entity as buttonReverse does; registering one shared instance would tie entities to the
	 * same progress.
	 */
	public final SequenceEntityModifier showDialogAnim = new SequenceEntityModifier(new DelayModifier(0.1f), new ScaleModifier(0.8f, 0.2f, 1.0f, EaseElasticOut.getInstance()));
	public final SequenceEntityModifier closeDialogAnim = new SequenceEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.0f, EaseBackIn.getInstance()));
	/**
	 * Squashes to 0.8 over 0.1 s, snaps to 1.2 in 0.03 s, then settles to 1.0 over 0.1 s, 0.23 s
	 * in total.
	 */
	public final SequenceEntityModifier tapBasicButton = new SequenceEntityModifier(new ScaleModifier(0.1f,1.0f,0.8f),new ScaleModifier(0.03f,0.8f,1.2f),new ScaleModifier(0.1f,1.2f,1.0f));
	public final SequenceEntityModifier buttonTapAnim = new SequenceEntityModifier(new ScaleModifier(0.2f,1.0f,1.1f,EaseElasticOut.getInstance()));
	public final SequenceEntityModifier buttonTapOutAnim = new SequenceEntityModifier(new ScaleModifier(0.5f,1.1f,1.0f,EaseElasticOut.getInstance()));
	public final ParallelEntityModifier shotTextAnim = new ParallelEntityModifier(new AlphaModifier(0.3f, 1.0f, 0.0f,EaseStrongOut.getInstance()),
			new ScaleModifier(0.3f, 1.0f, 1.2f,EaseStrongOut.getInstance()));
	/**
	 * The start delay is drawn from rand once, when the instance is built, so every copy waits the
	 * same time. ScaleModifier takes duration, fromX, toX, fromY, toY, so after widening x to 1.1
	 * the loop swaps stretch between x and y every 0.5 s.
	 */
	public final SequenceEntityModifier buttonIdleAnim = new SequenceEntityModifier(new DelayModifier(rand.nextFloat())
	, new ScaleModifier(0.5f, 1.0f, 1.1f, 1.0f,1.0f)
	, new LoopEntityModifier(new SequenceEntityModifier(
		new ScaleModifier(0.5f, 1.1f, 1.0f, 1.0f,1.1f)
		,new ScaleModifier(0.5f, 1.0f, 1.1f, 1.1f,1.0f))));
	public Music baseBgm = null,stageBGM = null;
	public Sound buttonSe=null,roSeLeft,roSeRight,dahSe;
	public Music fusSe=null,playSe;
	public Sound shoutSe;
	public Sound downSe;
	public MusicManager musicManager;
	public SoundManager soundManager;
	public final boolean bgmFlg = true;
	
	/**
	 * Ad network codes accepted by showAdBackKey's switch.
	 */
	public final static int AppC = 0, GAMEFEAT = 1, BEAD = 2;
	public final static int GL255 = 0;
	ContactListener contact;
	public Context myContext;
		
	/**
	 * When the instance already exists, the passed activity is ignored, so a later activity never
	 * replaces the first one stored.
	 */
	public static Assets getInstance(CustomLayoutGameActivity ma) {
		if(assets == null) {
			assets = new Assets();
			activity = ma;
		}
		return assets;
	}
	public static Assets getAssets() {
		if(assets == null) 
		assets = new Assets();
		return assets;
	}
	public static void reset() {
	    assets = null;
	}
	/**
	 * The activity is finished before the static reference and the instance are cleared; after
	 * this, any activity-based call on the old instance would fail.
	 */
	public void quit() {
		activity.finish();
		activity = null;
		Assets.reset();
		System.gc();
	}
	public static CustomLayoutGameActivity getActivity() {
		return activity;
	}

	public FixedStepPhysicsWorld mPhysicsWorld;
	public Vector2 gravity;

	/**
	 * Arguments are density 10, elasticity 0.1 and friction 15, so ground fixtures grip hard and
	 * barely bounce.
	 */
	final static public FixtureDef GROUND_DEF = PhysicsFactory .createFixtureDef(10, 0.1f, 15);
	static public final short HEIMSKR=0,GROUND = 1000;
	/**
	 * Category bit 0x0002 with mask 0x0001 and group 0, so in Box2D these fixtures touch only
	 * fixtures whose category has bit 0x0001 and whose own mask accepts 0x0002.
	 */
	final static public FixtureDef NORMAL_DEF = PhysicsFactory.createFixtureDef(10, 0.1f, 0.5f,false,(short) 0x0002,(short) 0x0001,(short) 0x0000);
	static public final int RO_IDLE=0,RO_RIGHT=1,RO_LEFT=2;
	public static final int AREA_WIDTH=120000;
	public static final int AREA_HEIGHT=-10000;
	/**
	 * Builds an 854x480 smooth camera with a 5000 unit/s move and zoom speed, and keeps that
	 * aspect ratio on any screen. It also creates the four 0.4 s scene slides from the static
	 * instance's width, for example forwardIn runs x 854 to 0 and forwardOut 0 to -854, so call it
	 * only on the instance from getInstance.
	 */
	public final EngineOptions loadEngine() {
		// 基準値
		mSmoothCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				5000, 5000, 1);
		// 最初の設定
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						STAGE_WIDTH, STAGE_HEIGHT), mSmoothCamera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		// シーン遷移の時画面に出すアニメーション
		forwardIn = new SequenceEntityModifier(new MoveModifier(0.4f,
				assets.CAMERA_WIDTH, 0, 0, 0, EaseExponentialOut.getInstance()));
		forwardOut = new SequenceEntityModifier(new MoveModifier(0.4f, 0,
				-assets.CAMERA_WIDTH, 0, 0, EaseExponentialOut.getInstance()));
		backwardIn = new SequenceEntityModifier(new MoveModifier(0.4f,
				-assets.CAMERA_WIDTH, 0, 0, 0, EaseExponentialOut.getInstance()));
		backwardOut = new SequenceEntityModifier(new MoveModifier(0.4f, 0,
				assets.CAMERA_WIDTH, 0, 0, EaseExponentialOut.getInstance()));
		return engineOptions;
	}

	public TMXTiledMap stageBg01Tmx,stageBg02Tmx,stageBg03Tmx;
	public Sprite title,wave,goText,scoreMeter,highScoreMeter,resultBg,heimskrFullBody,heimskrHead
	,heimskrSkirt,dahBar,heimskrLeftShoulder,heimskrLeftHand,heimskrLeftLeg
	,heimskrRightShoulder,heimskrRightHand,heimskrRightLeg,heimskrBody,fusBar,readyText
	,bestText,highScore,fusCur01,fusCur02,dahCur,dahPointer
	,fusButton,roRightButton,roLeftButton,dahButton,roRightHitButton,roLeftHitButton
	,stageBg01,stageBg02,stageBg03;
	public Body heimskrHeadBody,heimskrSkirtBody,heimskrLeftShoulderBody,heimskrLeftHandBody,heimskrLeftLegBody
	,heimskrRightShoulderBody,heimskrRightHandBody,heimskrRightLegBody,heimskrBodyBody;
	public AnimatedSprite dovakin,heimskrFace,dovaFace;
	public final AnimatedSprite[] scoreNumber=new AnimatedSprite[8]
	,highScoreNumber=new AnimatedSprite[8];
	public ButtonSprite startButton,retryButton,shareButton,titleButton,rankingButton,otherGamesButton;
	public SequenceEntityModifier fusButtonInAnim,fusButtonOutAnim,dahButtonInAnim,dahButtonOutAnim,
	roButtonInLeftAnim,roButtonInRightAnim,roButtonOutLeftAnim,roButtonOutRightAnim,forwardIn,forwardOut,backwardIn,backwardOut;
	public TMXLayer stageBg01Layer,stageBg02Layer,stageBg03Layer;
	public IconLoader<Integer> myIconLoader;
	public String tutorialDialogText;
	/**
	 * Views may only change on the UI thread, so the removal is posted there; both layout
	 * references are cleared afterwards, which makes this a one-time step.
	 */
	public void eraseLoadImg(){
		activity.runOnUiThread(new Runnable() {
			// このrunメソッドの処理はUIスレッドで実行される

			@Override
			public void run() {
				mainScreenView.removeView(loadingView);
				loadingView =null;
				mainScreenView =null;
			}
		});

	}

	/**
	 * Hiding uses INVISIBLE, so the view keeps its layout space, unlike the icon methods below,
	 * which use GONE.
	 */
	public final void adVisibilityChange(final boolean adFlg,final View view){
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if (adFlg == true) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	public IconCell[] iconCell = new IconCell[9];
	public int bannerHeight=75;
	ArrayList<Integer> hybridList = new ArrayList<Integer>();
	//AST広告の取得
	public final void loadAdIconBanner() {
		if (myIconLoader == null) {
			myIconLoader = new IconLoader<Integer>("YOUR_AST_MEDIA_CODE", activity);
			// =================================
			// 表示サイズの変更
			// =================================
            //表示画面サイズ幅を取得
			float displayWidth = activity.getResources().getDisplayMetrics().widthPixels;
			float displayHeight = activity.getResources().getDisplayMetrics().heightPixels;
			// 行数とか各パラメータに合わせてバナーの横幅を11で除したり
			float iconCellSize = displayWidth/11;

			// IconBannerの表示サイズを変更
			LinearLayout iconBanner = (LinearLayout) activity.findViewById(R.id.icon_banner);
			// 表示サイズの取得
			RelativeLayout.LayoutParams bannerParam = (RelativeLayout.LayoutParams) iconBanner.getLayoutParams();
			// 表示サイズの変更（利用端末に合わしてサイズ変更）
			bannerParam.width  = (int)displayWidth;
			bannerParam.height = (int)iconCellSize;
	
			// 変更を適応
			iconBanner.setLayoutParams(bannerParam);
	
			// IconCellの表示サイズの変更
			for(int i=0; i<iconCell.length; i++) {
				// IconCellをレイアウトから取得
				iconCell[i] = (IconCell) activity.findViewById(R.id.myCell1+i);
				// IconLoaderを設定
				iconCell[i].addToIconLoader(myIconLoader);
	
				// 文字色の変更(白色)
				iconCell[i].setTitleColor(Color.WHITE);
	
				// 未表示設定（配信設定完了後、IconCell表示）
				iconCell[i].setVisibility(View.GONE);
				
				// 表示サイズの取得
				ViewGroup.LayoutParams cellParam = iconCell[i].getLayoutParams();
				// 表示サイズの変更
				cellParam.width   = (int)iconCellSize;
				cellParam.height  = (int)iconCellSize;
	
				// 変更を適応
				iconCell[i].setLayoutParams(cellParam);
			}
			// 定期取得 #引数は秒指定
			myIconLoader.setRefreshInterval(30);
			// 広告バナーのリロード
			myIconLoader.startLoading();
			//実広告の高さを算出
			bannerHeight = (int) ((CAMERA_HEIGHT/displayHeight)*iconCellSize);
		}
	}
	/**
	 * Needs loadAdIconBanner to have filled iconCell, and applies the change on the UI thread.
	 */
	public final void adVisibilityIconChange(final boolean adFlg){
	    final int sizeI=iconCell.length;
		 activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				 for(int i=0; i<sizeI; i++) {
					 if (adFlg == true) {
						iconCell[i].setVisibility(View.VISIBLE);
					 } else {
						iconCell[i].setVisibility(View.GONE);
					 }
				 }
			}
		});
	}
//----------ここからGameFeat広告読み込み部分-------------
	GameFeatAppController gfAppController=null;
	/**
	 * Runs its setup only while gfAppController is null. Each of the three icons is one fifth of
	 * the screen width, so they fill three fifths of the banner width.
	 */
	public final void loadAdIconGfBanner() {
		if (gfAppController == null) {
			gfAppController = new GameFeatAppController();
			gfAppController.init(activity);
			gfAppController.setIconTextColor(Color.BLACK);
			// =================================
			// 表示サイズの変更
			// =================================
            //表示画面サイズ幅を取得
			float displayWidth = activity.getResources().getDisplayMetrics().widthPixels;
			float displayHeight = activity.getResources().getDisplayMetrics().heightPixels;
			// 行数とか各パラメータに合わせてバナーの横幅を5で除したり
			float iconCellSize = displayWidth/5;

			// IconBannerの表示サイズを変更
			LinearLayout iconBanner = (LinearLayout) activity.findViewById(R.id.gf_icon_banner);
			// 表示サイズの取得
			RelativeLayout.LayoutParams bannerParam = (RelativeLayout.LayoutParams) iconBanner.getLayoutParams();
			// 表示サイズの変更（利用端末に合わしてサイズ変更）
			bannerParam.width  = (int)displayWidth;
			bannerParam.height = (int)iconCellSize;
			// Places the banner top 75 camera units above the screen's vertical centre, scaled to
			// pixels; on a 1080 px tall screen that is 540 - 75*2.25 = 371.25, set as 371.
			float marginTop = (displayHeight/2F - (75*(displayHeight/CAMERA_HEIGHT)));
			// 表示位置の設定
			bannerParam.setMargins(0,(int) marginTop, 0, 0);

			// 変更を適応
			iconBanner.setLayoutParams(bannerParam);
	
			// IconCellの表示サイズの変更
			for(int i=0; i<gfIconView.length; i++) {
				// IconCellをレイアウトから取得
				gfIconView[i] = (GameFeatIconView) activity.findViewById(R.id.gf_icon1+i);
				// IconLoaderを設定
				gfIconView[i].addLoader(gfAppController);

				// 表示サイズの取得
				ViewGroup.LayoutParams cellParam = gfIconView[i].getLayoutParams();
				// 表示サイズの変更
				cellParam.width   = (int)iconCellSize;
				cellParam.height  = (int)iconCellSize;
	
				// 変更を適応
				gfIconView[i].setLayoutParams(cellParam);
			}
		}
	}
	
	public GameFeatIconView[] gfIconView = new GameFeatIconView[3];
	/**
	 * Needs loadAdIconGfBanner to have filled gfIconView first, otherwise the entries are still
	 * null.
	 */
	public final void adVisibilityIconGfChange(final boolean adFlg){
	    final int sizeI=gfIconView.length;
		 activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				 for(int i=0; i<sizeI; i++) {
					 if (adFlg == true) {
							gfIconView[i].setVisibility(View.VISIBLE);
					 } else {
							gfIconView[i].setVisibility(View.GONE);
					 }
				 }
	
			}
		});
	}
	public AppCCloud appCCloud = null;
	Bead beadExit = null;

	/**
	 * Shows the exit ad of the chosen network on the UI thread. The GameFeat popup falls back to
	 * AppC on a display error and quits the game when its finish button is tapped; appCCloud,
	 * gfAppController or beadExit must be set for the branch taken.
	 */
	public final void showAdBackKey(final int adNumber){
		 activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				switch (adNumber){
				case Assets.AppC :appCCloud.Ad.callCutinFinish();
				break;
				case Assets.GAMEFEAT :
					gfAppController.showExitPopupAdDialog(
							activity, new GameFeatPopupListener() {
								
								@Override
								public void onViewSuccess() {
								}
								@Override
								public void onViewError() {
									showAdBackKey(Assets.AppC);
								}
								@Override
								public void onClickFinished() {
									assets.quit();
								}
								@Override
								public void onClickClosed() {
								}
							});
				break;
				case Assets.BEAD :
					assets.beadExit.showAd(activity);
				break;
				}

			}
		});
	}

	public int farmPageNumber=0,bookPageNumber=0,itemPageNumber=0,bookPageDetailsNumber=0,achievePageNumber=0;
	public Rectangle cameraChaser, blackFade;
	public boolean pageScrollFlg = false;
	public float chaseEaseX=0,chaseEaseY=0,touchMoveLimitX=500,touchMoveLimitY=100;
	public float brake = 1.0f;
	public float touchDownX,touchDownY,touchUpX,touchUpY,touchMoveX=0,touchMoveY=0;
	/**
	 * A down event records the anchor point. Later events change a drag target only once the
	 * finger leaves a window of plus or minus touchMoveLimitX (or Y) around it, so small jitters
	 * keep the previous target.
	 */
	public final void touchMove(TouchEvent pSceneTouchEvent){
		switch(pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_DOWN:
        	touchDownX =  pSceneTouchEvent.getX();
        	touchDownY =  pSceneTouchEvent.getY();
            break;
        default:
            if(pSceneTouchEvent.getX() < touchDownX-touchMoveLimitX
            || pSceneTouchEvent.getX() > assets.touchDownX+touchMoveLimitX) {
	        	touchUpX =  pSceneTouchEvent.getX();
	        	// Equals 3*down - 2*up, pushing the target opposite to the drag; with down 400 and
	        	// up 950 (limit 500) the target is 950 + (400-950)*3 = -700.
	        	touchMoveX = touchUpX+(touchDownX-touchUpX)*3.0f;
            }

	        if(pSceneTouchEvent.getY() < touchDownY - touchMoveLimitY
	        || pSceneTouchEvent.getY() > touchDownY + touchMoveLimitY) {
	        	touchUpY =  pSceneTouchEvent.getY();
	        	// Equals 2*down - up; for example down 200 and up 350 give 350 + (200-350)*2 = 50.
	        	touchMoveY = touchUpY+(touchDownY-touchUpY)*2.0f;
	        }
            break;
		}
	}
	/**
	 * Each call closes one thirtieth of the gap to the target, so from 0 toward -700 the first
	 * step gives about -23.33. The vector comes from Vector2Pool, so the caller is expected to
	 * recycle it.
	 */
	public final Vector2 setChaseEase(){
		chaseEaseX +=(touchMoveX-chaseEaseX)/30.0f ;
		chaseEaseY+=(touchMoveY-chaseEaseY)/30.0f ;
		return Vector2Pool.obtain(chaseEaseX,chaseEaseY);
	}
	public final void touchMoveReset(){
		chaseEaseX =  0;  chaseEaseY = 0;  touchMoveX =  0;  touchMoveY =  0;
	}
	/**
	 * After a 3 s wait the chaser slides x from 500 to 0 at y 1280 over 3 s with a back-out ease,
	 * then holds for 2 s. The eased and target Y both start at 1280, so no vertical drift begins,
	 * and the X limit drops to 30. cameraChaser must already exist.
	 */
	public final void touchPositionReset(){
		DelayModifier d3 = new DelayModifier(3.0f),d2 = new DelayModifier(2.0f);
		MoveModifier chaserMove = new MoveModifier(3.0f, 500, 0, 1280,1280, EaseBackOut.getInstance());
		cameraChaser.registerEntityModifier(new SequenceEntityModifier(d3,chaserMove,d2));
		touchMoveLimitX = 30;  touchMoveLimitY = 100;  chaseEaseX =  0;  chaseEaseY = 1280;  touchDownX =  0;  touchDownY = 0;
		touchUpX =  0;  touchUpY = 0;  touchMoveX = 0;  touchMoveY = 1280;
	}
	public boolean screenTouchDownFlg = false;
	public float screenTouchDownX = 0,screenTouchDownY = 0;
	public static final float DAH_MIN_X = 37,DAH_MAX_X = 337;
	/**
	 * Return codes: 1 is a release inside after a down inside with no drag, 2 is a move still
	 * within 10 px of the down point on both axes, and 3 is a drag past 10 px or a release after
	 * one. 4 covers events outside the sprite or any other action. Bounds are strict, so a touch
	 * exactly on an edge counts as outside.
	 */
	public final int onTouchScrollSceneEvent(TouchEvent pSceneTouchEvent,final Sprite  gizmo) {
		int result = 0;
		if(pSceneTouchEvent.isActionDown() && pSceneTouchEvent.getX() >  gizmo.getX()
		&& pSceneTouchEvent.getX() < gizmo.getX() + gizmo.getWidth()
		&& pSceneTouchEvent.getY() > gizmo.getY()
		&&  pSceneTouchEvent.getY() < gizmo.getY() + gizmo.getHeight()) {
			screenTouchDownX =  pSceneTouchEvent.getX();
			screenTouchDownY =  pSceneTouchEvent.getY();
			screenTouchDownFlg = true;
		} else if(pSceneTouchEvent.isActionMove() && pSceneTouchEvent.getX() >  gizmo.getX()
		&& pSceneTouchEvent.getX() < gizmo.getX() + gizmo.getWidth()
		&& pSceneTouchEvent.getY() > gizmo.getY()
		&& pSceneTouchEvent.getY() < gizmo.getY() + gizmo.getHeight()){
			// Compares against the down point, not the previous move, so slow drags still reach 3
			// once their total offset on either axis passes 10 px.
			if(screenTouchDownX >  pSceneTouchEvent.getX()+10.0f
			|| screenTouchDownX <  pSceneTouchEvent.getX()-10.0f
			|| screenTouchDownY >  pSceneTouchEvent.getY()+10.0f
			|| screenTouchDownY < pSceneTouchEvent.getY()-10.0f) {
				result = 3;
				screenTouchDownFlg = false;
			}else{
				result = 2;
			}
		} else if(pSceneTouchEvent.isActionUp() && pSceneTouchEvent.getX() > gizmo.getX() 
				&& pSceneTouchEvent.getX() < gizmo.getX() + gizmo.getWidth()
		&& pSceneTouchEvent.getY() >  gizmo.getY()
		&&  pSceneTouchEvent.getY() <  gizmo.getY() +  gizmo.getHeight()) {
			if(screenTouchDownFlg == true){
				result = 1;
			}else{
				result = 3;
			}
		} else {
			result = 4;
		}
		return result;
	}
	/**
	 * Uses the same strict bounds test as above, whatever the action type.
	 */
	public final boolean onTouchScrollSceneMoveEvent(TouchEvent pSceneTouchEvent,final Sprite  gizmo) {
		boolean result = false;
		if(pSceneTouchEvent.getX() > gizmo.getX() && pSceneTouchEvent.getX() < gizmo.getX() + gizmo.getWidth()
		&& pSceneTouchEvent.getY() >  gizmo.getY()
		&& pSceneTouchEvent.getY() < gizmo.getY() + gizmo.getHeight()) {
			result = true;
		}
		return result;
	}
	
	///////////dahゲーム的なライン

	public boolean slideMode = false;
	public float slideX = 0;
	public float fusPower = 0,roPower = 0,dahPower = 0;
	public int forceCount = 0,scorePoint = 0,highScorePoint = 0;
	public float basePoint = 0;
	float oldSlideX = 0,nowSlideX = 0;
	public float dahX=0;
	public boolean dahReverseFlg=false;

	/**
	 * For each ro and dah button that has no modifier running and whose x scale is not 1,
	 * registers a copy of the 0.5 s 1.1 to 1.0 release animation. Checking the count first stops
	 * animations from stacking, and it uses a copy because the field is a shared template.
	 */
	public void buttonReverse(){
		if(roLeftButton.getEntityModifierCount()==0&&roLeftButton.getScaleX() != 1.0f){
			roLeftButton.registerEntityModifier(buttonTapOutAnim.deepCopy());
		}
		if(roRightButton.getEntityModifierCount()==0&&roRightButton.getScaleX() != 1.0f){
			roRightButton.registerEntityModifier(buttonTapOutAnim.deepCopy());
		}
		if(dahButton.getEntityModifierCount()==0&&dahButton.getScaleX() != 1.0f){
			dahButton.registerEntityModifier(buttonTapOutAnim.deepCopy());
		}
	}

}
