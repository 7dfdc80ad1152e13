// Stand-in for AndEngine GLES2's MusicManager: the music made through it.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	synchronized void add(final Music pMusic) {
		mMusics.add(pMusic);
	}

	public synchronized void releaseAll() {
		for (Music music : mMusics) {
			music.release();
		}
		mMusics.clear();
	}
}
