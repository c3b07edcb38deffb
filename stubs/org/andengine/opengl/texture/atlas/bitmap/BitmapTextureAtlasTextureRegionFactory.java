// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Makes regions from images in the assets, sized as the images. A missing asset is an
 * IllegalArgumentException.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Any path is accepted, unlike the engine, which throws unless it is empty or ends with
		// '/'.
		sAssetBasePath = (pAssetBasePath == null) ? "" : pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, sAssetBasePath + pAssetPath, pTextureX, pTextureY);
		pBitmapTextureAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, source.getTextureWidth(), source.getTextureHeight());
	}

	/**
	 * The region gets its position when the atlas is built.
	 */
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(pContext, sAssetBasePath + pAssetPath, 0, 0);
		final TiledTextureRegion region = TiledTextureRegion.create(pBuildableBitmapTextureAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source, region);
		return region;
	}
}
