// Stand-in for AndEngine GLES2's Scene: a root entity with a background and touch areas. A touch goes
// to the topmost area that contains it, then to onSceneTouchEvent(Scene, TouchEvent).
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private IBackground mBackground;
	private boolean mTouchAreaBindingOnActionDownEnabled;

	public Scene() {
		super(0, 0, 0, 0);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final IBackground background = mBackground;
		if (background != null) {
			background.onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	public IBackground getBackground() {
		return mBackground;
	}

	public void setBackground(final IBackground pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/**
	 * The flag is stored but never read, so every touch is hit-tested anew; AndEngine, with it
	 * enabled, sends later moves and the up to the area that took the down.
	 */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final ITouchArea area = mTouchAreas.get(i);
			if (area.contains(x, y)) {
				final Entity entity = (Entity) area;
				if (area.onAreaTouched(pSceneTouchEvent, x - entity.getX(), y - entity.getY())) {
					return true;
				}
			}
		}
		return onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return false;
	}
}
