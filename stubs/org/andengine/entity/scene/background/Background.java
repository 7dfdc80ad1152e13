// Stand-in for AndEngine GLES2's Background: a plain colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/**
 * The colour is kept but never drawn, unlike AndEngine, which clears the screen to it.
 */
public class Background implements IBackground {
	private final Color mColor;

	public Background(final Color pColor) {
		mColor = pColor;
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this(new Color(pRed, pGreen, pBlue));
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
