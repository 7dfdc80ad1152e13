// Stand-in for AndEngine GLES2's AnimationData: frame durations in ms over a run of tiles.
package org.andengine.entity.sprite;

public class AnimationData {
	final long[] mFrameDurations;
	final int mFirstTileIndex;
	final boolean mLoop;

	public AnimationData(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
	}
}
