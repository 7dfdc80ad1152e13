// Stand-in for AndEngine GLES2's Music: no sound comes out; it keeps its playing, paused, looping
// and position state.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;
	private int mPositionMillis;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void seekTo(final int pMilliseconds) {
		mPositionMillis = pMilliseconds;
	}

	public int getPosition() {
		return mPositionMillis;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void release() {
		mPlaying = false;
	}
}
