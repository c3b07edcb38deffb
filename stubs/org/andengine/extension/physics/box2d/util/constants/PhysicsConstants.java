// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	/** Pixels per metre between the scene and the Box2D world. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
