// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Wraps a real Box2D World. Each update steps it by the elapsed time and then moves every
 * connected entity to its body.
 */
public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	protected final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	protected int mVelocityIterations;
	protected int mPositionIterations;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.updatePhysicsConnectors(pSecondsElapsed);
	}

	protected void updatePhysicsConnectors(final float pSecondsElapsed) {
		final List<PhysicsConnector> connectors;
		synchronized (this.mPhysicsConnectors) {
			connectors = new ArrayList<PhysicsConnector>(this.mPhysicsConnectors);
		}
		for (final PhysicsConnector connector : connectors) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Does nothing in this stub. The engine's reset passes on to its physics connectors and its
	 * queued runnables.
	 */
	@Override
	public void reset() {
	}

	public void setContactListener(final ContactListener pListener) {
		this.mWorld.setContactListener(pListener);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		synchronized (this.mPhysicsConnectors) {
			this.mPhysicsConnectors.add(pPhysicsConnector);
		}
	}

	public List<PhysicsConnector> getPhysicsConnectors() {
		synchronized (this.mPhysicsConnectors) {
			return new ArrayList<PhysicsConnector>(this.mPhysicsConnectors);
		}
	}

	public Body createBody(final BodyDef pDef) {
		return this.mWorld.createBody(pDef);
	}
}
