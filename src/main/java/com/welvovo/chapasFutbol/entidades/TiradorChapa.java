/*
 * Runs the drag-to-aim control for shooting a chapa. It uses a draggable handle sprite, a circle
 * around the origin that grows with the drag distance, an animated force arrow, and OK and Cancel
 * button sprites. The caller first fixes the origin from a chapa through the three-argument
 * getTirador or getVectorFuerza; later touches on the handle move the handle and arrow relative to
 * that origin. A string state tracks the phase: DESACTIVO before aiming, TIRADOR while aiming, and
 * TIRADOR_ACTIVO while a touch on the handle is being handled. OK sends the offset from the handle
 * centre to the origin to Game.aceptarDisparo, and Cancel hands the chapa and its halos back to
 * Game; both detach the aiming sprites and clear touch areas.
 */
package com.welvovo.chapasFutbol.entidades;


import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.resources.Resources;
import com.welvovo.chapasFutbol.scene.GameScene;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.debug.Debug;

public class TiradorChapa implements ITouchArea{

	
	public static final String ESTADO_TIRADOR				= "ESTADO_TIRADOR"; 
	public static final String ESTADO_DECISION				= "ESTADO_DECISION";
	public static final String ESTADO_DESACTIVO 			= "ESTADO_DESACTIVO";
	protected static final String ESTADO_TIRADOR_ACTIVO 	= "ESTADO_TIRADOR_ACTIVO";
	
	public static final String SHAPE_TIRADOR_PULSADOR_ROJO 		= "SHAPE_TIRADOR_PULSADOR_ROJO";
	public static final int SHAPE_TIRADOR_PULSADOR_ROJO_X 		= 274 - 127;
	public static final int SHAPE_TIRADOR_PULSADOR_ROJO_Y 		= 0;
	
	public static final String SHAPE_TIRADOR_PULSADOR_AZUL 		= "SHAPE_TIRADOR_PULSADOR_AZUL";
	public static final int SHAPE_TIRADOR_PULSADOR_AZUL_X 		= 400 - 127;
	public static final int SHAPE_TIRADOR_PULSADOR_AZUL_Y 		= 0;
	
	public static final String SHAPE_TIRADOR_OK 		= "SHAPE_TIRADOR_OK";
	public static final int SHAPE_TIRADOR_OK_X 		= 0;
	public static final int SHAPE_TIRADOR_OK_Y 		= 0;
	
	public static final String SHAPE_TIRADOR_CANCEL 		= "SHAPE_TIRADOR_CANCEL";
	public static final int SHAPE_TIRADOR_CANCEL_X 		= 131 - 57;
	public static final int SHAPE_TIRADOR_CANCEL_Y 		= 11;
	
	public static final int VECTOR_FUERZA_HEIGHT 	= 49;
	public static final int VECTOR_FUERZA_WIDTH 	 = 664;
	
	public static final int TIRADOR_PULSADOR_AZUL_WIDTH = 105 + 3;
	public static final int TIRADOR_PULSADOR_AZUL_HEIGHT = 114 - 2;
	
	public static final int TIRADOR_PULSADOR_ROJO_WIDTH = 105+3;
	public static final int TIRADOR_PULSADOR_ROJO_HEIGHT = 114-2;

	private static final float PROPORCION_FUERZA_MAXIMA = 350f;
	public static final int TIRADOR_OK_WIDTH = 64 - 8;
	public static final int TIRADOR_OK_HEIGHT = 71;
	public static final int TIRADOR_CANCEL_HEIGHT = 65;
	public static final int TIRADOR_CANCEL_WIDTH = 57;

	/**
	 * Aiming origin in scene coordinates, set from a chapa position plus 33 on each axis. It is
	 * still zero when the constructor builds vectorFuerza and circulo, so those sprites start at
	 * (0,0) and are moved later.
	 */
	private float oX,oY;
	

	/**
	 * Margin kept between the OK and Cancel buttons and the camera's bottom-left and bottom-right
	 * edges.
	 */
	private static final float ALFA_X = 25;
	private static final float ALFA_Y = 25;

	private String estado = ESTADO_DESACTIVO;

	private Sprite bOk;
	private Sprite bCancel;
	private Sprite tirador;
	private AnimatedSprite vectorFuerza;
	private Game game;
	private Sprite circulo;
	

	

	public TiradorChapa(Game game){
		this.game = game;
		vectorFuerza  = new AnimatedSprite(oX, oY, game.getActivity().mVectorTextureRegion,game.getActivity().getVertexBufferObjectManager());
		
		tirador = new Sprite(0, 0, game.getActivity().getShapesMaps().get("SHAPE_TIRADOR"), game.getActivity().getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The state is set on every event before the branch, so outside and cancel events
				// also leave it active until resetEventoTirador or an action-up changes it.
				estado = ESTADO_TIRADOR_ACTIVO;
				if(pSceneTouchEvent.isActionOutside()){
					Debug.d("accion outside");
				} else if (pSceneTouchEvent.isActionCancel()){
					Debug.d("accion cancel");
				} else if (pSceneTouchEvent.isActionDown()){
					ocultarBotones();
				} else if (pSceneTouchEvent.isActionUp()){
					TiradorChapa.this.game.mostrarBotonesTirador();
					estado = ESTADO_TIRADOR;
				} else if (pSceneTouchEvent.isActionMove()){
					// Move events reuse the origin stored earlier, so the three-argument
					// getTirador must have run before dragging starts.
					getTirador(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					getVectorFuerza(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
				// Every event is consumed, including outside and cancel events.
				return true;
			}
		};
		
		// The y position puts the button's bottom edge ALFA_Y above the camera's bottom, using the
		// unscaled shape height from the ATLAS_BOTONES resources.
		bOk = new Sprite(ALFA_X, game.getActivity().getEngine().getCamera().getHeight() - ALFA_Y - 
								Resources.graphicResources.get("ATLAS_BOTONES").getResources().get("SHAPE_CHUT_OK").getHeight(),
				game.getActivity().getShapesMaps().get("SHAPE_CHUT_OK"), 
					game.getActivity().getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean gestionado = false;
				
				if(pSceneTouchEvent.isActionUp()){
					aceptarDisparo();
					gestionado = true;
				} 
				
				// Only action-up fires the shot; other events return false and are not consumed.
				return gestionado;
			}

			
		};
		bOk.setScale(0.8f);
		// Sits in the bottom-right corner: camera width minus margin minus shape width, and the
		// same height rule as bOk.
		bCancel = new Sprite(game.getActivity().getEngine().getCamera().getWidth() - ALFA_X - 	
										Resources.graphicResources.get("ATLAS_BOTONES").getResources().get("SHAPE_CHUT_CANCEL").getWidth(), 
								game.getActivity().getEngine().getCamera().getHeight() - ALFA_Y - 
										Resources.graphicResources.get("ATLAS_BOTONES").getResources().get("SHAPE_CHUT_CANCEL").getHeight(),
				game.getActivity().getShapesMaps().get("SHAPE_CHUT_CANCEL"), 
					game.getActivity().getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean gestionado = false;
				if(pSceneTouchEvent.isActionUp()){
					cancelaDisparo();
					gestionado = true;
				}
				return gestionado;
			}
			
		};
		bCancel.setScale(0.8f);
		circulo =  new Sprite(oX, oY, Resources.vectors.get("VECTOR_CIRCULO").getWidth(), Resources.vectors.get("VECTOR_CIRCULO").getHeight(), game.getActivity().getVectorMap().get("VECTOR_CIRCULO"),
						game.getActivity().getVertexBufferObjectManager()); 
		
	}

	


	/**
	 * The halos are removed before the chapa is released and placed again afterwards, so Game
	 * redraws them for the cancelled state.
	 */
	protected void cancelaDisparo() {
		game.eliminaHalos();
		estado = ESTADO_DESACTIVO;
		ocultarTirador();
		game.cancelaChapaPulsada();
		ocultaVectorFuerza();
		game.colocaHalos();
	}




	protected void aceptarDisparo() {
		estado = ESTADO_DESACTIVO;
		// The offset is read before ocultarTirador detaches the handle, while its position still
		// reflects the final drag.
		game.aceptarDisparo(getDiferenciaX(), getDiferenciaY());
		ocultarTirador();
	}





	/**
	 * Points from the handle centre back to the origin, opposite to the pull. A centre at oX + 20
	 * gives -20.
	 */
	private float getDiferenciaX() {
		return oX - getCenterX();
	}

	private float getDiferenciaY() {
		return oY - getCenterY();
	}

	private float getCenterY() {
		return tirador.getY() + tirador.getHeight()/2;
	}

	private float getCenterX() {
		return tirador.getX() + tirador.getWidth()/2 ;
	}




	/**
	 * Clears the touch areas first so no touch reaches sprites that are being detached. The engine
	 * lock keeps the update thread from walking the layers mid-change. Every child of each parent
	 * layer is removed, not only these sprites.
	 */
	public void ocultarTirador() {
		game.clearHudTouchAreas();
		game.clearGameTouchAreas();
		Engine.EngineLock engineLock = game.getActivity().getEngine().getEngineLock(); 
		engineLock.lock(); 
		IEntity layerPadre = tirador.getParent();
		if(layerPadre != null){
			layerPadre.detachChildren();
		}
		layerPadre = bOk.getParent();
		if(layerPadre != null){
			layerPadre.detachChildren();
		}
		layerPadre = circulo.getParent();
		if(layerPadre != null){
			layerPadre.detachChildren();
		}
		engineLock.unlock();
	}
	
	/**
	 * Removes every child of the OK button's layer and clears HUD touch areas; the handle stays
	 * attached so the drag can go on.
	 */
	protected void ocultarBotones() {
		game.clearHudTouchAreas();
		Engine.EngineLock engineLock = game.getActivity().getEngine().getEngineLock(); 
		engineLock.lock(); 
		IEntity layerPadre = bOk.getParent();
		if(layerPadre != null){
			layerPadre.detachChildren();
		}
		engineLock.unlock();
	}

	
	/**
	 * Starts aiming: sets TIRADOR and fixes the origin before placing the handle.
	 */
	public Sprite getTirador(float x,  float y,  Sprite chapa) {
		estado = ESTADO_TIRADOR;
		oX = chapa.getX() + 33;
		oY = chapa.getY() + 33;
		return getTirador(x, y);
	}
	
	

	public AnimatedSprite getVectorFuerza(float x,  float y,  Sprite chapa) {
		oX = chapa.getX() + 33;
		oY = chapa.getY() + 33;
		return getVectorFuerza(x, y);
	}

	/**
	 * When the drag is longer than the magnitud_maxima resource, the vector is pulled back to that
	 * length along the same direction. With a maximum of 25 and a vector of (-30,-40), atan gives
	 * 0.927; adding PI for the negative x gives 4.069, and cos and sin scale that to (-15,-20).
	 * atan alone only covers the right half-plane, hence the PI correction. A zero vector has
	 * magnitude 0 and skips the clamp.
	 */
	public Sprite getTirador(float x,  float y) {
		float vectorX = x - oX;
		float vectorY = y - oY;
		double mag = Math.sqrt(vectorX*vectorX+vectorY*vectorY);
		if(mag > game.getActivity().getResources().getInteger(R.integer.magnitud_maxima)){
			double angulo = Math.atan(vectorY/vectorX);
			if(vectorX < 0){
				angulo += Math.PI;
			}
			vectorX = (float) (game.getActivity().getResources().getInteger(R.integer.magnitud_maxima) * Math.cos(angulo));
			vectorY = (float) (game.getActivity().getResources().getInteger(R.integer.magnitud_maxima) * Math.sin(angulo));
			x = oX + vectorX;
			y = oY + vectorY;
			mag = game.getActivity().getResources().getInteger(R.integer.magnitud_maxima);
		}
		tirador.setPosition(x - tirador.getWidth()/2, y - tirador.getHeight()/2);
		// The circle is centred on the origin with radius mag, so its size shows the clamped pull
		// length.
		circulo.setPosition(oX - (float)Math.abs(mag), oY - (float)Math.abs(mag));
		circulo.setHeight((float)(2*mag));
		circulo.setWidth((float)(2*mag));
		return tirador;
	}

	public Sprite getTirador() {
		return tirador;
	}

	public Sprite getBotonOk() {
		return bOk;
	}
	
	public Sprite getBotonCancel() {
		return bCancel;
	}

	

	public boolean isEstadoDesactivo() {
		return estado.equals(ESTADO_DESACTIVO);
	}
	
	public boolean isEstadoTirador() {
		// Counts both the idle-aiming and the touch-in-progress states as aiming.
		return estado.equals(ESTADO_TIRADOR) || estado.equals(ESTADO_TIRADOR_ACTIVO);
	}
	
	public boolean isEstadoDecision() {
		return estado.equals(ESTADO_DECISION);
	}

	public boolean isEventoTirador(){
		return estado.equals(ESTADO_TIRADOR_ACTIVO);
	}
	
	/**
	 * Drops an in-progress touch back to plain aiming; any other state is left as it is.
	 */
	public void resetEventoTirador(){
		if(isEventoTirador()){
			estado = ESTADO_TIRADOR;
		}
	}

	public AnimatedSprite getVectorFuerza(float x, float y) {
		float dx = oX - x;
		float dy = oY - y;

		double mag = Math.sqrt(dx*dx+dy*dy);
		if (mag > PROPORCION_FUERZA_MAXIMA){

		}
		// atan2(-dy, -dx) is the angle from the origin to the touch point, and adding 180 degrees
		// turns the arrow to point away from the pull. A touch 10 to the right of the origin gives
		// 0 degrees, so the rotation is 180 and the arrow points left. The rotation pivots at
		// (5,5) of the sprite, and its position is the origin.
		double radianes = Math.atan2(-dy, -dx);
		double angulo = Math.toDegrees(radianes);
		vectorFuerza.setRotationCenter(5, 5);
		vectorFuerza.setRotation((float) (180 + angulo));
		vectorFuerza.setPosition(oX,oY);
		vectorFuerza.animate(200);
		return vectorFuerza;
	}

	public void ocultaVectorFuerza() {
		Engine.EngineLock engineLock = game.getActivity().getEngine().getEngineLock(); 
		engineLock.lock(); 
		// Detaches only the arrow, from the game scene's force-vector layer; the layer's other
		// children stay attached.
		game.getSceneHandler().getGame().getChildByIndex(GameScene.LAYER_VECTOR_FUERZA).detachChild(vectorFuerza);
		engineLock.unlock();
	}




	public IEntity getCirculo() {
		return circulo;
	}





	@Override
	public boolean contains(float pX, float pY) {
		
		return false;
	}





	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		
		return null;
	}





	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		
		return null;
	}





	/**
	 * Hands scene touches straight to the handle sprite's handler, so its state changes apply here
	 * too.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return tirador.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
	}



}
