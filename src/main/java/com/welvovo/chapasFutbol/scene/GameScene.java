/*
 * Declares the layer indices used by a match and reports LAYER_COUNT of them to the base scene;
 * its own init and update hooks do nothing.
 */
package com.welvovo.chapasFutbol.scene;

import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.util.progress.IProgressListener;

public class GameScene extends SceneBase {

	/**
	 * Indices run from 0 to 12 with no gaps, so LAYER_COUNT (13) must stay one more than the
	 * highest index when a layer is added.
	 */
	public static final int LAYER_CAMPO = 0;
	public static final int LAYER_CIRCULO_TIRADOR = 1;
	public static final int LAYER_VECTOR_FUERZA = 2;
	public static final int LAYER_HALOS = 3;
	public static final int LAYER_SHADOWS = 4;
	public static final int LAYER_CHAPAS = 5;
	public static final int LAYER_PELOTA = 6;
	public static final int LAYER_PORTERIAS = 7;
	public static final int LAYER_SCORE = 8;
	public static final int LAYER_TIRADOR_CHAPA = 9;
	public static final int LAYER_GOL_TEXT = 10;
	public static final int LAYER_TIRADOR_BOTONES = 11;
	public static final int LAYER_BARRA_TURNO = 12;
	public static final int LAYER_COUNT = 13;

	public GameScene(Game game) {
		super(game);
	}

	@Override
	public void initAsync(IProgressListener pProgressListener) {
	}

	@Override
	protected void update() {
	}

	@Override
	protected int layerCount() {
		return LAYER_COUNT;
	}

	@Override
	protected boolean async() {
		return true;
	}
}
