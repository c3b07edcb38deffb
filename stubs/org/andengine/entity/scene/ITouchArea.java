// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Something a scene can hand touches to: it says whether it holds a point (scene coordinates)
 * and gets the touch with the point in its own coordinates.
 */
public interface ITouchArea {
	public boolean contains(float pX, float pY);

	public float[] convertSceneToLocalCoordinates(float pX, float pY);

	public float[] convertLocalToSceneCoordinates(float pX, float pY);

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
