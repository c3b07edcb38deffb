// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.audio.music;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = (pAssetBasePath == null) ? "" : pAssetBasePath;
	}

	/**
	 * Opens the asset to check it exists: a missing one throws IOException.
	 */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String assetPath = sAssetBasePath + pAssetPath;
		final InputStream in = pContext.getAssets().open(assetPath);
		in.close();
		// AndEngine builds the Music around a prepared MediaPlayer.
		final Music music = new Music(pMusicManager, assetPath);
		pMusicManager.add(music);
		return music;
	}
}
