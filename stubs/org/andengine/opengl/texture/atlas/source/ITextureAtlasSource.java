// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture.atlas.source;

/**
 * An image placed in an atlas: its position there and its size.
 */
public interface ITextureAtlasSource {
	public int getTextureX();

	public int getTextureY();

	public void setTextureX(final int pTextureX);

	public void setTextureY(final int pTextureY);

	public int getTextureWidth();

	public int getTextureHeight();
}
