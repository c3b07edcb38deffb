// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine.options.resolutionpolicy;

/**
 * Keeps the surface at this width to height ratio (kept; there is no surface to size).
 */
public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
