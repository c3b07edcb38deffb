// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Gets the scene's touches that no touch area took.
 */
public interface IOnSceneTouchListener {
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
