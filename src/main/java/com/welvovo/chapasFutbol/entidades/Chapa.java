/*
 * A player disc that moves by physics, with a shadow sprite that follows it each frame. It reacts
 * to touch only while play is active and only when its team has the turn. A shot is the vector
 * from the touch point to the disc's center, which the parent class scales into a velocity.
 */
package com.welvovo.chapasFutbol.entidades;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welvovo.chapasFutbol.R;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class Chapa extends CFSprite implements IUpdateHandler{
	public static final int WIDTH = 67;
	public static final int HEIGHT = 67;
	public static final String CHAPA_USER_DATA = "soy una chapa";
	/**
	 * Density 5, elasticity 0.5, friction 1, not a sensor, group 0; the mask lets discs collide
	 * with ball, discs, walls and goals.
	 */
	public static final FixtureDef FIXTURE = PhysicsFactory.createFixtureDef(5, 0.5f, 1, false, CAT_CHAPA, MASK_CHAPA, (short) 0);

	private Sprite sombra;

	public Chapa(int xPos, int yPos, ITextureRegion shape, VertexBufferObjectManager vertex, Game game, float damping) {
		super(xPos, yPos, shape, vertex, game, damping, CHAPA_USER_DATA);
		registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void reset() {
			}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// setSombra must have been called before the first frame update; the offsets are
				// read from resources on every frame.
				sombra.setPosition(getX()+game.getActivity().getResources().getInteger(R.integer.sombra_x_offset), 
							getY()+game.getActivity().getResources().getInteger(R.integer.sombra_y_offset));
			}
			
		});
	}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning true consumes the touch even when it is ignored, and only a press, not a move
		// or release, reaches game.chapaPulsada.
		if(game.getEstado().isJuegoActivo()){
			if((this instanceof ChapaLocal && game.isTurnoLocal()) || (this instanceof ChapaVisitante && game.isTurnoVisitante())){
				if(pSceneTouchEvent.isActionDown()){
					game.chapaPulsada(this, pSceneTouchEvent);
				}
			}
		}
		return true;
	}
	
	public void mover(TouchEvent pSceneTouchEvent) {
		Debug.d("Moviendo chapa");
		Debug.d("Posicion X: " + this.getX() + " Posicion Y: " + this.getY());
		Debug.d("Posicion evento X: " + pSceneTouchEvent.getX() + " Posicion Y: " + pSceneTouchEvent.getY());
		// 33 is half the 67-pixel size, which gives the center. A disc at (100,100) touched at
		// (83,133) yields (50,0), so it is pushed away from the finger, like a slingshot.
		float diferenceX = this.getX() + 33 - pSceneTouchEvent.getX();// Calculo la diferencia del centro de la chapa con la posición del evento
		float diferenceY = this.getY() + 33 - pSceneTouchEvent.getY();// La posición X e Y siempre es la posición superior izquierda de la
																		// figura
		Debug.d("Diferencia X: " + diferenceX + " Diferencia Y: " + diferenceY);
		super.mover(diferenceX, diferenceY);
	}

	public void setSombra(Sprite sombra) {
		this.sombra = sombra;
	}

	public IEntity getSombra() {
		return sombra;
	}
}
