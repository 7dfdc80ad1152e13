/*
 * Launches the game once and follows it from the loading scene to the title. On the way it checks
 * the ad banners built at start-up, the atlases, maps and sounds the loader fills, and what the
 * title attaches to the HUD and plays.
 */
package com.daldazo.fus_ro_dah_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
public class LaunchTest {

	@Test
	public void launchLoadsEverythingAndShowsTheTitle() throws Exception {
		GameDriver game = GameDriver.launch();
		GameMainActivity activity = game.activity;
		Assets assets = game.assets();

		// One banner is expected to hold nine icon cells and the other three.
		assertEquals(9, ((ViewGroup) activity.findViewById(R.id.icon_banner)).getChildCount());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.gf_icon_banner)).getChildCount());
		assertSame(assets.myIconLoader, assets.iconCell[8].getIconLoader());
		// Each icon cell is an eleventh of the 854 wide screen, (int) (854 / 11f) = 77.
		assertEquals((int) (854 / 11f), assets.iconCell[0].getLayoutParams().width);
		assertSame(assets.gfAppController, assets.gfIconView[2].getLoader());
		assertTrue(assets.beadExit.isRequested());
		assertTrue(assets.appCCloud.isStarted());
		assertTrue(activity.getCustomScene() instanceof SceneLoading);

		// The first wait ends as soon as the loading view is gone, before any title entity exists.
		game.runUntil(new GameDriver.Condition() {
			@Override
			public boolean holds() {
				return Assets.getAssets().loadingView == null;
			}
		}, 10);
		// The title's delayed init waits for the engine's update thread: no frame, no title.
		Thread.sleep(500);
		assertNull(assets.title);
		game.runUntil(new GameDriver.Condition() {
			@Override
			public boolean holds() {
				return Assets.getAssets().loadingView == null && Assets.getAssets().isLoadComplete;
			}
		}, 10);
		// The loading layout must also be removed from the view tree, not just dropped from
		// Assets.
		assertNull(activity.findViewById(R.id.loading));
		assertEquals(1024, assets.texture01.getWidth());
		assertTrue(assets.stageBg01Tmx.getTMXLayers().get(0).getWidth() > 0);
		assertTrue(assets.stageBg03Tmx.getTMXLayers().get(0).getHeight() > 0);
		assertNotNull(assets.downSe);

		// runToTitle also waits for the black fade to reach alpha 0, so the title entities are
		// attached by then.
		game.runToTitle();
		SceneTitle title = (SceneTitle) game.activity.getCustomScene();
		assertSame(assets.mHUD, assets.mSmoothCamera.getHUD());
		assertSame(assets.mHUD, assets.title.getParent());
		assertSame(assets.mHUD, assets.dovaFace.getParent());
		assertTrue(assets.heimskrFace.isAnimationRunning());
		assertSame(assets.mHUD, assets.startButton.getParent());
		assertSame(assets.mHUD, assets.rankingButton.getParent());
		assertSame(assets.mHUD, assets.otherGamesButton.getParent());
		// The title's parallax background is expected to carry three layers.
		assertEquals(3, ((AutoParallaxBackground) title.getBackground()).getParallaxEntities().size());
		assertTrue(assets.baseBgm.isPlaying());
		// The stage music is loaded at start-up but stays silent on the title.
		assertFalse(assets.stageBGM.isPlaying());
	}
}
