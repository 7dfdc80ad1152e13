// Stand-in for AndEngine GLES2's Engine: no GL thread. It ticks about 60 times a second on the main
// thread through a Handler (what was handed to runOnUpdateThread, its update handlers, the scene, then
// the camera's HUD) and hands touches from the RenderSurfaceView, in camera coordinates, to the HUD
// first and then to the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final Queue<Runnable> mRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private volatile Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * Each tick runs on the main thread and re-posts itself 16 ms later, so game code shares the
	 * UI thread; AndEngine runs its updates on a separate update thread.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (Runnable runnable = mRunnables.poll(); runnable != null; runnable = mRunnables.poll()) {
			runnable.run();
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		mEngineOptions.getCamera().onUpdate(pSecondsElapsed);
	}

	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final SmoothCamera camera = mEngineOptions.getCamera();
		final int index = pEvent.getActionIndex();
		// Only scales view pixels to the camera size, whereas AndEngine's camera also applies its
		// position and zoom; for example, a 1280-wide view and an 800-wide camera give scaleX
		// 0.625.
		final float scaleX = (pView.getWidth() == 0) ? 1 : camera.getWidth() / pView.getWidth();
		final float scaleY = (pView.getHeight() == 0) ? 1 : camera.getHeight() / pView.getHeight();
		int action = pEvent.getActionMasked();
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			action = TouchEvent.ACTION_DOWN;
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			action = TouchEvent.ACTION_UP;
		}
		final TouchEvent event = new TouchEvent(pEvent.getX(index) * scaleX, pEvent.getY(index) * scaleY, action);
		final HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(event)) {
			return true;
		}
		final Scene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(event);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}
}
