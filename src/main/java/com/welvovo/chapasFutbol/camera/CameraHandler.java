/*
 * Drives the engine camera, always cast to SmoothCamera: it resets the view for play or for the
 * menu, follows an entity with speed limits that depend on whether one is followed, and treats a
 * quick second touch from the first pointer as a reset gesture. The camera and resources are
 * looked up through the Game's activity on every call.
 */
package com.welvovo.chapasFutbol.camera;

import android.content.res.Resources;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.entidades.Game;

import java.util.Date;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public class CameraHandler {
	private Game game;
	/**
	 * Time in milliseconds of a pending release by the first pointer; 0 means no tap is waiting.
	 */
	private long tapTime;
	/**
	 * Tiempo entre los dos clicks en milisegundos.
	 */
	public static final long RESET_ZOOM_GAP_TIME = 75;

	public CameraHandler(Game game) {
		this.game = game;
	}

	/**
	 * Setea el centro de la camara, su inicio, su zoom y quita el seguimiento de
	 * entidades.
	 */
	public void resetCamera() {
		Resources resources = game.getActivity().getResources();
		// Clearing the chase first also restores the fast speed limits, so the animated return to
		// the pitch center is not slowed; a resource of 150 gives zoom 1.5.
		chaseEntity(null);
		getCamera().reset();
		getCamera().setZoomFactor((float) resources.getInteger(R.integer.ini_zoom_factor) / 100);
		getCamera().setCenter(resources.getInteger(R.integer.game_place_width) / 2,
				resources.getInteger(R.integer.game_place_height) / 2);
	}

	public void resetCameraMenu() {
		chaseEntity(null);
		getCamera().reset();
		// The Direct setters jump at once instead of animating under the speed limits.
		getCamera().setZoomFactorDirect(1);
		getCamera().setCenterDirect(getCamera().getWidth() / 2, getCamera().getHeight() / 2);
	}

	public void chaseEntity(IEntity entity) {
		Resources resources = game.getActivity().getResources();
		getCamera().setChaseEntity(entity);
		if (entity != null) {
			getCamera().setMaxVelocity(resources.getInteger(R.integer.cam_min_vel_x),
					resources.getInteger(R.integer.cam_min_vel_y));
			getCamera().setMaxZoomFactorChange(resources.getInteger(R.integer.cam_min_vel_zoom));
		} else {
			getCamera().setMaxVelocity(resources.getInteger(R.integer.cam_max_vel_x),
					resources.getInteger(R.integer.cam_max_vel_y));
			getCamera().setMaxZoomFactorChange(resources.getInteger(R.integer.cam_max_vel_zoom));
		}
	}

	/**
	 * A release at t=1000 stores the time, and any next first-pointer event before t=1075 returns
	 * true; a later event, or one from another pointer, only clears the pending tap.
	 */
	public boolean isResetEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getPointerID() == 0) {
			if (pSceneTouchEvent.isActionUp() && tapTime == 0) {
				tapTime = new Date().getTime();
			} else if (new Date().getTime() - tapTime < RESET_ZOOM_GAP_TIME) {
				tapTime = 0;
				return true;
			} else {
				tapTime = 0;
			}
		} else {
			tapTime = 0;
		}
		return false;
	}

	private SmoothCamera getCamera() {
		return (SmoothCamera) game.getActivity().getEngine().getCamera();
	}
}
