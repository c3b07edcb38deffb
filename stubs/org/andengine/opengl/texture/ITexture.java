// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture;

/**
 * A texture of a given size. Loading only marks it loaded in its manager.
 */
public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();
}
