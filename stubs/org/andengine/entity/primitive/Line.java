// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A segment from (x, y) to (x2, y2) in the parent's coordinates; width and height are the
 * second point's offset from the first. Moving the line by setPosition(x, y) moves both ends.
 */
public class Line extends Entity {
	protected float mX2;
	protected float mY2;

	/**
	 * Line width and buffer manager are ignored; the engine's Line keeps the width.
	 */
	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	@Override
	public void setX(final float pX) {
		this.setPosition(pX, this.mY);
	}

	@Override
	public void setY(final float pY) {
		this.setPosition(this.mX, pY);
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX2 += pX - this.mX;
		this.mY2 += pY - this.mY;
		super.setPosition(pX, pY);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		super.setPosition(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mWidth = pX2 - pX1;
		this.mHeight = pY2 - pY1;
	}

	/** A line holds no area: it takes no touches. */
	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
