/*
 * Holds match and app settings. The game mode is an index that cycles through a fixed list of
 * three mode keys. The time, goal and turn limits each step inside a fixed range and wrap at the
 * ends. Multiplayer, sound and music are toggled flags. setOffline and setOnline both reset to
 * goals mode with a limit of 3.
 */
package com.welvovo.chapasFutbol.entidades;

import com.welvovo.chapasFutbol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Opciones {

	public static final String MODO_TURNOS = "MODO_TURNOS";
	public static final String MODO_GOLES = "MODO_GOLES";
	public static final String MODO_TIEMPO = "MODO_TIEMPO";
	
	private boolean multiplayer;
	private int tiempoMaximo = 30;
	private int golesMax = 3;
	private int turnos = 2;
	/**
	 * Maps each mode key to its string resource id; getLabelModoJuego uses the current key to pick
	 * the label.
	 */
	public static final Map<String, Integer> modosJuego = new HashMap<String, Integer>() {
		private static final long serialVersionUID = -4491686083122526642L;

		{
			put(MODO_GOLES, R.string.tLabelModoGoles);
			put(MODO_TIEMPO, R.string.tLabelModoTiempo);
			put(MODO_TURNOS, R.string.tLabelModoTurnos);
		}
	};
	/**
	 * The order of this list sets the cycling order of modoAnterior and modoPosterior.
	 */
	private static final List<String> listaModosJuegos = new ArrayList<String>() {
		private static final long serialVersionUID = -4491686083122526642L;

		{
			add(MODO_GOLES);
			add(MODO_TIEMPO);
			add(MODO_TURNOS);
		}
	};
	/**
	 * Stays within 0 to 2, because both cycling methods wrap at the list ends.
	 */
	private int indiceModo = 0;
	private boolean musicEnable = true, soundEnable = true;

	public int getTiempoMaximo() {
		return tiempoMaximo;
	}

	public int getGolesMax() {
		return golesMax;
	}

	public int getTurnos() {
		return turnos;
	}

	public boolean isModoGoles() {
		return listaModosJuegos.get(indiceModo).equals(MODO_GOLES);
	}

	public boolean isModoTiempo() {
		return listaModosJuegos.get(indiceModo).equals(MODO_TIEMPO);
	}

	public boolean isModoTurnos() {
		return listaModosJuegos.get(indiceModo).equals(MODO_TURNOS);
	}

	/**
	 * From 0 this wraps to the last mode, so pressing back from goals gives turns.
	 */
	public void modoAnterior() {
		if (indiceModo == 0) {
			indiceModo = listaModosJuegos.size() - 1;
		} else {
			indiceModo--;
		}
	}

	public String getModoJuego() {
		return listaModosJuegos.get(indiceModo);
	}

	public void modoPosterior() {
		if (indiceModo == listaModosJuegos.size() - 1) {
			indiceModo = 0;
		} else {
			indiceModo++;
		}
	}

	/**
	 * Steps of 5 within 30 to 200. At 30 it wraps to 200, so 35 goes to 30, then 30 goes to 200.
	 */
	public void menosTiempo() {
		if (tiempoMaximo < 31) {
			tiempoMaximo = 200 ;
		} else {
			tiempoMaximo -= 5;
		}
	}

	/**
	 * At 200 it wraps back to 30; otherwise 195 goes to 200.
	 */
	public void masTiempo() {
		if (tiempoMaximo > 199) {
			tiempoMaximo = 30 ;
		} else {
			tiempoMaximo += 5;
		}
	}

	/**
	 * Goal limit stays within 3 to 7; at 3 it wraps to 7.
	 */
	public void menosGoles() {
		if (golesMax <= 3) {
			golesMax = 7 ;
		} else {
			golesMax--;
		}
	}

	public void masGoles() {
		if (golesMax >= 7) {
			golesMax = 3 ;
		} else {
			golesMax++;
		}
	}

	/**
	 * Turns move in steps of two through 2, 4, 6 and 8. At 2 it wraps to 8, and 8 goes to 6.
	 */
	public void menosTurnos() {
		if (turnos <= 2) {
			turnos = 8 ;
		} else {
			turnos--;
			turnos--;
		}
	}

	public void masTurnos() {
		if (turnos >= 8) {
			turnos = 2 ;
		} else {
			turnos++;
			turnos++;
		}
	}

	public boolean isMultiplayer() {
		return multiplayer;
	}

	public void toggleMultiplayer() {
		multiplayer = !multiplayer;
	}

	public int getLabelModoJuego() {
		return modosJuego.get(getModoJuego());
	}

	public boolean isSoundEnable() {
		return soundEnable;
	}

	public boolean isMusicEnable() {
		return musicEnable;
	}

	public void toggleSound() {
		this.soundEnable = !this.soundEnable;
	}

	public void toggleMusic() {
		this.musicEnable = !this.musicEnable;
	}

	/**
	 * Leaves tiempoMaximo and turnos as they were; only multiplayer, the goal limit and the mode
	 * are reset.
	 */
	public void setOffline() {
		multiplayer = false;
		golesMax = 3;
		indiceModo = listaModosJuegos.indexOf(MODO_GOLES);
	}

	public void setOnline() {
		multiplayer = true;
		golesMax = 3;
		indiceModo = listaModosJuegos.indexOf(MODO_GOLES);
	}
}
