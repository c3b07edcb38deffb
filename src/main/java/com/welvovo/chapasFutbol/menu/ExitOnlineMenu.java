/*
 * Confirmation menu for leaving online play, with leave and cancel items made by the base
 * getMenuItem helper. Leaving closes the menu, tells the Game to leave multiplayer and keeps the
 * HUD off the camera; cancel just closes the menu.
 */
package com.welvovo.chapasFutbol.menu;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;

public class ExitOnlineMenu extends ChapasMenuScene implements MenuScene.IOnMenuItemClickListener{

	//Constantes con las opciones
	private static final int OPTION_LEAVE_ONLINE = 0;
	private static final int OPTION_CANCEL = 1;

	public ExitOnlineMenu(Game game, Camera camera) {
		super(game, camera);

		//Agregar el item para salir del modo online
		TextMenuItem miLeaveOnline =  getMenuItem(OPTION_LEAVE_ONLINE, R.string.tMenuItemLeaveOnline);
		addMenuItem(miLeaveOnline);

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
			back();
			break;
		case OPTION_LEAVE_ONLINE:

			back();
			// Runs after back() has taken this menu off its parent scene.
			game.leaveMultiplayer();
			postActivateHud(false);

			break;
		default:
			result = false;
			break;
		}

		return result;
	}
}
