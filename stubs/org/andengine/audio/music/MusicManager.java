// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the music made through MusicFactory.
 */
public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	public MusicManager() {
	}

	public synchronized void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
