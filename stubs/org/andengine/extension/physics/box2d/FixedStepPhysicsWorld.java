// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Steps the world in fixed steps of 1 / stepsPerSecond seconds. Elapsed time accumulates
 * between updates; an update takes as many whole steps as have built up, at most one second's
 * worth (stepsPerSecond steps), and drops the rest when it hits that limit.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		this.mMaximumStepsPerUpdate = pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		// The small tolerance keeps float sums such as 1/60 + 1/60 from missing a 1/30 step.
		while (this.mSecondsElapsedAccumulator + 1e-6f >= this.mTimeStep && steps < this.mMaximumStepsPerUpdate) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
		}
		if (steps == this.mMaximumStepsPerUpdate || this.mSecondsElapsedAccumulator < 0) {
			this.mSecondsElapsedAccumulator = 0;
		}
		this.updatePhysicsConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}
}
