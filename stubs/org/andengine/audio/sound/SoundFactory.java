// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.audio.sound;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = (pAssetBasePath == null) ? "" : pAssetBasePath;
	}

	/**
	 * Opens the asset to check it exists: a missing one throws IOException.
	 */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String assetPath = sAssetBasePath + pAssetPath;
		final InputStream in = pContext.getAssets().open(assetPath);
		in.close();
		// AndEngine loads the asset into a SoundPool instead.
		final Sound sound = new Sound(pSoundManager, assetPath);
		pSoundManager.add(sound);
		return sound;
	}
}
