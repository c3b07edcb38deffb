// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.region;

/**
 * A rectangle of a texture: its position there and its size in pixels.
 */
public interface ITextureRegion {
	public void setTexturePosition(final float pTextureX, final float pTextureY);

	public float getWidth();

	public float getHeight();

	public void setTextureSize(final float pTextureWidth, final float pTextureHeight);
}
