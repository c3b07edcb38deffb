// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.color.Color;

/**
 * A node of the scene tree: position (top-left, y down) in its parent, size, scale about its
 * centre, rotation about its rotation centre, colour, alpha, children, update handlers and
 * modifiers.
 */
public interface IEntity extends IUpdateHandler, ITouchArea {
	public float getX();

	public float getY();

	public void setX(float pX);

	public void setY(float pY);

	public void setPosition(float pX, float pY);

	public void setPosition(IEntity pOtherEntity);

	public float getWidth();

	public float getHeight();

	public void setWidth(float pWidth);

	public void setHeight(float pHeight);

	public void setSize(float pWidth, float pHeight);

	public float getRotation();

	public void setRotation(float pRotation);

	public float getRotationCenterX();

	public float getRotationCenterY();

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	public float getScaleX();

	public float getScaleY();

	public void setScale(float pScale);

	public void setScale(float pScaleX, float pScaleY);

	public void setScaleX(float pScaleX);

	public void setScaleY(float pScaleY);

	public float getAlpha();

	public void setAlpha(float pAlpha);

	public float getRed();

	public float getGreen();

	public float getBlue();

	public Color getColor();

	public void setColor(Color pColor);

	public void setColor(float pRed, float pGreen, float pBlue);

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public int getZIndex();

	public void setZIndex(int pZIndex);

	public void sortChildren();

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

	public boolean hasParent();

	public IEntity getParent();

	public void setParent(IEntity pParent);

	public void attachChild(IEntity pEntity);

	public boolean detachChild(IEntity pEntity);

	public void detachChildren();

	public boolean detachSelf();

	public int getChildCount();

	public IEntity getChildByIndex(int pIndex);

	public IEntity getFirstChild();

	public IEntity getLastChild();

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	public void clearUpdateHandlers();

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	public int getEntityModifierCount();

	public float[] getSceneCenterCoordinates();

	public Object getUserData();

	public void setUserData(Object pUserData);

	public void dispose();

	public boolean isDisposed();
}
