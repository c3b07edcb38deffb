// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/**
 * The camera's overlay scene: the engine hands it touches in camera coordinates before the scene,
 * and updates it after the camera.
 */
public class HUD extends CameraScene {
	public HUD() {
		super();
	}
}
