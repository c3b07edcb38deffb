// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * A typeface at a size and colour. Text is measured with an android.graphics.Paint; when the
 * Paint measures nothing useful (no real font rendering), a character counts size * 0.6 wide
 * and a line size * 1.2 high.
 */
public class Font implements IFont {
	private static final float CHAR_WIDTH_FALLBACK = 0.6f;
	private static final float LINE_HEIGHT_FALLBACK = 1.2f;

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final float mSize;
	private final Paint mPaint;
	private final boolean mPaintMeasures;
	private final float mLineHeight;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mSize = pSize;

		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);

		// A real "M" is far wider than a tenth of the size.
		this.mPaintMeasures = this.mPaint.measureText("M") > pSize * 0.1f;
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		final float lineHeight = (metrics == null) ? 0 : metrics.descent - metrics.ascent;
		this.mLineHeight = (this.mPaintMeasures && lineHeight > 0) ? lineHeight : pSize * LINE_HEIGHT_FALLBACK;
	}

	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	@Override
	public float getLineHeight() {
		return this.mLineHeight;
	}

	@Override
	public synchronized float measureText(final CharSequence pText) {
		if (pText == null || pText.length() == 0) {
			return 0;
		}
		if (this.mPaintMeasures) {
			return this.mPaint.measureText(pText.toString());
		}
		// This is a fixed width per character, unlike the engine, whose text widths come from
		// glyph advances.
		return pText.length() * this.mSize * CHAR_WIDTH_FALLBACK;
	}
}
