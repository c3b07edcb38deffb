package com.welvovo.chapasFutbol.actions;

/**
 * 
 * Interfaz generica para las acciones relacionadas con carteles.
 * 
 *
 */
public interface CartelAction {

	/**
	 * Called when the action tied to the sign is confirmed; onCancel is the path for dismissing
	 * it.
	 */
	void onAccion();
	void onCancel();
	
}
