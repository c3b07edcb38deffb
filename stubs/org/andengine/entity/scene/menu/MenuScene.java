// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * A camera scene of menu items. Each item is a child and a touch area; a touch down or move over
 * an item selects it, and lifting the finger over it calls the click listener with the item and
 * the point in the item's coordinates. buildAnimations lays the items out with the menu animator.
 * back() closes it and resets it.
 */
public class MenuScene extends CameraScene implements IOnAreaTouchListener, IOnSceneTouchListener {
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuAnimator mMenuAnimator = new AlphaMenuAnimator();
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this(pCamera, null);
	}

	public MenuScene(final Camera pCamera, final IOnMenuItemClickListener pOnMenuItemClickListener) {
		super(pCamera);
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void setMenuAnimator(final IMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	/** Places the items in the camera area with the menu animator. */
	public void buildAnimations() {
		this.prepareAnimations();
		if (this.mMenuAnimator != null) {
			this.mMenuAnimator.buildAnimations(this.mMenuItems, this.getCameraWidth(), this.getCameraHeight());
		}
	}

	protected void prepareAnimations() {
		if (this.mMenuAnimator != null) {
			this.mMenuAnimator.prepareAnimations(this.mMenuItems, this.getCameraWidth(), this.getCameraHeight());
		}
	}

	private float getCameraWidth() {
		return this.mCamera == null ? 0 : this.mCamera.getWidthRaw();
	}

	private float getCameraHeight() {
		return this.mCamera == null ? 0 : this.mCamera.getHeightRaw();
	}

	private void selectMenuItem(final IMenuItem pMenuItem) {
		if (this.mSelectedMenuItem != pMenuItem) {
			this.unselectMenuItem();
			this.mSelectedMenuItem = pMenuItem;
			pMenuItem.onSelected();
		}
	}

	private void unselectMenuItem() {
		if (this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
			this.mSelectedMenuItem = null;
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return false;
		}
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				this.selectMenuItem(menuItem);
				return true;
			case TouchEvent.ACTION_UP:
				this.unselectMenuItem();
				if (this.mOnMenuItemClickListener != null) {
					return this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
				}
				return false;
			default:
				this.unselectMenuItem();
				return false;
		}
	}

	/** A touch off the items only clears the selection. */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.unselectMenuItem();
		return false;
	}

	@Override
	public void back() {
		super.back();
		this.reset();
	}

	@Override
	public void reset() {
		// Items are not reset here, unlike the engine's MenuScene, which resets each item before
		// preparing the animations.
		super.reset();
		this.unselectMenuItem();
		this.prepareAnimations();
	}

	public static interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
