/*
 * In-game pause menu offering reset, main menu, continue and quit over the dimmed overlay built by
 * ChapasMenuScene. Clicks reach the base class's final onMenuItemClicked, which calls
 * onOptionSelected here and then back(), so every option closes the menu, and back() puts the
 * match HUD back on the camera unless postActivateHud(false) was called first.
 */
package com.welvovo.chapasFutbol.menu;

import android.opengl.GLES20;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.entidades.Game;
import com.welvovo.chapasFutbol.scene.SceneHandler;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;

public class ContextualGameMenu extends ChapasMenuScene implements MenuScene.IOnMenuItemClickListener{

	public static final int MENU_RESET = 0;
	public static final int MENU_PRINCIPAL = 1;
	public static final int MENU_CONTINUE = 2;
	public static final int MENU_QUIT = 3;

	//Scene de juego
	private SceneHandler sceneHandler;

	public ContextualGameMenu(Game game, SceneHandler sceneGame, Camera camera) {
		super(game, camera);
		this.sceneHandler = sceneGame;

		// Alpha blending lets each item's text fade with the AlphaMenuAnimator set up in
		// buildAnimations; items are listed in the order they are added.
		TextMenuItem resetMenuItem = new TextMenuItem(MENU_RESET, game.getActivity().getFontMap().get("FONT_OPTIONS"), game.getActivity().getText(R.string.tMenuItemReset), game.getActivity().getVertexBufferObjectManager());
		resetMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		addMenuItem(resetMenuItem);

		TextMenuItem principalMenuItem = new TextMenuItem(MENU_PRINCIPAL, game.getActivity().getFontMap().get("FONT_OPTIONS"), game.getActivity().getText(R.string.tMenuItemPpalMenu), game.getActivity().getVertexBufferObjectManager());
		principalMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		addMenuItem(principalMenuItem);

		TextMenuItem continueMenuItem = new TextMenuItem(MENU_CONTINUE, game.getActivity().getFontMap().get("FONT_OPTIONS"), game.getActivity().getText(R.string.tMenuItemContinue), game.getActivity().getVertexBufferObjectManager());
		continueMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		addMenuItem(continueMenuItem);

		TextMenuItem quitMenuItem = new TextMenuItem(MENU_QUIT, game.getActivity().getFontMap().get("FONT_OPTIONS"), game.getActivity().getText(R.string.tMenuItemQuit), game.getActivity().getVertexBufferObjectManager());
		quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		addMenuItem(quitMenuItem);

		// The base class already draws a 0.8 alpha black rectangle, so the scene's own background
		// is turned off to let the game show through.
		this.setBackgroundEnabled(false);

		this.buildAnimations();

		setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onOptionSelected(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		boolean result = true;

		switch(pMenuItem.getID()){
		case MENU_RESET:

			game.cameraHandler.resetCameraMenu();
			sceneHandler.getGame().reset();
			sceneHandler.getGame().clearChildScene();
			game.loadGameScene();

			break;
		case MENU_PRINCIPAL:

			game.cameraHandler.resetCameraMenu();
			sceneHandler.getGame().reset();
			sceneHandler.getGame().clearChildScene();
			// Runs before the base back(), so back() sets the camera HUD to null instead of
			// restoring the match HUD over the main menu.
			postActivateHud(false);
			game.finalizarJuego();
			game.loadMenuPrincipalScene();

			break;
		// Nothing to do here: the base back() alone closes the menu and restores the HUD.
		case MENU_CONTINUE:
			break;
		case MENU_QUIT:
			// The menu is still closed by the base back() while the confirmation dialog shows.
			game.getActivity().showMessage(game.getActivity().DIALOG_CONFIRMATION_ID);
			break;
		default:result = false;break;
		}

		return result;
	}
}
