/*
 * Runs one round of the game from intro to result screen. init builds the round: the layered
 * scenery, a fresh physics world, a jointed ragdoll, the player sprites, and every HUD bar, button
 * and result widget. A per-frame update handler then acts as a state machine keyed on
 * assets.sceneNumber: READY, then FUS (slide to add fusPower), then RO (alternate taps to add
 * roPower and forceCount), then DAH (stop a moving pointer to choose gravity), then the flight.
 * onSceneTouchEvent writes into the same assets fields during those phases. The contact listener
 * ends the flight on landing, scores the distance and hands off to the result phases, so every
 * part of the class shares state only through the long-lived assets object.
 */
package com.daldazo.fus_ro_dah_game;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.Timer;
import java.util.TimerTask;

import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * A scene that lives for one round; a retry or a return to title loads a different scene object,
 * and this class rebuilds all its entities in init.
 */
public class SceneStage extends CustomScene {

	/**
	 * Builds the round at once on the calling thread.
	 */
	public SceneStage() {
		init();
	}

	/**
	 * init runs after waitTime ms on the engine's update thread, not on the caller's.
	 */
	public SceneStage(long waitTime) {
		// A one-shot timer: the task cancels its own timer when it fires, so the timer's
		// background thread ends after the single run.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				// The actual build is posted to the engine's update thread, so entities and the
				// physics world are created on the thread that also steps and draws them.
				activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						init();
					}
				});
			}
		};
		timer.schedule(task, waitTime);
	}

	@Override
	public void init() {
		// The best score is stored encrypted; a null result from decrypting the stored value gives
		// 0. The stored value is decrypted twice, once for the test and once for parsing.
		assets.highScorePoint = (EncryptionUtil
				.decrypt(SPUtil.getString("high_score")) != null) ? Integer
				.valueOf(EncryptionUtil.decrypt(SPUtil
						.getString("high_score"))) : 0;
		// assets outlives this scene, so each power, counter and score from the previous round is
		// zeroed before play starts.
		assets.fusPower = 0f;
		assets.roPower = 0f;
		assets.dahPower = 0f;
		assets.forceCount = 0;
		assets.scorePoint = 0;
		assets.sceneNumber = Assets.SCENE_STANDBY;
		// Drops the last touch so that the FUS_WAIT phase does not rewrite a stale event from an
		// earlier round.
		if (assets.touchEvent != null) {
			assets.touchEvent = null;
		}
		// Random start from 0 to 336. dahPointerMove tests this value against DAH_MIN_X and
		// DAH_MAX_X before its first move, so it sets the pointer's first direction, and it is
		// then replaced by the pointer's centre.
		assets.dahX = assets.rand.nextInt(337);
		assets.dahReverseFlg = false;
		// Stays RO_IDLE until the RO_WAIT phase sets RO_LEFT, so no RO tap can count before then.
		assets.shotStats = Assets.RO_IDLE;
		// The ad icon stays hidden during play and is turned back on when the result dialog
		// appears.
		assets.adVisibilityIconChange(false);
		// A new HUD for every round; it is filled during init and given to the camera only as the
		// last step.
		assets.mHUD = new HUD();
		addPage(new Rectangle(0, 0, 0, 0, assets.vboManager));
		setBackground(new Background(new Color(0.784f, 1f, 1f)));
		// Each cloud picks one of two images at random. It is spread right by its index times its
		// width plus 100 to 399 px, and placed between 100 and 8099 px above the origin, so clouds
		// appear along the flight path high over the ground.
		for (int i = 0, size = assets.cloud.length; i < size; i++) {
			assets.cloud[i] = (assets.rand.nextBoolean()) ? ResourceUtil
					.getSprite("gfx/Parts01.xml", Parts01.CLOUD1_ID)
					: ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.CLOUD2_ID);
			assets.cloud[i].setPosition(assets.cloud[i].getX()
					+ assets.cloud[i].getWidth()
					* i
					+ assets.rand.nextInt(300) + 100f,
					-assets.rand.nextInt(8000) - 100);
			attachChild(assets.cloud[i]);
		}
		// The TMX layers are cached in assets across rounds. A cached layer is first detached from
		// the previous scene, because an entity can have only one parent; on first use it is
		// fetched from its map.
		if (assets.stageBg01Layer != null) {
			assets.stageBg01Layer.detachSelf();
		} else {
			assets.stageBg01Layer = assets.stageBg01Tmx.getTMXLayers().get(0);
		}
		// The front scenery layer is aligned so its bottom edge meets the bottom of the camera.
		assets.stageBg01Layer.setPosition(0, assets.CAMERA_HEIGHT
				- assets.stageBg01Layer.getHeight());
		attachChild(assets.stageBg01Layer);
		if (assets.stageBg02Layer != null) {
			assets.stageBg02Layer.detachSelf();
		} else {
			assets.stageBg02Layer = assets.stageBg02Tmx.getTMXLayers().get(0);
		}
		// Each farther layer is stacked on top of the one before it, overlapping it by 50 px and
		// then by 60 px, so no sky shows through the seams.
		assets.stageBg02Layer.setPosition(
				0,
				assets.stageBg01Layer.getY() - assets.stageBg02Layer.getHeight()
						+ 50f);
		attachChild(assets.stageBg02Layer);
		if (assets.stageBg03Layer != null) {
			assets.stageBg03Layer.detachSelf();
		} else {
			assets.stageBg03Layer = assets.stageBg03Tmx.getTMXLayers().get(0);
		}
		assets.stageBg03Layer.setPosition(
				0,
				assets.stageBg02Layer.getY() - assets.stageBg03Layer.getHeight()
						+ 60f);
		attachChild(assets.stageBg03Layer);
		// An invisible, zero-sized entity that the camera chases. Its scale is copied into the
		// camera zoom every frame, so moving or scaling it is how this scene steers the view.
		assets.cameraChaser = new Rectangle(0, 0, 0, 0, assets.vboManager);
		attachChild(assets.cameraChaser);
		assets.cameraChaser.setVisible(false);
		// / create physics
		assets.gravity = Vector2Pool.obtain(0, 80f);
		// The world from a previous round is torn down first: its connectors are cleared, its
		// listener is removed, then it is disposed. This stops old bodies from driving sprites or
		// firing callbacks into the new round.
		if (assets.mPhysicsWorld != null) {
			assets.mPhysicsWorld.clearPhysicsConnectors();
			assets.mPhysicsWorld.setContactListener(null);
			assets.mPhysicsWorld.dispose();
			assets.mPhysicsWorld = null;
		}
		// Gravity is 80 downward, since y grows downward in this engine. The arguments are 60
		// fixed steps per second, at most one step per update, sleeping allowed, 8 velocity
		// iterations and 1 position iteration.
		assets.mPhysicsWorld = new FixedStepPhysicsWorld(
				60, 1, assets.gravity, true, 8,
				1);
		assets.mPhysicsWorld.setContactListener(new contact());
		// The pooled gravity vector goes back to the pool once the world has been built from it;
		// the same value is later restored in the contact listener by a new Vector2.
		Vector2Pool.recycle(assets.gravity);
		// The world steps only while registered here; the RESULT phase unregisters it, which
		// freezes the ragdoll where it landed.
		registerUpdateHandler(assets.mPhysicsWorld);
		// / Ground
		Assets.NORMAL_DEF.filter.categoryBits = 2;
		// The ground body copies the front layer's rectangle shifted 30 px down, so its top edge
		// is the surface that the player, the standing figure and the head's start height are all
		// measured from.
		Rectangle groundRect = new Rectangle(assets.stageBg01Layer.getX(),
				assets.stageBg01Layer.getY() + 30,
				assets.stageBg01Layer.getWidth(),
				assets.stageBg01Layer.getHeight(), assets.vboManager);
		Body groundBody = PhysicsFactory.createBoxBody(assets.mPhysicsWorld,
				groundRect, BodyDef.BodyType.StaticBody, Assets.GROUND_DEF);
		// The contact listener matches this value with a boxed Short. GROUND must stay a short,
		// because Short.equals never matches an Integer, so an int 1000 would never register a
		// landing.
		groundBody.setUserData(Assets.GROUND);
		groundRect.setVisible(false);
		attachChild(groundRect);
		// leftWall
		Rectangle leftWallRect = new Rectangle(-10, Assets.AREA_HEIGHT, 10, assets.CAMERA_HEIGHT + 10000,
				assets.vboManager);
		// A tall, 10 px thick wall just left of x 0, running from AREA_HEIGHT for the camera
		// height plus 10000 px, so the ragdoll cannot leave the area to the left.
		PhysicsFactory.createBoxBody(assets.mPhysicsWorld, leftWallRect,
				BodyDef.BodyType.StaticBody, Assets.GROUND_DEF);
		leftWallRect.setVisible(false);
		attachChild(leftWallRect);
		// rightWall
		Rectangle rightWallRect = new Rectangle(Assets.AREA_WIDTH, Assets.AREA_HEIGHT, 10,
				assets.CAMERA_HEIGHT + 10000, assets.vboManager);
		// The mirror wall on the right side, at AREA_WIDTH.
		PhysicsFactory.createBoxBody(assets.mPhysicsWorld, rightWallRect,
				BodyDef.BodyType.StaticBody, Assets.GROUND_DEF);
		rightWallRect.setVisible(false);
		attachChild(rightWallRect);
		// roofWall
		Rectangle roofWallRect = new Rectangle(0, -10010, Assets.AREA_WIDTH, 10,
				assets.vboManager);
		// The roof spans the area width at y -10010 with a 10 px thickness, which puts the ceiling
		// at y -10000. That is the same height the camera zoom formula reaches its widest view at.
		PhysicsFactory.createBoxBody(assets.mPhysicsWorld, roofWallRect,
				BodyDef.BodyType.StaticBody, Assets.GROUND_DEF);
		roofWallRect.setVisible(false);
		attachChild(roofWallRect);
		// / Heimskr settings
		heimskrSetting();
		// / Dovakin settings
		assets.dovakin = ResourceUtil.getAnimatedSprite("gfx/Parts01.xml",
				Parts01.DOVA_ID, 2, 1);
		// The player stands at x 100 with its feet on the ground's top edge. It is a two-frame
		// sprite; frame 1 is shown once the shot is fired.
		assets.dovakin.setPosition(100,
				groundRect.getY() - assets.dovakin.getHeight());
		attachChild(assets.dovakin);
		// / Wave settings
		assets.wave = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.WAVE_ID);
		// The wave sits at the player's right edge, 36 px above its top, and stays fully
		// transparent until heimskrFly plays its fade.
		assets.wave.setPosition(
				assets.dovakin.getX() + assets.dovakin.getWidth() - 5f,
				assets.dovakin.getY() - 36f);
		assets.wave.setAlpha(0);
		attachChild(assets.wave);
		// / heimskr body setting
		assets.heimskrFullBody = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.HEIMSKR_FULLBODY_ID);
		// A single whole-figure sprite shown in place of the nine ragdoll parts until the shot;
		// heimskrVisible swaps between the two.
		assets.heimskrFullBody.setPosition(200, groundRect.getY()
				- assets.heimskrFullBody.getHeight());
		attachChild(assets.heimskrFullBody);
		// / Z-index settings
		assets.stageBg01Layer.setZIndex(400);
		// From back to front the order is: far layers 0 and 200; ragdoll parts 300 to 308; wave
		// 310, player 311 and standing figure 312; front scenery 400.
		assets.stageBg02Layer.setZIndex(200);
		assets.stageBg03Layer.setZIndex(0);
		assets.heimskrHead.setZIndex(305);
		assets.heimskrRightHand.setZIndex(301);
		assets.heimskrRightShoulder.setZIndex(300);
		assets.heimskrLeftHand.setZIndex(308);
		assets.heimskrLeftShoulder.setZIndex(307);
		assets.heimskrBody.setZIndex(306);
		assets.heimskrSkirt.setZIndex(304);
		assets.heimskrLeftLeg.setZIndex(303);
		assets.heimskrRightLeg.setZIndex(302);
		assets.wave.setZIndex(310);
		assets.dovakin.setZIndex(311);
		assets.heimskrFullBody.setZIndex(312);
		// setZIndex alone does not reorder drawing; this sort applies the values set above.
		sortChildren();
		// Before the shot only the whole-figure sprite is visible, while the jointed parts hang
		// invisible under the static head.
		heimskrVisible(false);
		// / fusBar settings
		assets.fusBar = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BAR_FUS_ID);
		// The bar starts below the screen at the same y that fusButtonInAnim begins from, so the
		// slide-in does not jump.
		assets.fusBar.setPosition(
				ResourceUtil.getCenter(assets.fusBar).x,
				ResourceUtil.getBottom(assets.fusBar) + assets.fusBar.getHeight()
						* 2f);
		assets.fusBar.setVisible(false);
		assets.mHUD.attachChild(assets.fusBar);
		assets.fusCur01 = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.CUR01_ID);
		// Two cursor arrows stand 40 px either side of the bar's centre; the second is the same
		// image turned 180 degrees so it points the other way.
		assets.fusCur01.setPosition(assets.fusBar.getX()
				+ assets.fusBar.getWidth() / 2f - assets.fusCur01.getWidth()
				- 40f, ResourceUtil.getBottom(assets.fusBar) - 10f);
		assets.fusCur01.setVisible(false);
		assets.mHUD.attachChild(assets.fusCur01);
		assets.fusCur02 = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.CUR01_ID);
		assets.fusCur02.setRotation(180);
		assets.fusCur02.setPosition(assets.fusBar.getX()
				+ assets.fusBar.getWidth() / 2f + 40f, ResourceUtil.getBottom(assets.fusBar) - 10f);
		assets.fusCur02.setVisible(false);
		assets.mHUD.attachChild(assets.fusCur02);
		// / fusButton settings
		assets.fusButton = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BTN_FUS_ID);
		// The slider button is centred on the bar's left x. During FUS its x is set straight from
		// the finger, so this is only its resting place.
		assets.fusButton.setPosition(assets.fusBar.getX()
				- assets.fusButton.getWidth() / 2f, assets.fusBar.getY());
		assets.fusButton.setVisible(false);
		assets.mHUD.attachChild(assets.fusButton);
		// These are templates that are never registered themselves. Each use registers a deepCopy,
		// because a modifier keeps its own elapsed time and can run on only one entity at a time.
		assets.fusButtonInAnim = new SequenceEntityModifier(new MoveYModifier(
				0.5f, ResourceUtil.getBottom(assets.fusBar)
						+ assets.fusBar.getHeight() * 2f, ResourceUtil.getBottom(assets.fusBar) - 10f,
				EaseCircularOut.getInstance()));
		assets.fusButtonOutAnim = new SequenceEntityModifier(new MoveYModifier(
				0.5f, ResourceUtil.getBottom(assets.fusBar) - 10f,
				ResourceUtil.getBottom(assets.fusBar) + assets.fusBar.getHeight()
						* 2f, EaseCircularOut.getInstance()));
		// / roButtonLeft settings
		assets.roLeftButton = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BTN_R_ID);
		// The left RO button starts two widths off the left edge; roButtonInLeftAnim brings it to
		// x 100 after a one second delay.
		assets.roLeftButton.setPosition(-assets.roLeftButton.getWidth() * 2f,
				ResourceUtil.getBottom(assets.roLeftButton) - 10f);
		assets.roLeftButton.setVisible(false);
		assets.roLeftHitButton = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BTN_BG_ID);
		// A highlight sprite centred behind the RO button, fully transparent. It is attached
		// before the button so it draws underneath, and the RO phase uses it to mark the side to
		// tap next.
		assets.roLeftHitButton.setPosition(assets.roLeftButton.getX()
				+ assets.roLeftButton.getWidth() / 2f
				- assets.roLeftHitButton.getWidth() / 2f, assets.roLeftButton.getY()
				+ assets.roLeftButton.getHeight() / 2f
				- assets.roLeftHitButton.getHeight() / 2f);
		assets.roLeftHitButton.setAlpha(0);
		assets.mHUD.attachChild(assets.roLeftHitButton);
		assets.mHUD.attachChild(assets.roLeftButton);
		// / roButtonRight settings
		assets.roRightButton = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BTN_O_ID);
		// The right RO button starts two widths past its right-aligned x and slides in to 100 px
		// left of that x, mirroring the left button.
		assets.roRightButton.setPosition(
				ResourceUtil.getRight(assets.roRightButton) + assets.roRightButton.getWidth() * 2f,
				ResourceUtil.getBottom(assets.roRightButton) - 10f);
		assets.roRightButton.setVisible(false);
		assets.roRightHitButton = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BTN_BG_ID);
		assets.roRightHitButton.setPosition(assets.roRightButton.getX()
				+ assets.roRightButton.getWidth() / 2f
				- assets.roRightHitButton.getWidth() / 2f, assets.roRightButton.getY()
				+ assets.roRightButton.getHeight() / 2f
				- assets.roRightHitButton.getHeight() / 2f);
		assets.roRightHitButton.setAlpha(0);
		assets.mHUD.attachChild(assets.roRightHitButton);
		assets.mHUD.attachChild(assets.roRightButton);
		// Both RO buttons enter after a one second delay over one second. On the way out the left
		// one uses an elastic ease and the right one a circular ease.
		assets.roButtonInLeftAnim = new SequenceEntityModifier(
				new DelayModifier(1f),
				new MoveXModifier(1f, -assets.roLeftButton.getWidth() * 2f,
						100, EaseCircularOut.getInstance()));
		assets.roButtonInRightAnim = new SequenceEntityModifier(
				new DelayModifier(1f),
				new MoveXModifier(1f,
						ResourceUtil.getRight(assets.roRightButton)
								+ assets.roRightButton.getWidth() * 2f, ResourceUtil
								.getRight(assets.roRightButton) - 100,
						EaseCircularOut.getInstance()));
		assets.roButtonOutLeftAnim = new SequenceEntityModifier(
				new MoveXModifier(1f, 100,
						-assets.roLeftButton.getWidth() * 2f, EaseElasticOut
								.getInstance()));
		assets.roButtonOutRightAnim = new SequenceEntityModifier(
				new MoveXModifier(1f,
						ResourceUtil.getRight(assets.roRightButton) - 100,
						ResourceUtil.getRight(assets.roRightButton)
								+ assets.roRightButton.getWidth() * 2f,
						EaseCircularOut.getInstance()));
		// / dahBar settings
		assets.dahBar = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BAR_DAH_ID);
		// The DAH bar starts below the screen like the FUS bar and reuses fusButtonInAnim to slide
		// up.
		assets.dahBar.setPosition(
				ResourceUtil.getCenter(assets.dahBar).x,
				ResourceUtil.getBottom(assets.dahBar)
						+ assets.dahBar.getHeight() * 2f);
		assets.dahBar.setVisible(false);
		assets.mHUD.attachChild(assets.dahBar);
		assets.dahPointer = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.DAH_POINTER_ID);
		// The pointer is a child of the bar, so its x is in bar-local pixels. It starts centred,
		// and dahPointerMove then moves it and publishes its centre as dahX.
		assets.dahPointer.setPosition(assets.dahBar.getWidth() / 2f
				- assets.dahPointer.getWidth() / 2f, -assets.dahPointer.getHeight()
				+ 70f);
		assets.dahPointer.setVisible(false);
		assets.dahBar.attachChild(assets.dahPointer);
		assets.dahCur = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.CUR02_ID);
		// A cursor marks the bar's centre, half a pixel left of exact, on the row just above the
		// bars.
		assets.dahCur.setPosition(assets.dahBar.getX()
				+ assets.dahBar.getWidth() / 2f - assets.dahCur.getWidth() / 2f
				- 0.5f, ResourceUtil.getBottom(assets.fusBar) - 10);
		assets.dahCur.setVisible(false);
		assets.mHUD.attachChild(assets.dahCur);
		// / dahButton settings
		assets.dahButton = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BTN_DAH_ID);
		// The DAH button starts off the right edge and slides to 10 px inside its right-aligned x
		// after a one second delay, over half a second.
		assets.dahButton.setPosition(ResourceUtil.getRight(assets.dahButton)
				+ assets.dahButton.getWidth() * 2f, ResourceUtil.getBottom(assets.dahButton) - 10f);
		assets.dahButton.setVisible(false);
		assets.mHUD.attachChild(assets.dahButton);
		assets.dahButtonInAnim = new SequenceEntityModifier(new DelayModifier(
				1f), new MoveXModifier(
				0.5f,
				ResourceUtil.getRight(assets.dahButton) + assets.dahButton.getWidth()
						* 2f, ResourceUtil.getRight(assets.dahButton) - 10, EaseCircularOut
						.getInstance()));
		assets.dahButtonOutAnim = new SequenceEntityModifier(
				new MoveXModifier(0.5f,
						ResourceUtil.getRight(assets.dahButton) - 10,
						ResourceUtil.getRight(assets.dahButton)
								+ assets.dahButton.getWidth() * 2f,
						EaseCircularOut.getInstance()));
		// / readyText settings
		assets.readyText = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.READY_ID);
		// The READY caption waits just past x 1024, vertically centred, until the STANDBY phase
		// slides it in.
		assets.readyText.setPosition(
				1024f,
				ResourceUtil.getCenter(assets.readyText).y
					- assets.readyText.getHeight() / 2f);
		assets.mHUD.attachChild(assets.readyText);
		// / goText settings
		assets.goText = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.GO_ID);
		// GO sits 10 px below READY, transparent at double size, so its entry fades it in while
		// shrinking it to normal size.
		assets.goText.setPosition(ResourceUtil.getCenter(assets.goText).x,
				assets.readyText.getY() + assets.readyText.getHeight() + 10f);
		assets.goText.setAlpha(0);
		assets.goText.setScale(2);
		assets.mHUD.attachChild(assets.goText);
		// / resultBg settings
		assets.resultBg = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.RESULT_BG_ID);
		// The result dialog is held at scale 0, which keeps it and its child digits unseen until
		// showDialogAnim grows it.
		assets.resultBg.setPosition(
				ResourceUtil.getCenter(assets.resultBg).x, 5f);
		assets.resultBg.setScale(0);
		assets.mHUD.attachChild(assets.resultBg);
		// Eight digit sprites each for the round score and the best score are cut from a sheet of
		// 5 columns by 2 rows. They are parked far off-screen until the RESULT phase lays them
		// out.
		for (int i = 0; i < 8; i++) {
			assets.scoreNumber[i] = ResourceUtil.getAnimatedSprite(
					"gfx/Parts01.xml", Parts01.NUMBER_ID, 5, 2);
			assets.scoreNumber[i].setPosition(-10000, -10000);
			assets.resultBg.attachChild(assets.scoreNumber[i]);
			assets.highScoreNumber[i] = ResourceUtil.getAnimatedSprite(
					"gfx/Parts01.xml", Parts01.NUMBER_ID, 5, 2);
			assets.highScoreNumber[i].setPosition(-10000, -10000);
			assets.resultBg.attachChild(assets.highScoreNumber[i]);
		}
		assets.scoreMeter = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.M_ID);
		assets.scoreMeter.setPosition(-10000, -10000);
		assets.resultBg.attachChild(assets.scoreMeter);
		assets.highScoreMeter = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.M_ID);
		assets.highScoreMeter.setPosition(-10000, -10000);
		assets.resultBg.attachChild(assets.highScoreMeter);
		assets.bestText = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.BEST_ID);
		// The best-score label is centred across the dialog at y 125; the high-score badge at (50,
		// 25) is shown only when a landing beats the stored best.
		assets.bestText.setPosition(assets.resultBg.getWidth()/ 2f
				- assets.bestText.getWidth() / 2f, 125f);
		assets.resultBg.attachChild(assets.bestText);
		assets.highScore = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.HIGHSCORE_ID);
		assets.highScore.setPosition(50, 25);
		assets.highScore.setVisible(false);
		assets.resultBg.attachChild(assets.highScore);
		// / retryButton settings
		assets.retryButton = ResourceUtil.getButtonSprite("gfx/Parts01.xml", Parts01.BTN_RETRY_ID);
		// The result buttons start off-screen below and are dropped into place by the RESULT_WAIT
		// phase.
		assets.retryButton.setPosition(
				ResourceUtil.getCenter(assets.retryButton).x,
				ResourceUtil.getBottom(assets.retryButton) * 2f);
		assets.retryButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						assets.buttonSe.play();
						// The HUD fades out while a new waiting scene is loaded, with the loader's
						// delay of 200.
						activity.fadeOut(activity.makeFade(assets.mHUD), 0,
								0.3f);
						activity.sceneLoader(new SceneWait(0), 200);
					}
				});
		// Without registering the touch area the HUD would never deliver taps to the button's
		// click listener; the same applies to each button below.
		assets.mHUD.registerTouchArea(assets.retryButton);
		assets.mHUD.attachChild(assets.retryButton);
		// / titleButton settings
		assets.titleButton = ResourceUtil.getButtonSprite("gfx/Parts01.xml", Parts01.BTN_TITLE_ID);
		// The title button sits 30 px to the left of retry and the share button 30 px to its
		// right, on the same row.
		assets.titleButton.setPosition(assets.retryButton.getX()
				- assets.titleButton.getWidth() - 30,
				assets.retryButton.getY());
		assets.titleButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						assets.buttonSe.play();
						activity.fadeOut(activity.makeFade(assets.mHUD), 0,
								0.3f);
						activity.sceneLoader(new SceneTitle(0), 200);
					}
				});
		assets.mHUD.registerTouchArea(assets.titleButton);
		assets.mHUD.attachChild(assets.titleButton);
		// / shareButton settings
		assets.shareButton = ResourceUtil.getButtonSprite("gfx/Parts01.xml", Parts01.BTN_SHARE_ID);
		assets.shareButton.setPosition(assets.retryButton.getX()
				+ assets.retryButton.getWidth() + 30, assets.retryButton.getY());
		assets.shareButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						assets.buttonSe.play();
						// A plain-text share holding this round's score, worded for the device
						// language chosen by Assets.isJP; the system asks the user which app to
						// send it with.
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent
								.putExtra(
										Intent.EXTRA_TEXT,
										(Assets.isJP) ? "FUS RO DAHでヘイムスカーさんを"
												+ assets.scorePoint
												+ "mくらいぶっ飛ばした"
												+ "\nhttp://bit.ly/1qnwymz"
												: "Heimskr was blown away "
														+ assets.scorePoint
														+ "m with FUS RO DAH."
														+ "\nhttp://bit.ly/1qnwymz");
						activity.startActivity(sendIntent);
					}
				});
		assets.mHUD.registerTouchArea(assets.shareButton);
		assets.mHUD.attachChild(assets.shareButton);
		// / rankingButton settings
		assets.rankingButton = ResourceUtil.getButtonSprite("gfx/Parts01.xml", Parts01.BTN_RANKING_ID);
		// The second row sits 10 px below the retry row. For a retry button 100 px wide at x 300,
		// ranking lands at x 235 and other-games at x 365.
		assets.rankingButton.setPosition(assets.retryButton.getX()
				- assets.retryButton.getWidth() / 2f - 15f,
				assets.retryButton.getY() + assets.retryButton.getHeight()
						+ 10f);
		assets.rankingButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						assets.buttonSe.play();
						// The best score is sent, not this round's score, and then the ranking
						// board for the same id is opened.
						String[] gameId = { "com.daldazo.fus_ro_dah_game.ranking001" };
						String[] score = { String
								.valueOf(assets.highScorePoint) };
						GFRankingController app = GFRankingController
								.getIncetance(activity);
						app.sendScore(gameId, score);
						GFRankingController.show(activity,
								"com.daldazo.fus_ro_dah_game.ranking001");
					}
				});
		assets.mHUD.registerTouchArea(assets.rankingButton);
		assets.mHUD.attachChild(assets.rankingButton);
		// / otherGamesButton settings
		assets.otherGamesButton = ResourceUtil.getButtonSprite(
				"gfx/Parts01.xml", Parts01.BTN_OTHER_ID);
		assets.otherGamesButton.setPosition(assets.retryButton.getX()
				+ assets.retryButton.getWidth() - assets.retryButton.getWidth()
				/ 2f + 15f, assets.retryButton.getY() + assets.retryButton.getHeight()
				+ 10f);
		assets.otherGamesButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						assets.buttonSe.play();
						assets.gfAppController.show(activity);
					}
				});
		assets.mHUD.registerTouchArea(assets.otherGamesButton);
		assets.mHUD.attachChild(assets.otherGamesButton);
		// / Start positions and settings
		assets.mSmoothCamera.setZoomFactorDirect(1.8f);
		assets.cameraChaser.setScale(1.8f);
		assets.cameraChaser.setX(0);
		assets.mSmoothCamera.setChaseEntity(assets.cameraChaser);
		// A black overlay on the HUD that fades away once loading is complete.
		assets.blackFade = activity.makeFade(assets.mHUD);
		// The intro camera move lasts 6.5 s in all. It waits 0.5 s, pans down over 3 s from y 0 to
		// 25 px below the head's top, and waits 0.5 s. It then zooms out from 1.8 to 1 over 1 s
		// while easing down to 50 px below the head over 2 s, and waits a final 0.5 s. While it
		// runs, the per-frame head tracking is skipped and STANDBY waits.
		assets.cameraChaser.clearEntityModifiers();
		assets.cameraChaser.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.5f), new MoveYModifier(3f, 0,
						assets.heimskrHead.getY() + 25f,
						EaseStrongInOut.getInstance()), new DelayModifier(
						0.5f), new ParallelEntityModifier(
						new ScaleModifier(1f, 1.8f, 1f), new MoveYModifier(2f,
								assets.heimskrHead.getY() + 25f,
								assets.heimskrHead.getY() + 50f)),
				new DelayModifier(0.5f)));
		// / registerUpdateHandlers
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// A one-shot handler: on the first frame after loading completes it starts the
				// fade and removes itself, so the fade is started only once.
				if (assets.isLoadComplete) {
					activity.fadeIn(assets.blackFade, 0.6f, 0.3f);
					unregisterUpdateHandler(this);
				}
			}

			@Override
			public void reset() {

			}
		});
		registerUpdateHandler(new IUpdateHandler() {
			// The digit width is read once when the handler is created; it is used to centre the
			// score digits.
			private final float numberWidth = assets.scoreNumber[0]
					.getWidth();

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// While paused, no phase advances and no countdown runs.
				if (!assets.pause) {
					if (assets.cameraChaser.getEntityModifierCount() == 0) {
						// Once the intro move is over, the camera follows the head, 50 px below
						// its top edge.
						assets.cameraChaser
								.setPosition(assets.heimskrHead.getX(),
										assets.heimskrHead.getY() + 50f);
						if (assets.cameraChaser.getY() < 0) {
							// The scale works out to 1 + 0.8 × y / 10000, so the view widens as
							// the head climbs. At y -5000 the scale is 0.6, and at the roof height
							// of -10000 it is 0.2.
							assets.cameraChaser
									.setScale(1f
											- assets.cameraChaser
													.getY()
											* -1f / -10000f * -1f
											* 0.8f);
						} else {
							if (assets.cameraChaser.getEntityModifierCount() == 0) {
								assets.cameraChaser.setScale(1f);
							}
						}
					}
					// The zoom follows the chaser's scale every frame, which is how both the intro
					// zoom-out and the height-based widening reach the camera.
					assets.mSmoothCamera
							.setZoomFactor(assets.cameraChaser
									.getScaleX());
					switch (assets.sceneNumber) {
					// Waits for the intro camera move to finish, then schedules READY and GO once
					// and changes phase at once, so the animations are not registered again on
					// later frames.
					case Assets.SCENE_STANDBY:
						// / Ready anim start
						if (assets.cameraChaser.getEntityModifierCount() == 0) {
							assets.readyText.clearEntityModifiers();
							// READY waits 1 s, slides in from x 1024 to the centre over 1 s, holds
							// for 1.5 s, pulses to 1.2 and back over 0.5 s, and leaves to x -500
							// over 0.5 s, which makes 4.5 s in all.
							assets.readyText
									.registerEntityModifier(new SequenceEntityModifier(
											new DelayModifier(1f),
											new MoveXModifier(1f,
													1024f, ResourceUtil
															.getCenter(
																	assets.readyText)
															.x,
													EaseStrongOut
															.getInstance()),
											new DelayModifier(1.5f),
											new SequenceEntityModifier(
													new ScaleModifier(0.25f, 1f,
															1.2f, EaseStrongOut
																	.getInstance()),
													new ScaleModifier(0.25f,
															1.2f, 1f,
															EaseStrongIn
																	.getInstance())),
											new MoveXModifier(0.5f,
													ResourceUtil.getCenter(
															assets.readyText).x,
													-500f, EaseExponentialOut
															.getInstance())));
							// The idle animation runs alongside the sequence, so the text carries
							// two modifiers. The READY phase waits for that count to fall to one.
							assets.readyText
									.registerEntityModifier(assets.buttonIdleAnim
											.deepCopy());
							assets.goText.clearEntityModifiers();
							// GO waits 3 s, fades in while shrinking from 2 to 1 over 0.5 s,
							// pulses for 0.5 s and leaves over 0.5 s, so it overlaps READY's exit.
							assets.goText
									.registerEntityModifier(new SequenceEntityModifier(
											new DelayModifier(3f),
											new ParallelEntityModifier(
													new AlphaModifier(
															0.5f,
															0f,
															1f,
															EaseStrongOut
																	.getInstance()),
													new ScaleModifier(
															0.5f,
															2f,
															1f,
															EaseStrongOut
																	.getInstance())),
											new SequenceEntityModifier(
													new ScaleModifier(0.25f, 1f,
															1.2f, EaseStrongOut
																	.getInstance()),
													new ScaleModifier(0.25f,
															1.2f, 1f,
															EaseStrongIn
																	.getInstance())),
											new MoveXModifier(0.5f,
													ResourceUtil.getCenter(
															assets.goText).x,
													-500f, EaseExponentialOut
															.getInstance())));
							assets.sceneNumber = Assets.SCENE_READY;
						}
						// / Ready anim end
						break;
					case Assets.SCENE_READY:
						// A count of one means the entrance sequence on READY has finished and
						// been removed; the FUS bar and slider are then shown and slid up.
						if (assets.readyText.getEntityModifierCount() == 1) {
							assets.fusBar.setVisible(true);
							assets.fusButton.setVisible(true);
							assets.fusBar
									.registerEntityModifier(assets.fusButtonInAnim
											.deepCopy());
							assets.fusButton
									.registerEntityModifier(assets.fusButtonInAnim
											.deepCopy());
							assets.sceneNumber = Assets.SCENE_FUS_WAIT;
						}
						break;
					case Assets.SCENE_FUS_WAIT:
						// The limit is held at 5 s for every frame of this phase, so the countdown
						// only starts once the bar has stopped moving.
						assets.timeLimit = 5f;
						if (assets.fusBar.getEntityModifierCount() == 0) {
							assets.sceneNumber = Assets.SCENE_FUS;
						}
						if (assets.touchEvent != null) {
							// Rewrites the stored touch event's coordinates to the bar's origin.
							assets.touchEvent.set(assets.fusBar.getX(),
									assets.fusBar.getY());
						}
						// oldSlideX of 0 stands for "no previous position", so the first FUS frame
						// adds no power.
						assets.oldSlideX = 0;
						assets.slideMode = false;
						break;
					case Assets.SCENE_FUS:
						// FUS lasts 5 s of unpaused frames. While the finger slides, the button is
						// centred on the finger and the absolute change in its x is added to
						// fusPower. Moving from x 120 to 150 and back to 130 adds 30 and then 20,
						// for 50.
						if (assets.timeLimit > 0) {
							assets.timeLimit -= pSecondsElapsed;
							assets.fusCur01.setVisible(true);
							assets.fusCur02.setVisible(true);
							if (assets.slideMode) {
								assets.fusButton.setX(assets.slideX - assets.fusButton.getWidth() / 2f);
								assets.nowSlideX = assets.fusButton.getX();
								if (assets.oldSlideX == 0) {
									assets.oldSlideX = assets.nowSlideX;
								}
								assets.fusPower += (assets.nowSlideX - assets.oldSlideX < 0) ? (assets.nowSlideX - assets.oldSlideX)
										* -1f
										: assets.nowSlideX - assets.oldSlideX;
								assets.oldSlideX = assets.nowSlideX;
							}
						} else {
							// When time runs out the FUS controls slide away and both RO buttons
							// slide in; RO_WAIT takes over.
							assets.fusBar
									.registerEntityModifier(assets.fusButtonOutAnim
											.deepCopy());
							assets.fusButton
									.registerEntityModifier(assets.fusButtonOutAnim
											.deepCopy());
							assets.roLeftButton.setVisible(true);
							assets.roRightButton.setVisible(true);
							assets.roLeftButton
									.registerEntityModifier(assets.roButtonInLeftAnim
											.deepCopy());
							assets.roRightButton
									.registerEntityModifier(assets.roButtonInRightAnim
											.deepCopy());
							assets.fusCur01.setVisible(false);
							assets.fusCur02.setVisible(false);
							assets.sceneNumber = Assets.SCENE_RO_WAIT;
						}
						break;
					case Assets.SCENE_RO_WAIT:
						// The limit is held at 5 s until the RO buttons arrive.
						assets.timeLimit = 5f;
						// shotStats RO_LEFT means the left RO button is the one to tap next, and
						// RO_RIGHT means the right. Taps must alternate sides.
						assets.shotStats = Assets.RO_LEFT;
						// The highlight sprites are re-centred on their moving buttons every
						// frame, offset by 2 px and 3 px, so they sit right when the buttons stop.
						assets.roLeftHitButton.setPosition(
								assets.roLeftButton.getX()
										+ assets.roLeftButton.getWidth() / 2f
										- assets.roLeftHitButton.getWidth()
										/ 2f + 2f, assets.roLeftButton.getY()
										+ assets.roLeftButton.getHeight() / 2f
										- assets.roLeftHitButton.getHeight()
										/ 2f + 3f);
						assets.roRightHitButton.setPosition(
								assets.roRightButton.getX()
										+ assets.roRightButton.getWidth() / 2f
										- assets.roRightHitButton.getWidth()
										/ 2f + 2f, assets.roRightButton.getY()
										+ assets.roRightButton.getHeight() / 2f
										- assets.roRightHitButton.getHeight()
										/ 2f + 3f);
						// Only the left button's entrance is checked; both have the same delay and
						// duration, so they finish together.
						if (assets.roLeftButton.getEntityModifierCount() == 0) {
							assets.sceneNumber = Assets.SCENE_RO;
						}
						break;
					case Assets.SCENE_RO:
						// RO lasts 5 s. Each frame the highlight for the side due next is forced
						// to full size and full opacity. After a tap the turn passes to the other
						// side, so the tapped side's highlight is left free to play its shot
						// animation.
						if (assets.timeLimit > 0) {
							assets.timeLimit -= pSecondsElapsed;
							switch (assets.shotStats) {
							case Assets.RO_RIGHT:
								assets.roRightHitButton.setScale(1);
								assets.roRightHitButton.setAlpha(1);
								break;
							case Assets.RO_LEFT:
								assets.roLeftHitButton.setScale(1);
								assets.roLeftHitButton.setAlpha(1);
								break;
							}
						} else {
							// Time is up: the RO buttons are cleared and sent out, the highlights
							// are hidden, and the DAH bar, pointer and button come in.
							assets.roLeftButton.clearEntityModifiers();
							assets.roLeftButton
									.registerEntityModifier(assets.roButtonOutLeftAnim
											.deepCopy());
							assets.roRightButton.clearEntityModifiers();
							assets.roRightButton
									.registerEntityModifier(assets.roButtonOutRightAnim
											.deepCopy());
							assets.roLeftHitButton.clearEntityModifiers();
							assets.roLeftHitButton.setVisible(false);
							assets.roRightHitButton.clearEntityModifiers();
							assets.roRightHitButton.setVisible(false);
							assets.dahBar
									.registerEntityModifier(assets.fusButtonInAnim
											.deepCopy());
							assets.dahButton
									.registerEntityModifier(assets.dahButtonInAnim
											.deepCopy());
							assets.dahBar.setVisible(true);
							assets.dahPointer.setVisible(true);
							assets.dahButton.setVisible(true);
							assets.sceneNumber = Assets.SCENE_DAH_WAIT;
						}
						break;
					case Assets.SCENE_DAH_WAIT:
						// Holds a 30 s limit while the DAH controls arrive; the pointer already
						// starts moving here.
						assets.timeLimit = 30f;
						dahPointerMove();
						if (assets.dahButton.getEntityModifierCount() == 0) {
							assets.sceneNumber = Assets.SCENE_DAH;
						}
						break;
					case Assets.SCENE_DAH:
						// The player has up to 30 s to tap DAH. If no tap comes, the shot fires
						// with wherever the pointer is.
						if (assets.timeLimit > 0) {
							assets.timeLimit -= pSecondsElapsed;
							assets.dahCur.setVisible(true);
							dahPointerMove();
						} else {
							heimskrFly(assets.dahX);
							assets.sceneNumber = Assets.SCENE_FUS_RO_DAH;
						}
						break;
					case Assets.SCENE_FUS_RO_DAH:
						// forceCount is the number of RO taps, and 5 is taken off for each frame
						// that pushes, so the force lasts one frame per started group of five. For
						// 12 taps the count runs 12, 7, 2, -3, which gives three frames. The force
						// is applied at the head's centre, with y negated so roPower pushes
						// upward.
						if (assets.forceCount > 0) {
							assets.heimskrHeadBody.applyForce(assets.fusPower,
									-assets.roPower, assets.heimskrHeadBody
											.getPosition().x, assets.heimskrHeadBody
											.getPosition().y, true);
							assets.forceCount -= 5;
						}
						break;
					case Assets.SCENE_RESULT_WAIT:
						// The contact listener sets 3 s on landing; after that the dialog grows in
						// and the buttons drop into place 0.3 s apart.
						if (assets.timeLimit > 0) {
							assets.timeLimit -= pSecondsElapsed;
						} else {
							assets.resultBg
									.registerEntityModifier(assets.showDialogAnim
											.deepCopy());
							assets.retryButton
									.registerEntityModifier(new SequenceEntityModifier(
											new DelayModifier(1f),
											new MoveYModifier(
													1f,
													assets.retryButton.getY(),
													assets.resultBg
															.getHeight() + 20,
													EaseElasticOut
															.getInstance())));
							assets.titleButton
									.registerEntityModifier(new SequenceEntityModifier(
											new DelayModifier(1.3f),
											new MoveYModifier(
													1f,
													assets.titleButton.getY(),
													assets.resultBg
															.getHeight() + 20,
													EaseElasticOut
															.getInstance())));
							assets.shareButton
									.registerEntityModifier(new SequenceEntityModifier(
											new DelayModifier(1.6f),
											new MoveYModifier(
													1f,
													assets.shareButton.getY(),
													assets.resultBg
															.getHeight() + 20,
													EaseElasticOut
															.getInstance())));
							assets.rankingButton
									.registerEntityModifier(new SequenceEntityModifier(
											new DelayModifier(1.9f),
											new MoveYModifier(
													1f,
													assets.rankingButton.getY(),
													assets.resultBg.getHeight()
															+ 20
															+ assets.retryButton
																	.getHeight()
															+ 10,
													EaseElasticOut
															.getInstance())));
							assets.otherGamesButton
									.registerEntityModifier(new SequenceEntityModifier(
											new DelayModifier(2.2f),
											new MoveYModifier(
													1f,
													assets.otherGamesButton.getY(),
													assets.resultBg.getHeight()
															+ 20
															+ assets.retryButton
																	.getHeight()
															+ 10,
													EaseElasticOut
															.getInstance())));
							assets.adVisibilityIconChange(true);
							assets.sceneNumber = Assets.SCENE_RESULT;
						}
						break;
					case Assets.SCENE_RESULT:
						// The main music is restarted from the start whenever it is found stopped.
						if (!assets.baseBgm.isPlaying()) {
							assets.baseBgm.seekTo(0);
							assets.baseBgm.play();
						}
						// The digit count minus one shifts the digit block right by half a digit
						// per extra digit. With a 400 px dialog and 20 px digits, a score of 7
						// starts at x 180 and a score of 345 at x 200. The meter sprite then
						// follows digit sprite 0.
						float scoreAdjustX = String.valueOf(assets.scorePoint)
								.length() - 1f;
						float highScoreAdjustX = String.valueOf(
								assets.highScorePoint).length() - 1f;
						CustomResourceUtil.pointCounter8(
								assets.scorePoint,
								assets.scoreNumber,
								assets.resultBg.getWidth() / 2f
										- numberWidth + (numberWidth * scoreAdjustX / 2f), 75,
								1, 1);
						assets.scoreMeter
								.setPosition(assets.scoreNumber[0].getX()
										+ assets.scoreNumber[0].getWidth(),
										assets.scoreNumber[0].getY());
						CustomResourceUtil.pointCounter8(
								assets.highScorePoint,
								assets.highScoreNumber,
								assets.resultBg.getWidth()/ 2f
										- numberWidth + (numberWidth * highScoreAdjustX / 2f), 185,
								1, 1);
						assets.highScoreMeter
								.setPosition(
										assets.highScoreNumber[0].getX()
												+ assets.highScoreNumber[0]
														.getWidth(),
										assets.highScoreNumber[0].getY());
						// Runs on every RESULT frame; it takes the physics world off the update
						// list so the bodies stop moving.
						unregisterUpdateHandler(assets.mPhysicsWorld);
						break;
					}
				}
			}

			@Override
			public void reset() {

			}
		});
		// / registerUpdateHandlers end
		assets.mSmoothCamera.setHUD(assets.mHUD);
	}

	@Override
	public void prepareSoundAndMusic() {
		assets.baseBgm.pause();
		assets.stageBGM.seekTo(0);
		assets.stageBGM.play();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Touches are ignored until loading finishes and while paused. Each accepted event is kept
		// in assets, and the method always returns false.
		if (assets.isLoadComplete && !assets.pause) {
			assets.touchEvent = pSceneTouchEvent;
			switch (assets.sceneNumber) {
			case Assets.SCENE_FUS:
				// During FUS, a touch reported against the bar sets the finger x. A move enables
				// sliding and starts the FUS sound unless it is already playing; any other action
				// stops sliding, which stops power from building.
				if (assets.onTouchScrollSceneMoveEvent(assets.touchEvent,
						assets.fusBar)) {
					assets.slideX = assets.touchEvent.getX();
					if (assets.touchEvent.isActionMove()) {
						assets.slideMode = true;
						if (!assets.fusSe.isPlaying()) {
							assets.fusSe.seekTo(0);
							assets.fusSe.play();
						}
					} else {
						assets.slideMode = false;
					}
				}
				break;
			case Assets.SCENE_RO:
				// The helper's codes 0 and 2 are handled as presses and 1 and 3 as releases.
				int touchRoLeftAction = assets.onTouchScrollSceneEvent(
						assets.touchEvent, assets.roLeftButton);
				if (touchRoLeftAction == 0
						|| touchRoLeftAction == 2) {
					// A press counts only on the side whose turn it is: it adds 100 to roPower and
					// 1 to forceCount, marks the button as pressed, and passes the turn. Taps
					// left, right, left give roPower 300 and forceCount 3, while pressing the same
					// side twice counts once.
					if (assets.shotStats == Assets.RO_LEFT) {
						assets.roLeftButton.clearEntityModifiers();
						assets.roLeftButton
								.registerEntityModifier(assets.buttonTapAnim
										.deepCopy());
						assets.roLeftHitButton.clearEntityModifiers();
						assets.roLeftHitButton
								.registerEntityModifier(assets.shotTextAnim
										.deepCopy());
						assets.roPower += 100f;
						assets.forceCount += 1;
						assets.roLeftButton.setUserData(true);
						assets.shotStats = Assets.RO_RIGHT;
						// Stopping before playing restarts the sound on a fast repeat tap instead
						// of leaving it to finish.
						assets.roSeLeft.stop();
						assets.roSeLeft.play();
					}
				} else if (touchRoLeftAction == 1
						|| touchRoLeftAction == 3) {
					// The release animation plays only for the button that was just pressed: the
					// turn has passed and its user data still holds true. The flag is then cleared
					// so it plays once.
					if (assets.shotStats == Assets.RO_RIGHT
							&& assets.roLeftButton.getUserData() != null
							&& assets.roLeftButton.getUserData().equals(true)) {
						assets.roLeftButton.setUserData(false);
						assets.roLeftButton.clearEntityModifiers();
						assets.roLeftButton
								.registerEntityModifier(assets.buttonTapOutAnim
										.deepCopy());
					}
				}
				int touchRoRightAction = assets.onTouchScrollSceneEvent(
						assets.touchEvent, assets.roRightButton);
				if (touchRoRightAction == 0
						|| touchRoRightAction == 2) {
					// Mirrors the left-side rule, passing the turn back to the left.
					if (assets.shotStats == Assets.RO_RIGHT) {
						assets.roRightButton.clearEntityModifiers();
						assets.roRightButton
								.registerEntityModifier(assets.buttonTapAnim
										.deepCopy());
						assets.roRightHitButton.clearEntityModifiers();
						assets.roRightHitButton
								.registerEntityModifier(assets.shotTextAnim
										.deepCopy());
						assets.roPower += 100f;
						assets.forceCount += 1;
						assets.roRightButton.setUserData(true);
						assets.shotStats = Assets.RO_LEFT;
						assets.roSeRight.stop();
						assets.roSeRight.play();
					}
				} else if (touchRoRightAction == 1
						|| touchRoRightAction == 3) {
					if (assets.shotStats == Assets.RO_LEFT
							&& assets.roRightButton.getUserData() != null
							&& assets.roRightButton.getUserData().equals(true)) {
						assets.roRightButton.setUserData(false);
						assets.roRightButton.clearEntityModifiers();
						assets.roRightButton
								.registerEntityModifier(assets.buttonTapOutAnim
										.deepCopy());
					}
				}
				break;
			case Assets.SCENE_DAH:
				int touchAction = assets.onTouchScrollSceneEvent(
						assets.touchEvent, assets.dahButton);
				// A press fires at once and changes the phase in the same step. Later events no
				// longer reach this case, so the shot cannot fire twice.
				if (touchAction == 0
						|| touchAction == 2) {
					assets.dahButton.clearEntityModifiers();
					assets.dahButton
							.registerEntityModifier(assets.buttonTapAnim
									.deepCopy());
					heimskrFly(assets.dahX);
					assets.sceneNumber = Assets.SCENE_FUS_RO_DAH;
				} else if (touchAction == 1
						|| touchAction == 3) {
					// A release plays the tap-out animation only if a tap animation is still on
					// the button.
					if (assets.dahButton.getEntityModifierCount() != 0) {
						assets.dahButton.clearEntityModifiers();
						assets.dahButton
								.registerEntityModifier(assets.buttonTapOutAnim
										.deepCopy());
					}
				}
				break;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts on key release only. The back key shows an ad chosen by the random roll, and the
		// method always returns false.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// r is 0..99. Values below 10 pick AppC (10%), 10..49 pick GameFeat (40%), and
				// 50..99 pick Bead (50%).
				int r = assets.rand.nextInt(100);
				int adIcon = Assets.GAMEFEAT;
				if (r < 10) {
					adIcon = Assets.AppC;
				} else if (r >= 50) {
					adIcon = Assets.BEAD;
				}
				assets.showAdBackKey(adIcon);
				break;
			}
		}
		return false;
	}

	private void dahPointerMove() {
		// The direction flips only when the last published centre reached a bound, so the pointer
		// can pass a bound by up to one step before turning.
		if (assets.dahX <= Assets.DAH_MIN_X) {
			assets.dahReverseFlg = false;
		} else if (assets.dahX >= Assets.DAH_MAX_X) {
			assets.dahReverseFlg = true;
		}
		// Each frame moves 10 to 14 px, chosen at random, which makes the stopping point hard to
		// time.
		int velo = assets.rand.nextInt(5) + 10;
		if (assets.dahReverseFlg) {
			assets.dahPointer.setX(assets.dahPointer.getX() - velo);
		} else {
			assets.dahPointer.setX(assets.dahPointer.getX() + velo);
		}
		// dahX is the pointer's centre in bar-local pixels, which heimskrFly compares with 187.
		assets.dahX = assets.dahPointer.getX() + assets.dahPointer.getWidth()
				/ 2f;
	}

	private void heimskrVisible(boolean pHeimskrVisible) {
		// Shows the nine ragdoll parts and hides the whole-figure sprite, or the reverse; exactly
		// one of the two forms is visible at any time.
		assets.heimskrHead.setVisible(pHeimskrVisible);
		assets.heimskrRightShoulder.setVisible(pHeimskrVisible);
		assets.heimskrRightHand.setVisible(pHeimskrVisible);
		assets.heimskrBody.setVisible(pHeimskrVisible);
		assets.heimskrSkirt.setVisible(pHeimskrVisible);
		assets.heimskrLeftLeg.setVisible(pHeimskrVisible);
		assets.heimskrRightLeg.setVisible(pHeimskrVisible);
		assets.heimskrLeftShoulder.setVisible(pHeimskrVisible);
		assets.heimskrLeftHand.setVisible(pHeimskrVisible);
		assets.heimskrFullBody.setVisible(!pHeimskrVisible);
	}

	/**
	 * Builds the ragdoll. init calls it only after the physics world exists and the front layer is
	 * placed, because both are read here.
	 */
	private void heimskrSetting() {
		// / Head settings
		assets.heimskrHead = ResourceUtil.getSprite(
				"gfx/Parts01.xml", Parts01.HEIMSKR_HEAD_ID);
		// The head starts 154 px above the ground surface, which is 30 px below the front layer's
		// top.
		assets.heimskrHead.setPosition(200,
				assets.stageBg01Layer.getY() + 30f - 154f);
		// The head is the only static part, so the jointed body hangs from it without falling
		// until heimskrFly makes it dynamic.
		assets.heimskrHeadBody = PhysicsFactory.createCircleBody(
				assets.mPhysicsWorld, assets.heimskrHead, BodyDef.BodyType.StaticBody,
				Assets.NORMAL_DEF);
		assets.heimskrHeadBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		// Each connector copies its body's position and rotation onto the sprite every step.
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrHead, assets.heimskrHeadBody, true, true));
		attachChild(assets.heimskrHead);
		// / basePoint
		assets.basePoint = assets.heimskrHeadBody.getPosition().x;
		// The head sprite's top-left corner in pixels; every other part is placed at fixed offsets
		// from it.
		float baseBodyX = assets.heimskrHead.getX();
		float baseBodyY = assets.heimskrHead.getY();
		// / rightShoulder settings
		assets.heimskrRightShoulder = ResourceUtil
				.getSprite("gfx/Parts01.xml", Parts01.HEIMSKR_SHOULDER_ID);
		assets.heimskrRightShoulder.setPosition(baseBodyX + 14f, baseBodyY
				+ 41f);
		assets.heimskrRightShoulderBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrRightShoulder,
				BodyDef.BodyType.DynamicBody, Assets.NORMAL_DEF);
		assets.heimskrRightShoulderBody.setUserData(Assets.HEIMSKR);
		// Raises the shared category value for the next part.
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrRightShoulder, assets.heimskrRightShoulderBody,
				true, true));
		attachChild(assets.heimskrRightShoulder);
		// / rightHand settings
		assets.heimskrRightHand = ResourceUtil.getSprite(
				"gfx/Parts01.xml", Parts01.HEIMSKR_HAND_ID);
		assets.heimskrRightHand.setPosition(baseBodyX + 14f, baseBodyY + 60f);
		assets.heimskrRightHandBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrRightHand,
				BodyDef.BodyType.DynamicBody, Assets.NORMAL_DEF);
		assets.heimskrRightHandBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrRightHand, assets.heimskrRightHandBody, true,
				true));
		attachChild(assets.heimskrRightHand);
		// / body setting
		assets.heimskrBody = ResourceUtil.getSprite(
				"gfx/Parts01.xml", Parts01.HEIMSKR_BODY_ID);
		assets.heimskrBody.setPosition(baseBodyX + 6f, baseBodyY + 30f);
		assets.heimskrBodyBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrBody, BodyDef.BodyType.DynamicBody,
				Assets.NORMAL_DEF);
		assets.heimskrBodyBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrBody, assets.heimskrBodyBody, true, true));
		attachChild(assets.heimskrBody);
		// / skirtSetting
		assets.heimskrSkirt = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.HEIMSKR_SKIRT_ID);
		assets.heimskrSkirt.setPosition(baseBodyX + 5f, baseBodyY + 55f);
		assets.heimskrSkirtBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrSkirt, BodyDef.BodyType.DynamicBody,
				Assets.NORMAL_DEF);
		assets.heimskrSkirtBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrSkirt, assets.heimskrSkirtBody, true, true));
		attachChild(assets.heimskrSkirt);
		// / leftLeg settings
		assets.heimskrLeftLeg = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.HEIMSKR_LEG_ID);
		assets.heimskrLeftLeg.setPosition(baseBodyX + 8f, baseBodyY + 101f);
		assets.heimskrLeftLegBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrLeftLeg,
				BodyDef.BodyType.DynamicBody, Assets.NORMAL_DEF);
		assets.heimskrLeftLegBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrLeftLeg, assets.heimskrLeftLegBody, true, true));
		attachChild(assets.heimskrLeftLeg);
		// / rightLeg settings
		assets.heimskrRightLeg = ResourceUtil.getSprite("gfx/Parts01.xml", Parts01.HEIMSKR_LEG_ID);
		assets.heimskrRightLeg.setPosition(baseBodyX + 3f, baseBodyY + 99f);
		assets.heimskrRightLegBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrRightLeg,
				BodyDef.BodyType.DynamicBody, Assets.NORMAL_DEF);
		assets.heimskrRightLegBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrRightLeg, assets.heimskrRightLegBody, true, true));
		attachChild(assets.heimskrRightLeg);
		// / leftShoulder settings
		assets.heimskrLeftShoulder = ResourceUtil
				.getSprite("gfx/Parts01.xml", Parts01.HEIMSKR_SHOULDER_ID);
		assets.heimskrLeftShoulder.setPosition(baseBodyX + 14f, baseBodyY + 41f);
		assets.heimskrLeftShoulderBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrLeftShoulder,
				BodyDef.BodyType.DynamicBody, Assets.NORMAL_DEF);
		assets.heimskrLeftShoulderBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrLeftShoulder, assets.heimskrLeftShoulderBody,
				true, true));
		attachChild(assets.heimskrLeftShoulder);
		// / leftHand settings
		assets.heimskrLeftHand = ResourceUtil.getSprite(
				"gfx/Parts01.xml", Parts01.HEIMSKR_HAND_ID);
		assets.heimskrLeftHand.setPosition(baseBodyX + 14f, baseBodyY + 60f);
		assets.heimskrLeftHandBody = PhysicsFactory.createBoxBody(
				assets.mPhysicsWorld, assets.heimskrLeftHand,
				BodyDef.BodyType.DynamicBody, Assets.NORMAL_DEF);
		assets.heimskrLeftHandBody.setUserData(Assets.HEIMSKR);
		Assets.NORMAL_DEF.filter.categoryBits += 1;
		assets.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				assets.heimskrLeftHand, assets.heimskrLeftHandBody, true, true));
		attachChild(assets.heimskrLeftHand);
		// / JOINTS
		// / head joint
		Vector2 vec = Vector2Pool.obtain(
				assets.heimskrBodyBody.getWorldCenter().x, assets.heimskrBodyBody
						.getWorldCenter().y
						- assets.heimskrBody.getHeight() / 2f
						/ 32f);
		Vector2Pool.recycle(vec);
		// One definition serves every joint. The limit stays enabled, and each initialize call
		// replaces the bodies and anchor, so each joint first reassigns its angles; the right leg
		// reuses the left leg's ±30 degrees.
		RevoluteJointDef rev = new RevoluteJointDef();
		rev.enableLimit = true;
		rev.upperAngle = (float) Math.toRadians(30.0);
		rev.lowerAngle = (float) Math.toRadians(-30.0);
		// The anchor is the torso's top edge: its centre minus half its height, divided by 32 to
		// turn pixels into world units. A 64 px torso puts the neck 1 unit above the torso centre,
		// and the head may swing 30 degrees either way.
		rev.initialize(assets.heimskrHeadBody, assets.heimskrBodyBody, vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / skirt joint
		vec = Vector2Pool.obtain(
				assets.heimskrBodyBody.getWorldCenter().x,
				assets.heimskrSkirtBody.getWorldCenter().y
						- (assets.heimskrSkirt.getHeight() / 2f - 5f)
						/ 32f);
		Vector2Pool.recycle(vec);
		rev.upperAngle = (float) Math.toRadians(60.0);
		rev.lowerAngle = (float) Math.toRadians(-60.0);
		// The waist is 5 px inside the skirt's top edge and lets the skirt swing 60 degrees either
		// way.
		rev.initialize(assets.heimskrBodyBody, assets.heimskrSkirtBody, vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / leftShoulderBody joint
		vec = Vector2Pool.obtain(
				assets.heimskrLeftShoulderBody.getWorldCenter().x,
				assets.heimskrLeftShoulderBody.getWorldCenter().y
						- (assets.heimskrLeftShoulder.getHeight() / 2f - 5f)
						/ 32f);
		Vector2Pool.recycle(vec);
		rev.upperAngle = (float) Math.toRadians(90.0);
		rev.lowerAngle = (float) Math.toRadians(-180.0);
		// A shoulder joint allows -180 to 90 degrees, so the arm can swing up and behind the
		// torso.
		rev.initialize(assets.heimskrLeftShoulderBody, assets.heimskrBodyBody,
				vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / leftHandBody joint
		vec = Vector2Pool.obtain(assets.heimskrLeftHandBody.getWorldCenter().x,
				assets.heimskrLeftHandBody.getWorldCenter().y
						- assets.heimskrLeftHand.getHeight() / 2f
						/ 32f);
		Vector2Pool.recycle(vec);
		rev.upperAngle = 0f;
		rev.lowerAngle = (float) Math.toRadians(-45.0);
		// The hand joint bends only one way, between -45 and 0 degrees.
		rev.initialize(assets.heimskrLeftHandBody,
				assets.heimskrLeftShoulderBody, vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / rightShoulderBody joint
		vec = Vector2Pool.obtain(
				assets.heimskrRightShoulderBody.getWorldCenter().x,
				assets.heimskrRightShoulderBody.getWorldCenter().y
						- (assets.heimskrRightShoulder.getHeight() / 2f - 5f)
						/ 32f);
		Vector2Pool.recycle(vec);
		rev.upperAngle = (float) Math.toRadians(90.0);
		rev.lowerAngle = (float) Math.toRadians(-180.0);
		rev.initialize(assets.heimskrRightShoulderBody, assets.heimskrBodyBody,
				vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / rightHandBody joint
		vec = Vector2Pool.obtain(assets.heimskrRightHandBody.getWorldCenter().x,
				assets.heimskrRightHandBody.getWorldCenter().y
						- assets.heimskrRightHand.getHeight() / 2f
						/ 32f);
		Vector2Pool.recycle(vec);
		rev.upperAngle = 0f;
		rev.lowerAngle = (float) Math.toRadians(-45.0);
		rev.initialize(assets.heimskrRightHandBody,
				assets.heimskrRightShoulderBody, vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / leftLeg joint
		vec = Vector2Pool.obtain(
				assets.heimskrLeftLegBody.getWorldCenter().x,
				assets.heimskrLeftLegBody.getWorldCenter().y
						- (assets.heimskrLeftLeg.getHeight() - 10f) / 2f
						/ 32f);
		Vector2Pool.recycle(vec);
		rev.upperAngle = (float) Math.toRadians(30.0);
		rev.lowerAngle = (float) Math.toRadians(-30.0);
		// The hips sit 5 px inside each leg's top edge, with ±30 degrees of swing.
		rev.initialize(assets.heimskrLeftLegBody, assets.heimskrSkirtBody, vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / rightLeg joint
		vec = Vector2Pool.obtain(
				assets.heimskrRightLegBody.getWorldCenter().x,
				assets.heimskrRightLegBody.getWorldCenter().y
						- (assets.heimskrRightLeg.getHeight() - 10f) / 2f
						/ 32f);
		Vector2Pool.recycle(vec);
		rev.initialize(assets.heimskrRightLegBody, assets.heimskrSkirtBody, vec);
		assets.mPhysicsWorld.createJoint(rev);
		// / Heimskr settings end
	}

	private void heimskrFly(float pDahX) {
		// The wave flashes in, dims, then fades out over 0.9 s.
		assets.wave
				.registerEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(0.5f, 1f, 0.5f), new AlphaModifier(
								0.2f, 0.5f, 0.8f), new AlphaModifier(0.2f,
								0.8f, 0f)));
		// Making the head dynamic frees the whole ragdoll, which until now hung from the static
		// head.
		assets.heimskrHeadBody.setType(BodyDef.BodyType.DynamicBody);
		assets.dovakin.setCurrentTileIndex(1);
		// The head is launched with fusPower sideways and roPower upward, before the first frame
		// of RO force is added.
		assets.heimskrHeadBody.setLinearVelocity(assets.fusPower, -assets.roPower);
		// The gravity comes from the pointer's distance from 187, halved, plus 20. dahX 187 gives
		// 20, the weakest pull and the longest flight; dahX 287 or 87 gives 70. Every result stays
		// below the normal 80, which is restored on landing.
		float adjustX = pDahX - 187f;
		if (adjustX < 0) {
			adjustX = adjustX * -1f;
		}
		assets.dahPower = adjustX / 2f + 20f;
		assets.dahCur.setVisible(false);
		assets.mPhysicsWorld.setGravity(new Vector2(0, assets.dahPower));
		assets.shoutSe.play();
		assets.dahSe.play();
		// Swaps the whole-figure sprite for the jointed parts at the moment of the shot.
		heimskrVisible(true);
	}

	/**
	 * Detects the landing and turns it into a score, a saved best score and the result phases.
	 */
	private class contact implements ContactListener {
		@Override
		public void beginContact(Contact contactInfo) {
			Body bodyA = contactInfo.getFixtureA().getBody();
			Body bodyB = contactInfo.getFixtureB().getBody();
			// The walls and roof get no user data, so contacts with them are dropped here. Ragdoll
			// parts touching each other carry HEIMSKR on both sides, so they fail the
			// HEIMSKR-versus-GROUND test below.
			if (bodyA.getUserData() != null && bodyB.getUserData() != null) {
				// Only a ragdoll part touching the ground counts, and only during the flight. The
				// phase change below means only the first such contact counts, and contacts while
				// the figure hangs before the shot are ignored.
				if (getContact(contactInfo, Assets.HEIMSKR,
						Assets.GROUND)
						&& assets.sceneNumber == Assets.SCENE_FUS_RO_DAH) {
					// Returns gravity to the normal 80 so the ragdoll settles quickly after
					// landing.
					if (assets.mPhysicsWorld.getGravity().y != 80f) {
						assets.mPhysicsWorld.setGravity(new Vector2(0,
								80f));
					}
					// Starts the 3 s pause that the RESULT_WAIT phase counts down before the
					// dialog appears.
					assets.timeLimit = 3f;
					assets.dahBar
							.registerEntityModifier(assets.fusButtonOutAnim
									.deepCopy());
					assets.dahButton
							.registerEntityModifier(assets.dahButtonOutAnim
									.deepCopy());
					assets.sceneNumber = Assets.SCENE_RESULT_WAIT;
					// The score is how far right of its start the head is when the first part
					// lands, floored at 0 and truncated. A head 35.8 units right of the start
					// scores 35, and a head behind the start scores 0.
					assets.scorePoint = (int)((assets.heimskrHeadBody.getPosition().x - assets.basePoint < 0) ? 0 : assets.heimskrHeadBody.getPosition().x - assets.basePoint);
					// Only a strictly higher score is saved, encrypted in the same way init reads
					// it back, and the badge is shown; a tie changes nothing.
					if(assets.highScorePoint < assets.scorePoint){
						SPUtil.setString("high_score",
								EncryptionUtil.encrypt(String.valueOf(assets.scorePoint)));
						assets.highScorePoint = assets.scorePoint;
						assets.highScore.setVisible(true);
					}
					assets.downSe.play();
				}
			}
		}

		@Override
		public void endContact(Contact contactInfo) {

		}

		@Override
		public void preSolve(Contact contactInfo, Manifold oldManifold) {

		}

		@Override
		public void postSolve(Contact contactInfo, ContactImpulse impulse) {

		}

		private boolean getContact(Contact contactInfo, Object objectA,
				Object objectB) {
			return (contactInfo.getFixtureA().getBody().getUserData()
					.equals(objectA) && contactInfo.getFixtureB().getBody()
					.getUserData().equals(objectB))
					|| (contactInfo.getFixtureA().getBody().getUserData()
							.equals(objectB) && contactInfo.getFixtureB()
							.getBody().getUserData().equals(objectA));
		}
	}

}
