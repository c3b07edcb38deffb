/*
 * Tracks the match state as one of four string constants, starting as active. isJuegoActivo also
 * counts the moving state as active, and isEnMovimiento picks out moving alone. reiniciarEstado
 * and activarJuego set the same active value.
 */
package com.welvovo.chapasFutbol.entidades;

import org.andengine.util.debug.Debug;

public class StateGame {
	private String estado = ESTADO_JUEGO_ACTIVO;
	public static final String ESTADO_JUEGO_PARADO = "ESTADO_JUEGO_PARADO";
	public static final String ESTADO_JUEGO_ACTIVO = "ESTADO_JUEGO_ACTIVO";
	public static final String ESTADO_JUEGO_FIN = "ESTADO_JUEGO_FIN";
	public static final String ESTADO_JUEGO_MOVIMIENTO = "ESTADO_JUEGO_MOVIMIENTO";
	
	public void pararJuego() {
		Debug.d("Se para el juego.");
		estado = ESTADO_JUEGO_PARADO;
	}
	
	public boolean isJuegoParado() {
		return estado.equals(ESTADO_JUEGO_PARADO);
	}
	
	public boolean isJuegoActivo() {
		// Moving counts as active, so any check that needs only "active" must also test
		// isEnMovimiento.
		return estado.equals(ESTADO_JUEGO_ACTIVO) || estado.equals(ESTADO_JUEGO_MOVIMIENTO);
	}

	public boolean isJuegoFinalizado() {
		return estado.equals(ESTADO_JUEGO_FIN);
	}

	public void reiniciarEstado() {
		estado = ESTADO_JUEGO_ACTIVO;
	}

	public void finalizaJuego() {
		estado = ESTADO_JUEGO_FIN;
	}

	public void ponerEnMovimiento() {
		estado = ESTADO_JUEGO_MOVIMIENTO;
	}
	
	public boolean isEnMovimiento() {
		return estado.equals(ESTADO_JUEGO_MOVIMIENTO);
	}

	public void activarJuego() {
		estado = ESTADO_JUEGO_ACTIVO;
	}
}
