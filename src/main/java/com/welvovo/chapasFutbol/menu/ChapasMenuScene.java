package com.welvovo.chapasFutbol.menu;

import android.opengl.GLES20;

import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

/**
 * Base for the in-game overlay menus: dims the world, centres a sign sprite, and keeps the camera
 * HUD hidden while open, restoring it on back().
 */
public abstract class ChapasMenuScene extends MenuScene{
	protected Game game;

	private Font font;
	private HUD hud;

	private boolean postHud;

	public ChapasMenuScene(Game game, Camera camera) {
		super(camera);

		this.game = game;

		//Cargar el rectangulo del cartel
		ITextureRegion bgShape = game.getActivity().getShapesMaps().get("BG_CARTEL_SHAPE");
		//Colocar el sprite en el centro de la camara
		Sprite spBg = new Sprite(
				(mCamera.getWidthRaw()/2) - (bgShape.getWidth()/2),
				(mCamera.getHeightRaw()/2) - (bgShape.getHeight()/2),
				bgShape,
				game.getActivity().getVertexBufferObjectManager());

		//Crear un rectangulo para tapar toda la pantalla y que con el alpha logremos oscurecer el mundo
		Rectangle bg = new Rectangle(
				0, 0,
				mCamera.getWidthRaw(), mCamera.getHeightRaw(),
				game.getActivity().getVertexBufferObjectManager());
		bg.setColor(Color.BLACK);
		bg.setAlpha(.8f);

		// The dark rectangle is attached first so the sign sprite draws on top of it.
		attachChild(bg);
		attachChild(spBg);

		//Setear la font
		font = game.getActivity().getFontMap().get("FONT_OPTIONS");

		//Setear el HUD
		if(mCamera.hasHUD()){
			hud = mCamera.getHUD();
			mCamera.setHUD(null);
			postHud = true;
		}else{
			hud = null;
		}
	}

	/**
	 * Builds a text item with the options font and alpha blending so its transparent pixels blend
	 * over the dimmed background.
	 */
	protected TextMenuItem getMenuItem(int option, int idTexto){
		TextMenuItem tMenuItem = new TextMenuItem(option, font, game.getActivity().getText(idTexto), game.getActivity().getVertexBufferObjectManager());
		tMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		return tMenuItem;
	}

	//Metodo que gestiona el click en la opcion del menu
	public final boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

		// The subclass acts before back() runs, so a subclass that calls postActivateHud(false)
		// stops the HUD from being restored.
		boolean result = onOptionSelected(pMenuScene, pMenuItem, pMenuItemLocalX, pMenuItemLocalY);
		// Every click closes the menu, even when the option was not recognised.
		this.back();

		return result;
	}

	protected abstract boolean onOptionSelected(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);

	protected void postActivateHud(boolean active){
		this.postHud = active;
	}

	@Override
	public void back() {
		//Hay que setear el HUD en la camara que estuviese al enviar al backStack
		if(postHud){
			mCamera.setHUD(hud);
		}else{
			mCamera.setHUD(null);
		}

		super.back();
	}

	@Override
	public void reset(){
		super.reset();

		this.postHud = false;
		this.hud = null;
	}

	@Override
	public void buildAnimations(){
		// Must be set before super.buildAnimations() so the items are laid out with this animator.
		this.setMenuAnimator(new AlphaMenuAnimator(50));
		super.buildAnimations();
	}
}
