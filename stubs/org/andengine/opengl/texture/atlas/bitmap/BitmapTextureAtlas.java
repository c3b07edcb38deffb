// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * A texture of a given size holding images at given positions. Nothing is drawn; it keeps the
 * sources and whether it was loaded.
 */
public class BitmapTextureAtlas implements ITexture {
	protected final TextureManager mTextureManager;
	protected final int mWidth;
	protected final int mHeight;
	protected final List<ITextureAtlasSource> mTextureAtlasSources = new ArrayList<ITextureAtlasSource>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureAtlasSource(final ITextureAtlasSource pTextureAtlasSource, final int pTextureX, final int pTextureY) {
		// There is no bounds check here, unlike the engine, which throws when the source would lie
		// outside the atlas.
		pTextureAtlasSource.setTextureX(pTextureX);
		pTextureAtlasSource.setTextureY(pTextureY);
		this.mTextureAtlasSources.add(pTextureAtlasSource);
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlasSources.clear();
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public void load() {
		this.mTextureManager.loadTexture(this);
	}
}
