// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.text;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text in a font. It holds at most its capacity of characters (by default the length of its
 * first text); a longer text is an error. Its lines (split at '\n', then wrapped by its options)
 * give its size: the widest line by the font's measure, and one line height per line.
 */
public class Text extends Entity {
	protected final IFont mFont;
	protected final int mCharactersMaximum;
	protected final TextOptions mTextOptions;
	protected CharSequence mText;
	protected final List<CharSequence> mLines = new ArrayList<CharSequence>();
	protected final List<Float> mLineWidths = new ArrayList<Float>();

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mTextOptions = pTextOptions;
		this.setText(pText);
	}

	public IFont getFont() {
		return this.mFont;
	}

	public CharSequence getText() {
		return this.mText;
	}

	/** @throws OutOfCharactersException when the text is longer than the capacity. */
	public void setText(final CharSequence pText) {
		final CharSequence text = pText == null ? "" : pText;
		if (text.length() > this.mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + this.mCharactersMaximum + "' required: '" + text.length() + "'.");
		}
		this.mText = text;
		this.updateLines();
	}

	/** Splits the text into lines and measures them; the size follows. */
	protected void updateLines() {
		this.mLines.clear();
		this.mLineWidths.clear();
		for (final String paragraph : this.mText.toString().split("\n", -1)) {
			switch (this.mTextOptions.getAutoWrap()) {
				case WORDS:
					this.wrapWords(paragraph);
					break;
				case LETTERS:
				case CJK:
					this.wrapLetters(paragraph);
					break;
				default:
					this.mLines.add(paragraph);
			}
		}
		float width = 0;
		for (final CharSequence line : this.mLines) {
			final float lineWidth = this.mFont.measureText(line);
			this.mLineWidths.add(lineWidth);
			width = Math.max(width, lineWidth);
		}
		final int lineCount = this.mLines.size();
		this.mWidth = width;
		this.mHeight = lineCount * this.mFont.getLineHeight() + Math.max(0, lineCount - 1) * this.mTextOptions.getLeading();
	}

	private void wrapWords(final String pParagraph) {
		final float wrapWidth = this.mTextOptions.getAutoWrapWidth();
		String line = "";
		for (final String word : pParagraph.split(" ")) {
			if (word.isEmpty()) {
				continue;
			}
			final String longer = line.isEmpty() ? word : line + " " + word;
			if (line.isEmpty() || this.mFont.measureText(longer) <= wrapWidth) {
				line = longer;
			} else {
				this.mLines.add(line);
				line = word;
			}
		}
		this.mLines.add(line);
	}

	private void wrapLetters(final String pParagraph) {
		final float wrapWidth = this.mTextOptions.getAutoWrapWidth();
		String line = "";
		for (int i = 0; i < pParagraph.length(); i++) {
			final String longer = line + pParagraph.charAt(i);
			if (line.isEmpty() || this.mFont.measureText(longer) <= wrapWidth) {
				line = longer;
			} else {
				this.mLines.add(line);
				line = String.valueOf(pParagraph.charAt(i));
			}
		}
		this.mLines.add(line);
	}

	/** A text longer than the capacity of its Text. */
	public static class OutOfCharactersException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public OutOfCharactersException(final String pMessage) {
			super(pMessage);
		}
	}
}
