// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A rectangle of a texture: its position there and its size in pixels.
 */
public interface ITextureRegion {
	public ITexture getTexture();

	public float getTextureX();

	public float getTextureY();

	public void setTexturePosition(final float pTextureX, final float pTextureY);

	public float getWidth();

	public float getHeight();

	public void setTextureSize(final float pTextureWidth, final float pTextureHeight);

	public ITextureRegion deepCopy();
}
