// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Gets the touches of a scene's touch areas that the areas themselves did not take.
 */
public interface IOnAreaTouchListener {
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
