// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/**
 * Packs the sources' rectangles into the atlas with a binary tree: each placed rectangle splits
 * the free space it was put in into the space to its right and the space below. The largest
 * sources go first. borderSpacing is kept free along the atlas edges, sourceSpacing between
 * neighbouring sources and sourcePadding around each source. The source's position is that of
 * its image, inside its padding.
 */
public class BlackPawnTextureAtlasBuilder<T extends ITextureAtlasSource, A extends ITexture> implements ITextureAtlasBuilder<T, A> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final A pTextureAtlas, final List<T> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final List<T> sources = new ArrayList<T>(pTextureAtlasSources);
		Collections.sort(sources, new Comparator<T>() {
			@Override
			public int compare(final T pA, final T pB) {
				final int bySide = Math.max(pB.getTextureWidth(), pB.getTextureHeight()) - Math.max(pA.getTextureWidth(), pA.getTextureHeight());
				if (bySide != 0) {
					return bySide;
				}
				return pB.getTextureWidth() * pB.getTextureHeight() - pA.getTextureWidth() * pA.getTextureHeight();
			}
		});

		// The spacing is added after each source, so the root gets one spacing more to let the
		// last source touch the border.
		final Node root = new Node(this.mBorderSpacing, this.mBorderSpacing,
				pTextureAtlas.getWidth() - 2 * this.mBorderSpacing + this.mSourceSpacing,
				pTextureAtlas.getHeight() - 2 * this.mBorderSpacing + this.mSourceSpacing);

		for (final T source : sources) {
			final int width = source.getTextureWidth() + 2 * this.mSourcePadding + this.mSourceSpacing;
			final int height = source.getTextureHeight() + 2 * this.mSourcePadding + this.mSourceSpacing;
			final Node node = root.insert(width, height);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: '" + source + "' (" + source.getTextureWidth() + "x" + source.getTextureHeight()
						+ ") does not fit into the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			source.setTextureX(node.mX + this.mSourcePadding);
			source.setTextureY(node.mY + this.mSourcePadding);
		}
	}

	private static class Node {
		private final int mX;
		private final int mY;
		private final int mWidth;
		private final int mHeight;
		private Node mChildA;
		private Node mChildB;
		private boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mChildA != null) {
				final Node node = this.mChildA.insert(pWidth, pHeight);
				return (node != null) ? node : this.mChildB.insert(pWidth, pHeight);
			}
			if (this.mUsed || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mUsed = true;
				return this;
			}
			final int restWidth = this.mWidth - pWidth;
			final int restHeight = this.mHeight - pHeight;
			if (restWidth > restHeight) {
				this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mChildB = new Node(this.mX + pWidth, this.mY, restWidth, this.mHeight);
			} else {
				this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, restHeight);
			}
			return this.mChildA.insert(pWidth, pHeight);
		}
	}
}
