// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.font;

public interface IFont {
	public float getLineHeight();

	public float measureText(final CharSequence pText);
}
