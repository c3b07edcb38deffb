// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture;

/**
 * Filtering and wrapping of a texture. Kept, unused: nothing is drawn.
 */
public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR = new TextureOptions(true, false);
	public static final TextureOptions REPEATING_NEAREST = new TextureOptions(false, true);
	public static final TextureOptions DEFAULT = NEAREST;

	private final boolean mBilinear;
	private final boolean mRepeating;

	public TextureOptions(final boolean pBilinear, final boolean pRepeating) {
		this.mBilinear = pBilinear;
		this.mRepeating = pRepeating;
	}
}
