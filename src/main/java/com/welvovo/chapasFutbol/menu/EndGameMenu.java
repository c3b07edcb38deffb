/*
 * End-of-match confirmation menu with exit and cancel items on the shared dimmed overlay. Exit
 * finishes the game, loads the summary scene and stops back() from restoring the match HUD; cancel
 * does nothing, so the back() that the base class runs after onOptionSelected just closes the menu
 * and brings the HUD back.
 */
package com.welvovo.chapasFutbol.menu;

import android.opengl.GLES20;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;

public class EndGameMenu extends ChapasMenuScene implements MenuScene.IOnMenuItemClickListener{

	//Constantes con las opciones
	private static final int OPTION_EXIT = 0;
	private static final int OPTION_CANCEL = 1;

	public EndGameMenu(Game game, Camera camera) {
		super(game, camera);

		//Agregar el item para salir
		TextMenuItem miExitGame = new TextMenuItem(OPTION_EXIT, this.game.getActivity().getFontMap().get("FONT_OPTIONS"), game.getActivity().getText(R.string.tMenuItemExit), game.getActivity().getVertexBufferObjectManager());
		miExitGame.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		addMenuItem(miExitGame);

		//Agregar el item para cancelar
		TextMenuItem miCancel = new TextMenuItem(OPTION_CANCEL, this.game.getActivity().getFontMap().get("FONT_OPTIONS"), game.getActivity().getText(R.string.tMenuItemCancel), game.getActivity().getVertexBufferObjectManager());
		miCancel.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		addMenuItem(miCancel);

		// Sets the AlphaMenuAnimator and lays out the two items added above, so it has to follow
		// the addMenuItem calls.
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

			game.finalizarJuego();
			game.loadSummaryScene();
			postActivateHud(false);

			break;
		default:
			// Unknown IDs return false through onMenuItemClicked; the menu still closes.
			result = false;
			break;
		}

		return result;
	}
}
