/*
 * The ball sprite, with a Box2D fixture of density, elasticity and friction 1 that collides
 * according to the ball's category and mask. Two handlers run every frame. One checks whether the
 * ball's box is inside either goal area while the game is active and reports the matching goal.
 * The other moves the shadow sprite to the ball's position plus offsets from resources.
 */
package com.welvovo.chapasFutbol.entidades;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welvovo.chapasFutbol.R;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Pelota extends CFSprite {

	private class PelotaUpdateHandler implements IUpdateHandler {
		Game game;

		public PelotaUpdateHandler(Game game) {
			this.game = game;
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (game.getEstado().isJuegoActivo()) {
				// The ball's box runs from its position to its position plus WIDTH and HEIGHT.
				// Area 0 is tested first, so area 1 is checked only when area 0 does not match.
				// The goal call repeats on each frame in which the state is still active and the
				// box is still inside.
				if(Game.AREAS_GOL[0].contains(
						(int) Pelota.this.getX(),
						(int) Pelota.this.getY(),
						(int) (Pelota.this.getX() + Pelota.WIDTH),
						(int) (Pelota.this.getY() + Pelota.HEIGHT))) {
					game.golLocal();
				} else {
					if(Game.AREAS_GOL[1].contains(
							(int) Pelota.this.getX(),
							(int) Pelota.this.getY(),
							(int) (Pelota.this.getX() + Pelota.WIDTH),
							(int) (Pelota.this.getY() + Pelota.HEIGHT))) {
						game.golVisitante();
					}
				}
			}
		}

		@Override
		public void reset() {
		}
	}

	public static final String IMAGEN = "balon2.png";
	/**
	 * Passed to CFSprite as the ball's user data.
	 */
	public static final String PELOTA_USER_DATA = "soy una pelota";
	protected static final FixtureDef FIXTURE = PhysicsFactory.createFixtureDef(1, 1, 1,
			false, CAT_PELOTA, MASK_PELOTA, (short) 0);
	public static final int WIDTH = 44;
	public static final int HEIGHT = 44;
	private Sprite sombra;
	
	public Pelota(int xPos, int yPos, ITextureRegion shape,
			VertexBufferObjectManager vertex, Game game, float damping) {
		super(xPos, yPos, shape, vertex, game, damping, PELOTA_USER_DATA);
		this.registerUpdateHandler(new PelotaUpdateHandler(game));
		this.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The shadow must be given through setSombra before the first update, since this
				// handler reads it every frame. The offsets are read from resources on each frame.
				sombra.setPosition(
						getX() + game.getActivity().getResources().getInteger(R.integer.sombra_x_offset),
						getY() + game.getActivity().getResources().getInteger(R.integer.sombra_y_offset));
			}
		});
	}
	
	public void setSombra(final Sprite sombraP) {
		this.sombra = sombraP;
	}
	
	public IEntity getSombra() {
		return sombra;
	}
}
