// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Any path is accepted, unlike the engine, which throws unless it is empty or ends with
		// '/'.
		sAssetBasePath = (pAssetBasePath == null) ? "" : pAssetBasePath;
	}

	/**
	 * The typeface is read from the asset sAssetBasePath + pAssetPath; the texture only has its
	 * size.
	 */
	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, pTextureOptions);
		return new Font(pFontManager, texture, typeface, pSize, pAntiAlias, pColor);
	}
}
