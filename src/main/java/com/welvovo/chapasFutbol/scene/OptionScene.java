/*
 * Builds the options screen: a caption, a game-mode selector, one value selector per mode (goals,
 * time, turns) and buttons that lead to the game, the main menu and the credits. Each value
 * selector takes two callbacks, the first lowering and the second raising the matching setting in
 * game.getOpciones(), and each returns the new value as text. Only the selector for the current
 * mode stays attached. initAsync detaches the time and turn selectors, and the mode callbacks and
 * update repeat the same three-way choice under the engine lock. update also runs each time the
 * scene is shown again.
 */
package com.welvovo.chapasFutbol.scene;

import android.content.res.Resources;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.buttons.Button;
import com.welvovo.chapasFutbol.buttons.IButtonCallBack;
import com.welvovo.chapasFutbol.buttons.OptionButton;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.util.progress.IProgressListener;

public class OptionScene extends SceneBase {

	/**
	 * The three value selectors share one position (right-aligned x, y 157) because only one of
	 * them is attached at a time; tipoJuego is the mode selector.
	 */
	OptionButton goles;
	OptionButton tiempo;
	OptionButton turno;
	OptionButton tipoJuego;

	public OptionScene(Game game) {
		super(game);
	}

	@Override
	public void initAsync(IProgressListener pProgressListener) {
		this.setBackground(new SpriteBackground(new Sprite(0, 0, game.getActivity().getShapesMaps().get("OPTIONS_BACKGROUND_SHAPE"),
				game.getActivity().getVertexBufferObjectManager())));

		Resources res = game.getActivity().getResources();
		// The right- and bottom-aligned positions below come from the camera size, not the screen
		// size.
		float w = game.getActivity().getEngine().getCamera().getWidth();
		float h = game.getActivity().getEngine().getCamera().getHeight();

		// The 30 is the number of characters this Text is sized to hold.
		Text mOpcionCap = new Text(res.getInteger(R.integer.layout_left_margin), res.getInteger(R.integer.layout_top_margin),
				game.getActivity().getFontMap().get("FONT_OPTIONS_CAPTION"), game.getActivity().getString(R.string.tOpsCap), 30,
				game.getActivity().getVertexBufferObjectManager());
		this.attachChild(mOpcionCap);

		// x is 300 in from the right margin, so a camera width of 800 and a right margin of 20
		// give 480. Both callbacks return the value read back from getOpciones(), so the text
		// shown is what the options object actually holds after the change.
		goles = new OptionButton(game, this, w - res.getInteger(R.integer.layout_right_margin) - 300, 157, R.string.tOpsValorGolesCap,
				String.valueOf(game.getOpciones().getGolesMax()), game.getActivity().getFontMap().get("FONT_OPTIONS_SUBCAPTION"),
				game.getActivity().getFontMap().get("FONT_OPTIONS"), new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.getOpciones().menosGoles();
						return String.valueOf(game.getOpciones().getGolesMax());
					}
				}, new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.getOpciones().masGoles();
						return String.valueOf(game.getOpciones().getGolesMax());
					}
				});

		tiempo = new OptionButton(game, this, w - res.getInteger(R.integer.layout_right_margin) - 300, 157, R.string.tOpsValorTiempoCap,
				String.valueOf(game.getOpciones().getTiempoMaximo()), game.getActivity().getFontMap().get("FONT_OPTIONS_SUBCAPTION"),
				game.getActivity().getFontMap().get("FONT_OPTIONS"), new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.getOpciones().menosTiempo();
						return String.valueOf(game.getOpciones().getTiempoMaximo());
					}
				}, new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.getOpciones().masTiempo();
						return String.valueOf(game.getOpciones().getTiempoMaximo());
					}
				});

		turno = new OptionButton(game, this, w - res.getInteger(R.integer.layout_right_margin) - 300, 157, R.string.tOpsValorTurnosCap,
				String.valueOf(game.getOpciones().getTurnos()), game.getActivity().getFontMap().get("FONT_OPTIONS_SUBCAPTION"),
				game.getActivity().getFontMap().get("FONT_OPTIONS"), new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.getOpciones().menosTurnos();
						return String.valueOf(game.getOpciones().getTurnos());
					}
				}, new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.getOpciones().masTurnos();
						return String.valueOf(game.getOpciones().getTurnos());
					}
				});

		Button go = new Button(game, this, w - res.getInteger(R.integer.layout_right_margin) - 300, h - res.getInteger(R.integer.layout_bottom_margin) - 100,
				R.string.tLabelButtonGo, game.getActivity().getFontMap().get("FONT_OPTIONS"),
				"BOTON_SIGUIENTE_SHAPE", new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.loadGameScene();
						return null;
					}
				});
		
		// Back sits to the left of go with a 30-pixel gap. With width 800, right margin 20 and a
		// go width of 150, go is at 480 and back is at 800 - 20 - 150 - 30 - 300 = 300, so a
		// 150-wide back ends at 450, 30 before go.
		Button back = new Button(game, this, w - res.getInteger(R.integer.layout_right_margin) - go.getWidth() - 30 - 300, h - res.getInteger(R.integer.layout_bottom_margin) - 100,
				R.string.tLabelButtonBack, game.getActivity().getFontMap().get("FONT_OPTIONS"),
				"BOTON_ANTERIOR_SHAPE", new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.loadMenuPrincipalScene();
						return null;
					}
				});

		Button credits = new Button(game, this, res.getInteger(R.integer.layout_left_margin), h - res.getInteger(R.integer.layout_bottom_margin) - 100,
				R.string.tLabelButtonCredits, game.getActivity().getFontMap().get("FONT_OPTIONS"),
				"BOTON_SIGUIENTE_SHAPE", new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						game.loadCreditsScene();
						return null;
					}
				});

		// The mode selector sits on the left at y 156. Its first value comes straight from
		// getLabelModoJuego(), while the callbacks and update resolve that label through getText.
		tipoJuego = new OptionButton(game, this, res.getInteger(R.integer.layout_left_margin), 156, R.string.tOpsTipoJuegoCap,
				game.getOpciones().getLabelModoJuego(), game.getActivity().getFontMap().get("FONT_OPTIONS_SUBCAPTION"),
				game.getActivity().getFontMap().get("FONT_OPTIONS"), new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						// The mode changes first. The engine lock is then held while selectors are
						// attached and detached, so the engine's update thread does not walk the
						// scene's children during the change. The text returned is the new mode's
						// label.
						game.getOpciones().modoAnterior();
						Engine.EngineLock immutableSceneDataLock = game.getActivity().getEngine().getEngineLock();
						immutableSceneDataLock.lock();
						// Goals and time are tested explicitly, and any other mode falls through
						// to the turns selector.
						if (game.getOpciones().isModoGoles()) {
							setGoles();
						} else if (game.getOpciones().isModoTiempo()) {
							setTiempo();
						} else
							setTurno();
						immutableSceneDataLock.unlock();
						return (String) game.getActivity().getText(game.getOpciones().getLabelModoJuego());
					}
				}, new IButtonCallBack() {
					@Override
					public String fire() {
						game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
						// Same steps as the previous callback, but the mode moves forward.
						game.getOpciones().modoPosterior();
						Engine.EngineLock immutableSceneDataLock = game.getActivity().getEngine().getEngineLock();
						immutableSceneDataLock.lock();
						if (game.getOpciones().isModoGoles()) {
							setGoles();
						} else if (game.getOpciones().isModoTiempo()) {
							setTiempo();
						} else
							setTurno();
						immutableSceneDataLock.unlock();
						return (String) game.getActivity().getText(game.getOpciones().getLabelModoJuego());
					}
				});

		// Leaves goles as the only attached value selector. SceneBase.init calls update right
		// after this method, and update picks the selector for the current mode.
		tiempo.detach();
		turno.detach();
	}

	/**
	 * Each setter attaches its own selector, detaches the other two and re-reads its value from
	 * getOpciones(). Callers in this class hold the engine lock around these calls.
	 */
	private void setGoles() {
		goles.attach();
		tiempo.detach();
		turno.detach();
		goles.setValue(String.valueOf(game.getOpciones().getGolesMax()));
	}

	private void setTiempo() {
		goles.detach();
		tiempo.attach();
		turno.detach();
		tiempo.setValue(String.valueOf(game.getOpciones().getTiempoMaximo()));
	}

	private void setTurno() {
		goles.detach();
		tiempo.detach();
		turno.attach();
		turno.setValue(String.valueOf(game.getOpciones().getTurnos()));
	}

	@Override
	protected boolean async() {
		// Returning true makes SceneHandler build this scene on a background thread behind a
		// progress dialog the first time it is shown.
		return true;
	}

	@Override
	protected void update() {
		// Runs on every show. It sets the options to offline, re-selects the visible value
		// selector, then refreshes the mode label after the lock is released.
		game.getOpciones().setOffline();
		Engine.EngineLock immutableSceneDataLock = game.getActivity().getEngine().getEngineLock();
        immutableSceneDataLock.lock();
        if (game.getOpciones().isModoGoles()) {
        	setGoles();
        } else if (game.getOpciones().isModoTiempo()) {
        	setTiempo();
        } else
        	setTurno();
        immutableSceneDataLock.unlock();
        tipoJuego.setValue((String) game.getActivity().getText(game.getOpciones().getLabelModoJuego()));
	}
}
