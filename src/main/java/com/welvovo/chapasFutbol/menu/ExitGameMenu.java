/*
 * Confirmation menu for closing the app, built with the base getMenuItem helper. Exit finishes the
 * activity; cancel leaves everything as is, and in both cases the base class closes the menu with
 * back() after onOptionSelected returns.
 */
package com.welvovo.chapasFutbol.menu;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;

public class ExitGameMenu extends ChapasMenuScene implements MenuScene.IOnMenuItemClickListener{

	//Constantes con las opciones
	private static final int OPTION_EXIT = 0;
	private static final int OPTION_CANCEL = 1;

	public ExitGameMenu(Game game, Camera camera) {
		super(game, camera);

		//Agregar el item para salir
		TextMenuItem miExitGame =  getMenuItem(OPTION_EXIT, R.string.tMenuItemExit);
		addMenuItem(miExitGame);

		//Agregar el item para cancelar
		TextMenuItem miCancel = getMenuItem(OPTION_CANCEL, R.string.tMenuItemCancel);
		addMenuItem(miCancel);

		this.buildAnimations();

		this.setBackgroundEnabled(false);

		setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onOptionSelected(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {

		boolean result = true;

		switch (pMenuItem.getID()) {
		case OPTION_CANCEL:
			break;
		case OPTION_EXIT:

			game.getActivity().finish();
			// Set after finish() but still before the base back() runs, so back() clears the
			// camera HUD rather than restoring it.
			postActivateHud(false);

			break;
		default:
			result = false;
			break;
		}

		return result;
	}
}
