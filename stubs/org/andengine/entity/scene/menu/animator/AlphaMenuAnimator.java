// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.menu.animator;

import java.util.List;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Lays the items out in a column centred in the camera area, pMenuItemSpacing apart, and fades
 * them in.
 */
public class AlphaMenuAnimator implements IMenuAnimator {
	public static final float DURATION = 1.0f;

	private final float mMenuItemSpacing;

	/**
	 * The no-argument form gives items no spacing in this stub, unlike AndEngine's menu animators,
	 * whose default item spacing is 1.
	 */
	public AlphaMenuAnimator() {
		this(0);
	}

	public AlphaMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	@Override
	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		this.layout(pMenuItems, pCameraWidth, pCameraHeight);
		for (final IMenuItem item : pMenuItems) {
			item.setAlpha(0);
			item.registerEntityModifier(new AlphaModifier(DURATION, 0, 1));
		}
	}

	@Override
	public void prepareAnimations(final List<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		this.layout(pMenuItems, pCameraWidth, pCameraHeight);
		for (final IMenuItem item : pMenuItems) {
			item.setAlpha(0);
		}
	}

	private void layout(final List<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float totalHeight = 0;
		for (final IMenuItem item : pMenuItems) {
			totalHeight += item.getHeight();
		}
		totalHeight += Math.max(0, pMenuItems.size() - 1) * this.mMenuItemSpacing;
		float y = (pCameraHeight - totalHeight) * 0.5f;
		for (final IMenuItem item : pMenuItems) {
			item.setPosition((pCameraWidth - item.getWidth()) * 0.5f, y);
			y += item.getHeight() + this.mMenuItemSpacing;
		}
	}
}
