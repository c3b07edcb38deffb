// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A grid of equal tiles, row by row. Width, height and position are those of the current tile.
 */
public class TiledTextureRegion implements ITextureRegion {
	private final TextureRegion[] mTextureRegions;
	/**
	 * Nothing here changes it, so it stays 0. The engine's class sets it through
	 * setCurrentTileIndex.
	 */
	private int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final TextureRegion... pTextureRegions) {
		this.mTextureRegions = pTextureRegions;
	}

	/**
	 * Cuts the pWidth x pHeight rectangle at pTextureX, pTextureY into pTileColumns x pTileRows
	 * tiles.
	 */
	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		final float tileWidth = (float) pWidth / pTileColumns;
		final float tileHeight = (float) pHeight / pTileRows;
		final TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth, pTextureY + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(pTexture, tiles);
	}

	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	/**
	 * Moves the whole grid so that its first tile is at pTextureX, pTextureY.
	 */
	@Override
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		final float dX = pTextureX - this.mTextureRegions[0].getTextureX();
		final float dY = pTextureY - this.mTextureRegions[0].getTextureY();
		for (final TextureRegion tile : this.mTextureRegions) {
			tile.setTexturePosition(tile.getTextureX() + dX, tile.getTextureY() + dY);
		}
	}

	@Override
	public float getWidth() {
		return this.mTextureRegions[this.mCurrentTileIndex].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTextureRegions[this.mCurrentTileIndex].getHeight();
	}

	/**
	 * Sets the size of every tile.
	 */
	@Override
	public void setTextureSize(final float pTextureWidth, final float pTextureHeight) {
		for (final TextureRegion tile : this.mTextureRegions) {
			tile.setTextureSize(pTextureWidth, pTextureHeight);
		}
	}
}
