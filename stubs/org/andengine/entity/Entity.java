// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Plain entity: keeps its place in the tree, its position (top-left in the parent, y down), size,
 * scale (about the centre), rotation (about the rotation centre, the centre unless set), colour
 * and alpha. onUpdate runs the update handlers, then the modifiers, then the children, each over
 * a snapshot (copy-on-write lists) so that they may add or remove things while running, also
 * from another thread.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected boolean mRotationCenterSet;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected boolean mIgnoreUpdate;
	protected int mBlendFunctionSource;
	protected int mBlendFunctionDestination;
	protected boolean mDisposed;

	protected IEntity mParent;
	protected final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	protected final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	protected final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// Position and size

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	// Rotation and scale

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getRotationCenterX() {
		return this.mRotationCenterSet ? this.mRotationCenterX : this.mWidth * 0.5f;
	}

	public float getRotationCenterY() {
		return this.mRotationCenterSet ? this.mRotationCenterY : this.mHeight * 0.5f;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
		this.mRotationCenterSet = true;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	// Colour, visibility, drawing state

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	/** Kept only; nothing is drawn. */
	@Override
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	// Tree

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	/** Like the engine, an entity that already has a parent cannot be attached again. */
	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getName() + "' already has a parent: '" + pEntity.getParent().getClass().getName() + "'.");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null) {
			return false;
		}
		final boolean removed = this.mChildren.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	// Updates and modifiers

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Handlers, then modifiers (finished ones are removed), then children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IEntity child : this.mChildren) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Visible again; handlers, modifiers and children are reset. */
	@Override
	public void reset() {
		// In this stub reset leaves rotation, scale, colour and alpha as they are, whereas the
		// engine's Entity.reset also sets rotation back to 0, scale to 1 and the colour back to
		// white.
		this.mIgnoreUpdate = false;
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.reset();
		}
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		for (final IEntity child : this.mChildren) {
			child.reset();
		}
	}

	// Coordinates

	/** A point of this entity (unscaled, unrotated, from its top-left) in its parent's space. */
	protected float[] convertLocalToParentCoordinates(final float pX, final float pY) {
		final float scaleCenterX = this.mWidth * 0.5f;
		final float scaleCenterY = this.mHeight * 0.5f;
		float x = scaleCenterX + (pX - scaleCenterX) * this.mScaleX;
		float y = scaleCenterY + (pY - scaleCenterY) * this.mScaleY;
		if (this.mRotation != 0) {
			final float rotationCenterX = this.getRotationCenterX();
			final float rotationCenterY = this.getRotationCenterY();
			final double angle = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dx = x - rotationCenterX;
			final float dy = y - rotationCenterY;
			x = rotationCenterX + dx * cos - dy * sin;
			y = rotationCenterY + dx * sin + dy * cos;
		}
		return new float[] { x + this.mX, y + this.mY };
	}

	/** The inverse of convertLocalToParentCoordinates. */
	protected float[] convertParentToLocalCoordinates(final float pX, final float pY) {
		float x = pX - this.mX;
		float y = pY - this.mY;
		if (this.mRotation != 0) {
			final float rotationCenterX = this.getRotationCenterX();
			final float rotationCenterY = this.getRotationCenterY();
			final double angle = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			final float dx = x - rotationCenterX;
			final float dy = y - rotationCenterY;
			x = rotationCenterX + dx * cos - dy * sin;
			y = rotationCenterY + dx * sin + dy * cos;
		}
		final float scaleCenterX = this.mWidth * 0.5f;
		final float scaleCenterY = this.mHeight * 0.5f;
		if (this.mScaleX != 0) {
			x = scaleCenterX + (x - scaleCenterX) / this.mScaleX;
		}
		if (this.mScaleY != 0) {
			y = scaleCenterY + (y - scaleCenterY) / this.mScaleY;
		}
		return new float[] { x, y };
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		IEntity entity = this;
		float[] point = new float[] { pX, pY };
		while (entity != null) {
			if (entity instanceof Entity) {
				point = ((Entity) entity).convertLocalToParentCoordinates(point[0], point[1]);
			} else {
				point = new float[] { point[0] + entity.getX(), point[1] + entity.getY() };
			}
			entity = entity.getParent();
		}
		return point;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		return this.convertParentToLocalCoordinates(point[0], point[1]);
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	// Touch

	/** Whether the point (scene coordinates) falls inside this entity's box. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Subclasses that take touches override this. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	// Disposal

	public void dispose() {
		// A second call only sets the flag again in this stub, whereas the engine's Entity throws
		// an AlreadyDisposedException when it is disposed twice.
		this.mDisposed = true;
	}
}
