// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene laid out in camera coordinates (0..camera width, 0..camera height, y down), drawn over
 * whatever the camera shows. Its touches arrive in camera coordinates; as the child scene of a
 * plain scene it turns the parent's scene coordinates into camera coordinates first.
 */
public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** Takes a touch in the parent scene's coordinates and dispatches it in camera coordinates. */
	public boolean onSceneTouchEventInParentScene(final TouchEvent pSceneTouchEvent) {
		// Without a camera the touch goes on unconverted; the engine's CameraScene takes no touch
		// then.
		if (this.mCamera == null) {
			return this.onSceneTouchEvent(pSceneTouchEvent);
		}
		final float[] camera = this.convertSceneToCameraCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		final TouchEvent cameraTouchEvent = TouchEvent.obtain(camera[0], camera[1], pSceneTouchEvent.getAction(), pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getMotionEvent());
		return this.onSceneTouchEvent(cameraTouchEvent);
	}

	/** A point of the world shown by the camera, in this scene's (camera) coordinates. */
	public float[] convertSceneToCameraCoordinates(final float pX, final float pY) {
		final float width = this.mCamera.getWidth();
		final float height = this.mCamera.getHeight();
		final float minX = this.mCamera.getXMin();
		final float minY = this.mCamera.getYMin();
		final float zoomX = width == 0 ? 1 : this.mCamera.getWidthRaw() / width;
		final float zoomY = height == 0 ? 1 : this.mCamera.getHeightRaw() / height;
		return new float[] { (pX - minX) * zoomX, (pY - minY) * zoomY };
	}
}
