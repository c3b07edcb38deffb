// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A segment from (x, y) to (x2, y2) in the parent's coordinates; width and height are the
 * second point's offset from the first. Moving the line by setPosition(x, y) moves both ends.
 */
public class Line extends Entity {
	public static final float LINE_WIDTH_DEFAULT = 1;

	protected float mX2;
	protected float mY2;
	protected float mLineWidth;
	protected final VertexBufferObjectManager mVertexBufferObjectManager;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX1, pY1, pX2, pY2, LINE_WIDTH_DEFAULT, pVertexBufferObjectManager);
	}

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mLineWidth = pLineWidth;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public float getX1() {
		return this.mX;
	}

	public float getY1() {
		return this.mY;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}

	public float getLineWidth() {
		return this.mLineWidth;
	}

	public void setLineWidth(final float pLineWidth) {
		this.mLineWidth = pLineWidth;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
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
