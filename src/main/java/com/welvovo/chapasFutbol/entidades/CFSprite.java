package com.welvovo.chapasFutbol.entidades;


import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.welvovo.chapasFutbol.R;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite with a dynamic circular Box2D body. The category bits and masks decide which objects
 * collide with each other.
 */
public class CFSprite extends Sprite {
	public static final short CAT_PELOTA = 0x01;
	public static final short CAT_CHAPA = 0x02;
	public static final short CAT_MURO = 0x04;
	public static final short CAT_PORTERIA = 0x08;
	/**
	 * Goals only collide with chapas, so the ball (MASK_PELOTA has no CAT_PORTERIA) passes through
	 * the goal bodies.
	 */
	public static final short MASK_CHAPA = CAT_PELOTA | CAT_CHAPA | CAT_MURO | CAT_PORTERIA;
	public static final short MASK_MURO = CAT_PELOTA | CAT_CHAPA;
	public static final short MASK_PORTERIA = CAT_CHAPA;
	public static final short MASK_PELOTA = CAT_PELOTA | CAT_CHAPA | CAT_MURO;

	private Body body;
	protected Game game;

	public CFSprite(int xPos, int yPos, ITextureRegion shape, VertexBufferObjectManager vertex, Game game, float damping, Object userData) {
		super(xPos, yPos, shape, vertex);
		this.game = game;
		// Pelota bodies use Pelota.FIXTURE and every other subclass uses Chapa.FIXTURE.
		if (this instanceof Pelota) {
			this.body = PhysicsFactory.createCircleBody(game.getPhysicsWorld(), this, BodyDef.BodyType.DynamicBody, Pelota.FIXTURE);
		} else {
			this.body = PhysicsFactory.createCircleBody(game.getPhysicsWorld(), this, BodyDef.BodyType.DynamicBody, Chapa.FIXTURE);
		}
		this.body.setAngularDamping(2);
		this.body.setLinearDamping(damping);
		this.body.setUserData(userData);
	}

	public Body getBody() {
		return body;
	}

	private static final double VELOCIDAD_MAXIMA = 25;
	private static final double MAG_MAXIMA = 200;

	/**
	 * Turns a drag vector into a linear velocity that points the same way. Its size is the drag
	 * length scaled by velocidad_maxima/magnitud_maxima.
	 */
	public void mover(float diferenceX, float diferenceY) {
		double mag = Math.sqrt((diferenceX * diferenceX) + (diferenceY * diferenceY));
		// When diferenceX is 0, the division gives ±infinity and atan returns ±π/2, which is still
		// a vertical direction.
		double angulo = Math.atan(diferenceY / diferenceX);
		// El arcotangente no calcula correctamente el ángulo de si la coordenada 'x' es negativa
		if (diferenceX < 0) {
			angulo = angulo + Math.PI;
		}
		// Traducimos la velocidad mediante una regla de 3 donde la velocidad de la chapa es a su magnitud de arrastre, como x es a la
		// magnitud de arrastre desde su posición origen.
		mag = game.getActivity().getResources().getInteger(R.integer.velocidad_maxima) * mag
				/ game.getActivity().getResources().getInteger(R.integer.magnitud_maxima);
		// Descomponemos la velocidad en sus componentes
		double x = mag * Math.cos(angulo);
		double y = mag * Math.sin(angulo);
		body.setLinearVelocity((float) x, (float) y);
	}
}
