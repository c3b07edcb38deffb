// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.menu.animator;

import java.util.List;

import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Places a menu's items in the camera area (buildAnimations) and puts them back at their start
 * (prepareAnimations).
 */
public interface IMenuAnimator {
	public void buildAnimations(List<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight);

	public void prepareAnimations(List<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight);
}
