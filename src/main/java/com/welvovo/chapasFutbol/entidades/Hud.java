/*
 * Builds and updates the match heads-up display. The constructor makes four Text labels and five
 * sprites drawn at alpha 0.8, plus a centred message sprite with one Text child. Score, turn and
 * time counters live here, and each change rewrites the score text and the text for the remaining
 * goals, turns or time. hideHud and showHud fade the five sprites between 0.8 and 0.5, and four
 * flags, set by the fade listeners, track whether a fade is running or done.
 */
package com.welvovo.chapasFutbol.entidades;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import android.content.res.Resources;

import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.R;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class Hud {
	/**
	 * Upper and lower ends of the fades; the upper value is also the resting alpha given to every
	 * element at construction.
	 */
	private static final float MAX_ALPHA_VALUE = 0.8f;
	private static final float MIN_ALPHA_VALUE = 0.5f;
	private Game game;
	public Text mRestText;
	public Text mScoreText;
	public Text mLocalLabel;
	public Text mVisitLabel;
	/**
	 * Counters shown by actualizaMarcador; iniciarMarcadores sets all three to zero.
	 */
	private int marcadorLocal = 0;
	private int marcadorVisitante = 0;
	private int turnos = 0;
	
	/**
	 * Keys looked up in the activity's shape map to get each sprite's texture region.
	 */
	public static final String SHAPE_HUD = "SHAPE_HUD";
	public static final int SHAPE_HUD_Y = 3;
	public static final int SHAPE_HUD_X = 3;
	public static final String SHAPE_LOGO_LOCAL = "SHAPE_LOGO_LOCAL";
	public static final int SHAPE_LOGO_LOCAL_X = 7;
	public static final int SHAPE_LOGO_LOCAL_Y = 98;
	public static final String SHAPE_LOGO_VISITANTE = "SHAPE_LOGO_VISITANTE";
	public static final int SHAPE_LOGO_VISITANTE_X = 87;
	public static final int SHAPE_LOGO_VISITANTE_Y = 98;
	public static final String SHAPE_MARCADOR = "SHAPE_MARCADOR";
	public static final int SHAPE_MARCADOR_X = 173;
	public static final int SHAPE_MARCADOR_Y = 98;
	public static final String SHAPE_TIEMPO = "SHAPE_TIEMPO";
	public static final int SHAPE_TIEMPO_X = 280;
	public static final int SHAPE_TIEMPO_Y = 98;
	
	/**
	 * HUD_WIDTH is halved with integer division to centre barraHud: 795 / 2 gives 397.
	 */
	public static final int HUD_HEIGHT = 77;
	public static final int HUD_WIDTH = 795;
	public static final int LOGO_LOCAL_WIDTH = 55;
	public static final int LOGO_LOCAL_HEIGHT = 47;
	public static final int LOGO_VISITANTE_WIDTH = 55;
	public static final int LOGO_VISITANTE_HEIGHT = 47;
	public static final int TIEMPO_WIDTH = 105;
	public static final int TIEMPO_HEIGHT = 47;
	public static final int MARCADOR_WIDTH = 76;
	public static final int MARCADOR_HEIGHT = 47;
	public static final int HUD_EN_PANTALLA_Y = 10;
	private static final int HUD_SHADOW_HEIGHT = 7;
	private static final float ALFA = MAX_ALPHA_VALUE;
	private Sprite logoLocalHud;
	private Sprite logoVisitanteHud;
	private Sprite marcadorHud;
	private Sprite tiempoHud;
	private Sprite barraHud;
	/**
	 * Time left in time mode. iniciarMarcadores loads it from the options and decrementaTiempo
	 * lowers it, with no lower bound.
	 */
	private int tiempo;
	private Sprite message;
	/**
	 * Only the modifier listeners write these flags. Each listener sets all four, so at most one
	 * is true after any callback.
	 */
	private boolean oculto = false;
	private boolean mostrado = false;
	private boolean ocultandose = false;
	private boolean mostrandose = false;
	/**
	 * Kept so showHud can register the same show instances again when the HUD is already shown or
	 * fading in.
	 */
	private AlphaModifier showModifier = null;
	private AlphaModifier[] showModifierCopies = null;
	private AlphaModifier hideModifier = null;
	/**
	 * AlphaModifier durations are in seconds, so each fade takes two seconds.
	 */
	private static final int MODIFIERS_DURATION = 2;

	
	public Hud(Game game) {
		this.game = game;
		mLocalLabel = new Text(74, 15, game.getActivity().getFontMap()
				.get("FONT_HUD"), "E. Local", "E. Local".length(),
				game.getActivity().getVertexBufferObjectManager());
		mLocalLabel.setBlendFunction(GL_SRC_ALPHA,
				GL_ONE_MINUS_SRC_ALPHA);
		mLocalLabel.setAlpha(ALFA);
		mVisitLabel = new Text(374, 15,
				game.getActivity().getFontMap()
						.get("FONT_HUD"), "E. Visitante",
						"E. Visitante".length(), game.getActivity()
						.getVertexBufferObjectManager());
		mVisitLabel.setBlendFunction(GL_SRC_ALPHA,
				GL_ONE_MINUS_SRC_ALPHA);
		mVisitLabel.setAlpha(ALFA);
		// The text is built with room for 7 characters, which is enough for scores such as "10 -
		// 10". It wraps and centres within the width of the score box.
		mScoreText = new Text(281, 15, game.getActivity().getFontMap()
				.get("FONT_HUD"), "0 - 0", 7, new TextOptions(AutoWrap.WORDS,
				MARCADOR_WIDTH, HorizontalAlign.CENTER, 0),
				game.getActivity().getVertexBufferObjectManager());
		mScoreText.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		mScoreText.setAlpha(ALFA);
		// This Text holds the remaining-value string, such as "T: 4" in turn mode. It also has
		// room for 7 characters.
		mRestText = new Text(
				667, 15,
				game.getActivity().getFontMap().get("FONT_HUD"), "3", 7,
				new TextOptions(AutoWrap.WORDS, 90, HorizontalAlign.CENTER, 0),
				game.getActivity().getVertexBufferObjectManager());
		mRestText.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		mRestText.setAlpha(ALFA);
		
		// Centres the bar horizontally. For example, a camera_width of 800 gives x = 400 - 397 =
		// 3.
		barraHud = new Sprite(
				(game.getActivity().getResources().getInteger(R.integer.camera_width) / 2)
						- (HUD_WIDTH / 2), HUD_EN_PANTALLA_Y,
				game.getActivity().getShapesMaps()
						.get(SHAPE_HUD), game.getActivity()
						.getVertexBufferObjectManager());
		barraHud.setAlpha(ALFA);

		logoLocalHud = new Sprite(
				10, 12, game.getActivity()
						.getShapesMaps().get(SHAPE_LOGO_LOCAL), game
						.getActivity().getVertexBufferObjectManager());
		logoLocalHud.setAlpha(ALFA);

		logoVisitanteHud = new Sprite(
				597, 12,
				game.getActivity().getShapesMaps()
						.get(SHAPE_LOGO_VISITANTE), game.getActivity()
						.getVertexBufferObjectManager());
		logoVisitanteHud.setAlpha(ALFA);

		marcadorHud = new Sprite(
				282, 12, game.getActivity()
						.getShapesMaps().get(SHAPE_MARCADOR), game
						.getActivity().getVertexBufferObjectManager());
		marcadorHud.setAlpha(ALFA);

		tiempoHud = new Sprite(
				667, 12, game.getActivity()
						.getShapesMaps().get(SHAPE_TIEMPO), game
						.getActivity().getVertexBufferObjectManager());
		tiempoHud.setAlpha(ALFA);
		
		// This must run after game is assigned, because initMessage reads the activity and camera
		// through it.
		initMessage();
	}

	/**
	 * Centres the message sprite in the camera using raw camera size. The child Text starts at x 0
	 * and wraps to the sprite's full width with centred alignment. Its y is set so a single line
	 * sits at mid-height, and it has room for 100 characters.
	 */
	private void initMessage() {
		ChapasFutbolActivity activity = game.getActivity();
		Camera cam = activity.getEngine().getCamera();
		ITextureRegion messageRegion = activity.getShapesMaps()
				.get("BG_CARTEL_SHAPE");
		final float messageX = (cam.getWidthRaw() - messageRegion.getWidth()) * 0.5f;
		final float messageY = (cam.getHeightRaw() - messageRegion
				.getHeight()) * 0.5f;
		message = new Sprite(messageX, messageY, messageRegion, activity
				.getVertexBufferObjectManager());
		TextOptions menTextOpt = new TextOptions(AutoWrap.WORDS, message.getWidth(), HorizontalAlign.CENTER, 0);
		IFont font = activity.getFontMap().get("FONT_OPTIONS");
		final float menTextX = 0;
		final float menTextY = (message.getHeight() - font.getLineHeight()) * 0.5f;
		final Text messageText = new Text(menTextX, menTextY, font, "", 100, menTextOpt, activity.getVertexBufferObjectManager());
		message.attachChild(messageText);
	}
	
	/**
	 * Always returns the same sprite. Each call overwrites the text of its first child, so
	 * getMessage depends on initMessage having attached the Text at index 0.
	 */
	public Sprite getMessage(int idMessage) {
		Resources res = game.getActivity().getResources();
		Text text = (Text)message.getChildByIndex(0);
		text.setText(res.getString(idMessage));
		return message;
	}

	/**
	 * Refreshes the display so that, in turn mode, the turns-left text drops by one.
	 */
	public void incrementaTurno() {
		turnos++;
		actualizaMarcador(marcadorLocal, marcadorVisitante);
	}

	public void incrementaMarcadorLocal() {
		marcadorLocal++;
		actualizaMarcador(marcadorLocal, marcadorVisitante);
	}

	public void incrementaMarcadorVisitante() {
		marcadorVisitante++;
		actualizaMarcador(marcadorLocal, marcadorVisitante);
	}

	public int getMarcadorLocal() {
		return marcadorLocal;
	}

	public Sprite getBarraHud() {
		return barraHud;
	}

	public Sprite getLogoLocalHud() {
		return logoLocalHud;
	}

	public Sprite getLogoVisitanteHud() {
		return logoVisitanteHud;
	}

	public Sprite getMarcadorHud() {
		return marcadorHud;
	}

	public Sprite getTiempoHud() {
		return tiempoHud;
	}

	/**
	 * The mode is checked in this order: time, then turns, then goals. Opciones always points at
	 * one of its three modes, so rest is always set. For example, with 6 turns in the options and
	 * turnos at 2, the text reads "T: 4". In goal mode the text shows the goal limit, not goals
	 * remaining.
	 */
	private void actualizaMarcador(int l, int v) {
		String hud = l + " - " + v;
		String rest = null;
		if (game.getOpciones().isModoTiempo()) {
			rest = "" + tiempo;
		} else {
			if (game.getOpciones().isModoTurnos()) {
				rest = "T: " + (game.getOpciones().getTurnos() - turnos);
			} else {
				if (game.getOpciones().isModoGoles()) {
					rest = "" + game.getOpciones().getGolesMax();
				}
			}
		}
		mScoreText.setText(hud);
		mRestText.setText(rest);
	}

	/**
	 * Call this at the start of a match, before decrementaTiempo, so tiempo starts from the
	 * configured maximum instead of zero.
	 */
	public void iniciarMarcadores() {
		marcadorLocal = 0;
		marcadorVisitante = 0;
		turnos = 0;
		tiempo = game.getOpciones().getTiempoMaximo();
		actualizaMarcador(marcadorLocal, marcadorVisitante);
	}

	public void decrementaTiempo() {
		tiempo--;
		actualizaMarcador(marcadorLocal, marcadorVisitante);
	}

	public int getMarcadorVisitante() {
		return marcadorVisitante;
	}

	public Text getmScoreText() {
		return mScoreText;
	}

	public Text getmRestText() {
		return mRestText;
	}

	public Text getmLocalLabel() {
		return mLocalLabel;
	}

	public Text getmVisitLabel() {
		return mVisitLabel;
	}

	public int getTurnos() {
		return turnos;
	}

	public Game getGame() {
		return game;
	}
	
	public int getTiempo() {
		return tiempo;
	}
	
	/**
	 * Does nothing while a hide is running or after it has finished. Clearing the modifiers first
	 * stops any show fade in progress. Dropping showModifier makes the next showHud build a fresh
	 * fade. The AlphaModifier starts from 0.8, so the alpha jumps to 0.8 before fading to 0.5.
	 */
	public synchronized void hideHud() {
		if (!ocultandose && !oculto) {
			barraHud.clearEntityModifiers();
			logoLocalHud.clearEntityModifiers();
			logoVisitanteHud.clearEntityModifiers();
			marcadorHud.clearEntityModifiers();
			tiempoHud.clearEntityModifiers();
			showModifier = null;
			// Each sprite runs its own copy of the modifier, so the listener fires once per sprite
			// and sets the same flags each time.
			hideModifier = new AlphaModifier(MODIFIERS_DURATION, MAX_ALPHA_VALUE, MIN_ALPHA_VALUE, new IEntityModifier.IEntityModifierListener() {
		
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					mostrandose = false;
					mostrado = false;
					ocultandose = true;
					oculto = false;
				}
		
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					mostrandose = false;
					mostrado = false;
					oculto = true;
					ocultandose = false;
				}
			});
			if (hideModifier != null) {
				synchronized (hideModifier) {
					barraHud.registerEntityModifier(hideModifier);
					logoLocalHud.registerEntityModifier(hideModifier.deepCopy());
					logoVisitanteHud.registerEntityModifier(hideModifier.deepCopy());
					marcadorHud.registerEntityModifier(hideModifier.deepCopy());
					tiempoHud.registerEntityModifier(hideModifier.deepCopy());
				}
			}
		}
	}
	
	/**
	 * Always clears current fades and drops the hide modifier. A new show fade from 0.5 to 0.8 is
	 * built only when the HUD is neither shown nor fading in.
	 */
	public synchronized void showHud() {
		barraHud.clearEntityModifiers();
		logoLocalHud.clearEntityModifiers();
		logoVisitanteHud.clearEntityModifiers();
		marcadorHud.clearEntityModifiers();
		tiempoHud.clearEntityModifiers();
		hideModifier = null;
		if (!mostrado && !mostrandose) {
			showModifier = new AlphaModifier(MODIFIERS_DURATION, MIN_ALPHA_VALUE, MAX_ALPHA_VALUE,
				new IEntityModifier.IEntityModifierListener() {
	
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						mostrandose = true;
						mostrado = false;
						oculto = false;
						ocultandose = false;
					}
	
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
						mostrandose = false;
						mostrado = true;
						oculto = false;
						ocultandose = false;
					}
				});
			// Each sprite needs its own copy so it keeps its own elapsed time; barraHud runs the
			// original. The copies are made only together with a new showModifier, so the two
			// always match.
			showModifierCopies = new AlphaModifier[] { showModifier.deepCopy(), showModifier.deepCopy(),
					showModifier.deepCopy(), showModifier.deepCopy() };
		}
		// When the HUD is already shown or fading in, the earlier showModifier and its copies are
		// registered again after being cleared above.
		if (showModifier != null) {
			synchronized (showModifier) {
				barraHud.registerEntityModifier(showModifier);
				logoLocalHud.registerEntityModifier(showModifierCopies[0]);
				logoVisitanteHud.registerEntityModifier(showModifierCopies[1]);
				marcadorHud.registerEntityModifier(showModifierCopies[2]);
				tiempoHud.registerEntityModifier(showModifierCopies[3]);
			}
		}
	}
}
