/*
 * Shows the final result: the local and visiting scores from the HUD and the winning team, with a
 * back button that returns to the main menu. initAsync creates the text and button once. update
 * runs right after it and on every later show, and it rewrites the text with localized labels and
 * the current scores.
 */
package com.welvovo.chapasFutbol.scene;

import android.content.res.Resources;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.buttons.Button;
import com.welvovo.chapasFutbol.buttons.IButtonCallBack;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.util.progress.IProgressListener;

public class SummaryScene extends SceneBase {

	private Text mTextoResumen;

	public SummaryScene(Game game) {
		super(game);
	}

	@Override
	public void initAsync(IProgressListener pProgressListener) {

		Resources res = game.getActivity().getResources();
		this.setBackground(new SpriteBackground(new Sprite(0, 0, game.getActivity().getShapesMaps().get("OPTIONS_BACKGROUND_SHAPE"),
				game.getActivity().getVertexBufferObjectManager())));

		// SceneBase.init calls update next, so update replaces this text as soon as initAsync
		// returns.
		String textoResumen = "Equipo Local: " + game.getHud().getMarcadorLocal() + "\nEquipo Visitante: " + game.getHud().getMarcadorVisitante()
				+ "\nEquipo ganador: " + game.getEquipoGanador();

		// 130 is this Text's character capacity, which also bounds the longer text that update
		// writes.
		mTextoResumen = new Text(res.getInteger(R.integer.layout_left_margin), res.getInteger(R.integer.layout_top_margin),
				game.getActivity().getFontMap().get("FONT_OPTIONS_CAPTION"), textoResumen, 130, game.getActivity()
						.getVertexBufferObjectManager());
		this.attachChild(mTextoResumen);

		// The 500, 500 position is overwritten below, once the button's width and height can be
		// read.
		Button bBack = new Button(game, this, 500, 500, R.string.tLabelButtonBack,
				game.getActivity().getFontMap().get("FONT_OPTIONS"), "BOTON_SIGUIENTE_SHAPE", new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.loadMenuPrincipalScene();
						return null;
					}
				});
		Camera camera = game.getActivity().getEngine().getCamera();
		// Places the button in the bottom-right corner inside the margins. With an 800 by 480
		// camera, margins of 20 and a 150 by 60 button, x = 800 - 150 - 20 = 630 and y = 480 - 60
		// - 20 = 400.
		bBack.setPosition(camera.getWidth() - bBack.getWidth() - res.getInteger(R.integer.layout_right_margin), camera.getHeight() - bBack.getHeight()
				- res.getInteger(R.integer.layout_bottom_margin));
	}

	@Override
	protected void update() {
		// Reads the HUD scores and winner again, so the summary is current each time the scene is
		// shown.
		String textoResumen = game.getActivity().getText(R.string.tLocalTeamLabel) + ": " + game.getHud().getMarcadorLocal() + "\n"
				+ game.getActivity().getText(R.string.tVisitantTeamLabel) + ": " + game.getHud().getMarcadorVisitante() + "\n"
				+ game.getActivity().getText(R.string.tWinnerLabel) + ": " + game.getEquipoGanador();
		mTextoResumen.setText(textoResumen);
	}

	@Override
	protected boolean async() {
		return true;
	}

}
