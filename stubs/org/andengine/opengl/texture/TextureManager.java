// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the textures that were loaded.
 */
public class TextureManager {
	private final List<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	public TextureManager() {
	}

	public synchronized boolean loadTexture(final ITexture pTexture) {
		if (this.mTexturesLoaded.contains(pTexture)) {
			return false;
		}
		this.mTexturesLoaded.add(pTexture);
		return true;
	}
}
