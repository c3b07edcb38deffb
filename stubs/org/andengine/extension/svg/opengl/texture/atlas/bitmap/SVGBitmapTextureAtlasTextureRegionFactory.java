// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.extension.svg.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Makes regions for SVG assets at the size asked for; the SVG itself is not read. The asset must
 * exist: a missing one is a RuntimeException around the IOException.
 */
public class SVGBitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = (pAssetBasePath == null) ? "" : pAssetBasePath;
	}

	/**
	 * The region gets its position when the atlas is built.
	 */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pWidth, final int pHeight) {
		final String assetPath = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(assetPath)) {
			// Only checks that the asset is there.
		} catch (final IOException e) {
			throw new RuntimeException("SVG asset not found: " + assetPath, e);
		}
		final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(assetPath, 0, 0, pWidth, pHeight);
		final TextureRegion region = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, pWidth, pHeight);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, region);
		return region;
	}
}
