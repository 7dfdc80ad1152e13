// Stand-in for AndEngine GLES2's AnimatedSprite: one tile of a tiled region at a time; animate() steps
// through the tiles by the frame durations.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private AnimationData mAnimationData;
	private long mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final AnimationData pAnimationData) {
		mAnimationData = pAnimationData;
		mAnimationMillis = 0;
		mCurrentTileIndex = pAnimationData.mFirstTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationData != null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final AnimationData data = mAnimationData;
		if (data != null) {
			mAnimationMillis += (long) (pSecondsElapsed * 1000);
			long total = 0;
			for (long duration : data.mFrameDurations) {
				total += duration;
			}
			long time = mAnimationMillis;
			if (time >= total) {
				// A run that does not loop stops here without telling any listener, unlike
				// AndEngine, which can call an animation listener's onAnimationFinished.
				if (!data.mLoop) {
					mAnimationData = null;
					super.onUpdate(pSecondsElapsed);
					return;
				}
				time %= total;
			}
			int frame = 0;
			while (time >= data.mFrameDurations[frame]) {
				time -= data.mFrameDurations[frame++];
			}
			mCurrentTileIndex = data.mFirstTileIndex + frame;
		}
		super.onUpdate(pSecondsElapsed);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}
}
