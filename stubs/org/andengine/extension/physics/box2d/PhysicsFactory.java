// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

/**
 * Fixture definitions, and bodies made at an entity's centre with its size and rotation, in
 * metres.
 */
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/**
	 * A circle of the entity's width as diameter.
	 */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBodyAtCentre(pPhysicsWorld, pEntity, pBodyType);
		final CircleShape shape = new CircleShape();
		shape.setRadius(pEntity.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		pFixtureDef.shape = shape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		shape.dispose();
		return body;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBodyAtCentre(pPhysicsWorld, pEntity, pBodyType);
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(pEntity.getWidth() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pEntity.getHeight() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
		pFixtureDef.shape = shape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		shape.dispose();
		return body;
	}

	private static Body createBodyAtCentre(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		// The centre comes from the entity's own x and y plus half its size. The engine's factory
		// takes the centre from the entity's scene coordinates, so bodies for entities inside a
		// moved parent land elsewhere here.
		bodyDef.position.set((pEntity.getX() + pEntity.getWidth() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT,
				(pEntity.getY() + pEntity.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
		bodyDef.angle = MathUtils.degreesToRadians * pEntity.getRotation();
		return pPhysicsWorld.createBody(bodyDef);
	}
}
