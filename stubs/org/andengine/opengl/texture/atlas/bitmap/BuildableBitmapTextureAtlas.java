// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * An atlas whose sources get their positions from a builder. Each source keeps the region made
 * for it; build moves the regions to where the builder placed their sources.
 */
public class BuildableBitmapTextureAtlas implements ITexture {
	private final BitmapTextureAtlas mBitmapTextureAtlas;
	private final List<ITextureAtlasSource> mSources = new ArrayList<ITextureAtlasSource>();
	private final List<ITextureRegion> mRegions = new ArrayList<ITextureRegion>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/**
	 * pTextureRegion (may be null) is moved to the place of the source when the atlas is built.
	 */
	public void addTextureAtlasSource(final ITextureAtlasSource pTextureAtlasSource, final ITextureRegion pTextureRegion) {
		this.mSources.add(pTextureAtlasSource);
		this.mRegions.add(pTextureRegion);
	}

	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<ITextureAtlasSource, BuildableBitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		// The sources stay listed, so a later build places them all again. The engine empties its
		// list after a build.
		pTextureAtlasBuilder.build(this, this.mSources);
		this.mBitmapTextureAtlas.clearTextureAtlasSources();
		for (int i = 0; i < this.mSources.size(); i++) {
			final ITextureAtlasSource source = this.mSources.get(i);
			this.mBitmapTextureAtlas.addTextureAtlasSource(source, source.getTextureX(), source.getTextureY());
			final ITextureRegion region = this.mRegions.get(i);
			if (region != null) {
				region.setTexturePosition(source.getTextureX(), source.getTextureY());
			}
		}
		return this;
	}

	@Override
	public int getWidth() {
		return this.mBitmapTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mBitmapTextureAtlas.getHeight();
	}

	@Override
	public void load() {
		this.mBitmapTextureAtlas.load();
	}
}
