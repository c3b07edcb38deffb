// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;

/**
 * A node of the scene tree: position (top-left, y down) in its parent, size, scale about its
 * centre, rotation about its rotation centre, colour, alpha, children, update handlers and
 * modifiers.
 */
public interface IEntity extends IUpdateHandler, ITouchArea {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public float getWidth();

	public float getHeight();

	public float getRotation();

	public void setRotation(float pRotation);

	public void setScale(float pScaleX, float pScaleY);

	public float getAlpha();

	public void setAlpha(float pAlpha);

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

	public boolean hasParent();

	public IEntity getParent();

	public void setParent(IEntity pParent);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public void detachChildren();

	public int getChildCount();

	public IEntity getChildByIndex(int pIndex);

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public float[] getSceneCenterCoordinates();
}
