// Stand-in for AndEngine GLES2's Sound: no sound comes out; it keeps whether it is playing.
package org.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;

	Sound() {
	}

	public void play() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void release() {
		mPlaying = false;
	}
}
