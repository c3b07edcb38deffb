// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * An image from the assets. Its size is read from the image itself, unless given.
 */
public class AssetBitmapTextureAtlasSource implements ITextureAtlasSource {
	private final int mWidth;
	private final int mHeight;
	private int mTextureX;
	private int mTextureY;

	/**
	 * pAssetPath is not kept in this stub, so the source has only a size and a position, unlike
	 * AndEngine, whose source keeps the path to decode the bitmap when its texture loads.
	 */
	public AssetBitmapTextureAtlasSource(final String pAssetPath, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/**
	 * Reads the size of the image at pAssetPath. A missing or unreadable asset is an
	 * IllegalArgumentException.
	 */
	public static AssetBitmapTextureAtlasSource create(final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Asset not found: " + pAssetPath, e);
		}
		int width = options.outWidth;
		int height = options.outHeight;
		if (width <= 0 || height <= 0) {
			try (InputStream in = pContext.getAssets().open(pAssetPath)) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					width = bitmap.getWidth();
					height = bitmap.getHeight();
				}
			} catch (final IOException e) {
				throw new IllegalArgumentException("Asset not readable: " + pAssetPath, e);
			}
		}
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("Asset is not an image: " + pAssetPath);
		}
		return new AssetBitmapTextureAtlasSource(pAssetPath, pTextureX, pTextureY, width, height);
	}

	@Override
	public int getTextureX() {
		return this.mTextureX;
	}

	@Override
	public int getTextureY() {
		return this.mTextureY;
	}

	@Override
	public void setTextureX(final int pTextureX) {
		this.mTextureX = pTextureX;
	}

	@Override
	public void setTextureY(final int pTextureY) {
		this.mTextureY = pTextureY;
	}

	@Override
	public int getTextureWidth() {
		return this.mWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mHeight;
	}
}
