// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/**
 * Wrapping, wrap width, alignment and extra space between lines of a Text.
 */
public class TextOptions {
	private AutoWrap mAutoWrap;
	private float mAutoWrapWidth;
	private float mLeading;

	public TextOptions() {
		this(AutoWrap.NONE, 0, HorizontalAlign.LEFT, 0);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		this(AutoWrap.NONE, 0, pHorizontalAlign, 0);
	}

	/**
	 * The alignment is dropped here; AndEngine keeps it for getHorizontalAlign().
	 */
	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign, final float pLeading) {
		this.mAutoWrap = pAutoWrap;
		this.mAutoWrapWidth = pAutoWrapWidth;
		this.mLeading = pLeading;
	}

	public AutoWrap getAutoWrap() {
		return this.mAutoWrap;
	}

	public float getAutoWrapWidth() {
		return this.mAutoWrapWidth;
	}

	public float getLeading() {
		return this.mLeading;
	}
}
