// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fonts that were loaded.
 */
public class FontManager {
	private final List<Font> mFontsLoaded = new ArrayList<Font>();

	public FontManager() {
	}

	public synchronized void loadFont(final Font pFont) {
		if (!this.mFontsLoaded.contains(pFont)) {
			this.mFontsLoaded.add(pFont);
		}
	}
}
