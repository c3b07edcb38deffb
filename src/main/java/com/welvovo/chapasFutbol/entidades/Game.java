package com.welvovo.chapasFutbol.entidades;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.graphics.Rect;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.actions.CartelAction;
import com.welvovo.chapasFutbol.camera.CameraHandler;
import com.welvovo.chapasFutbol.camera.ScrollHandler;
import com.welvovo.chapasFutbol.camera.ZoomHandler;
import com.welvovo.chapasFutbol.menu.ContextualGameMenu;
import com.welvovo.chapasFutbol.menu.EndGameMenu;
import com.welvovo.chapasFutbol.menu.ExitGameMenu;
import com.welvovo.chapasFutbol.menu.ExitOnlineMenu;
import com.welvovo.chapasFutbol.multiplayer.Multiplayer;
import com.welvovo.chapasFutbol.multiplayer.ServerUtilities;
import com.welvovo.chapasFutbol.multiplayer.mensajes.AckLoginMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.BaseMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.MatchMessage;
import com.welvovo.chapasFutbol.resources.Resources;
import com.welvovo.chapasFutbol.scene.GameScene;
import com.welvovo.chapasFutbol.scene.SceneHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.call.Callback;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.json.JSONException;

/**
 * Encapsula los listeners y la lógica del juego.
 */
public class Game implements IOnSceneTouchListener, IUpdateHandler {

	/**
	 * CONSTANTES
	 */
	public static final String BG_CARTEL_SHAPE = "BG_CARTEL_SHAPE";
	public static final String BOTON_ANTERIOR_SHAPE = "BOTON_ANTERIOR_SHAPE";
	public static final String BOTON_SIGUIENTE_SHAPE = "BOTON_SIGUIENTE_SHAPE";
	public static final String HALO_SHAPE = "HALO_SHAPE";
	public static final String CHAPA_LOCAL_SHAPE = "CHAPA_LOCAL_SHAPE";
	public static final String CHAPA_SHADOW_SHAPE = "CHAPA_SHADOW_SHAPE";
	public static final String CHAPA_VISITANTE_SHAPE = "CHAPA_VISITANTE_SHAPE";
	public static final String BALON_SHAPE = "BALON_SHAPE";
	public static final String BALON_SHADOW_SHAPE = "BALON_SHADOW_SHAPE";
	public static final String CAMPO_SHAPE = "CAMPO_SHAPE";
	public static final String OPTIONS_PLUS_SHAPE = "OPTIONS_PLUS_SHAPE";
	public static final String OPTIONS_MINUS_SHAPE = "OPTIONS_MINUS_SHAPE";
	public static final String OPTIONS_VALUE_SHAPE = "OPTIONS_VALUE_SHAPE";
	public static final String OPTIONS_BACKGROUND_SHAPE = "OPTIONS_BACKGROUND_SHAPE";
	public static final String PRINCIPAL_BACKGROUND_SHAPE = "PRINCIPAL_BACKGROUND_SHAPE";

	public static final String MENSAJE_KICKOFF = "KICKOFF"; // Mensaje saque
																// inicial
	public static final String MENSAJE_FIN_PARTIDO = "FIN_PARTIDO"; // Mensaje
																		// final
																		// partido
	public static final String MENSAJE_GOL = "GOL"; // Mensaje gol

	public static int NUM_CHAPAS_EQUIPO = 5;

	/**
	 * Rectangles from left, top, right, bottom in scene pixels. The first covers the area past the
	 * right edge of the pitch and the second the area past the left edge.
	 */
	public static final Rect[] AREAS_GOL = { new Rect(1250, 0, 1780, 800),
			new Rect(-500, 0, 30, 800) };

	/**
	 * Walls collide with the ball and the caps.
	 */
	static final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(
			0, 1f, 0.5f, false, CFSprite.CAT_MURO, CFSprite.MASK_MURO, (short) 0);
	/**
	 * Goal mouths collide only with the caps, so the ball passes through the goal opening.
	 */
	static final FixtureDef goalFixtureDef = PhysicsFactory.createFixtureDef(
			0, 1f, 0.5f, false, CFSprite.CAT_PORTERIA, CFSprite.MASK_PORTERIA, (short) 0);

	private static final float VALOR_REBOTE_CHAPA = 2f;
	private static final float VALOR_REBOTE_PELOTA = 1.7f;

	/**
	 * Atributos privados
	 */
	private ChapasFutbolActivity activity;
	private Multiplayer multiplayer;

	private SceneHandler sceneHandler;
	public CameraHandler cameraHandler; // encapsula las operaciones de cámara
	private ZoomHandler zoomHandler; // ajustes zoom de la cámara
	private ScrollHandler scrollHandler; // ajustes scroll de cámara

	private static StateGame estado = new StateGame(); // contiene el estado
														// actual del juego

	private boolean turnoLocal = true; // si el turno corresponde al equipo
										// local

	private TiradorChapa tiradorChapa; // encapsulador entidades del dibujado de
										// fuerza

	private boolean arrastrandoChapa = false; // indica si el jugador está o no
												// arrastrando la chapa para el
												// disparo
	private Chapa chapaPulsada = null; // chapa actual seleccionada

	/*
	 * Chapas y Pelota
	 */
	private List<Chapa> chapas = new ArrayList<Chapa>(); // listado de chapas
	private List<Halo> halos = new ArrayList<Halo>(); // listado de halos
	private Pelota pelota; // pelota
	private Campo campo; // sprite del campo
	private static HUD hudCamara; // indicadores visuales del juego
	private static Hud hud; // encapsulador de objetos del HUD

	// Textos del juego
	public Text mGolText;

	// Menús PopUp
	public MenuScene sceneMenuContextual; // menú contextual de la partida
	private MenuScene mExitGame; // menú salir de la partida
	private MenuScene mExitOnline; // menú que avisa de lo cerrado del partido
									// online
	private EndGameMenu mEndGame; // menú al finalizar el partido

	/*
	 * Física
	 */
	private PhysicsWorld physicsWorld; // mundo físico

	private Text textoParaContinuar;

	Opciones opciones = new Opciones(); // objeto de opciones, encapsula las
										// opciones del juego

	/**
	 * CONTRUCTOR
	 * 
	 * @param activity
	 *            referencia a la activity del juego
	 */
	public Game(ChapasFutbolActivity activity) {
		super();
		this.activity = activity;
		this.sceneHandler = new SceneHandler(this);
		this.cameraHandler = new CameraHandler(this);
		this.zoomHandler = new ZoomHandler(
				(ZoomCamera) this.activity.getEngine().getCamera(), activity);
		this.scrollHandler = new ScrollHandler(
				(ZoomCamera) this.activity.getEngine().getCamera());
	}

	/**
	 * Genera las escenas del juego así como los listeners correspondientes
	 */
	public void iniciaSpritesJuego() {

		/*
		 * Gravedad
		 */
		final Vector2 gravity = new Vector2(0, 0);

		// 30 fixed steps per second, with 3 velocity and 2 position iterations. Gravity is zero
		// because the pitch is seen from above.
		this.physicsWorld = new FixedStepPhysicsWorld(30, gravity, true, 3, 2);

		/**
		 * Listener gestiona las colisiones físicas entre los objetos
		 */
		this.physicsWorld.setContactListener(new ContactListener() {

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

			@Override
			public void endContact(Contact contact) {
			}

			/**
			 * Gestiona el sonido cuando dos objetos entran en contacto
			 */
			@Override
			public void beginContact(Contact contact) {

				// Si chocan dos chapas se oye el sonido de chapas, en otro
				// caso el de disparo
				if (!contact.getFixtureA().equals(goalFixtureDef)
						&& !contact.getFixtureB().equals(goalFixtureDef)
						&& Chapa.CHAPA_USER_DATA.equals(contact.getFixtureA()
								.getBody().getUserData())
						&& Chapa.CHAPA_USER_DATA.equals(contact.getFixtureB()
								.getBody().getUserData())) {
					activity.getSoundHandler().playFx("SOUND_CHAPAS");

				} else {
					activity.getSoundHandler().playFx("SOUND_CHUTE");
				}

			}
		});

		// Tirador de las chapas encapsulado en una clase
		this.tiradorChapa = new TiradorChapa(this);

		// Hud
		this.hud = new Hud(this);
		this.hudCamara = new HUD();

		// The HUD gets the same layers as the game scene, so that the score, message and shooter
		// button layers can be reached by index.
		for (int i = 0; i < GameScene.LAYER_COUNT; i++) {
			this.hudCamara.attachChild(new Entity());
		}

		/*
		 * Crea las paredes y porterías
		 */
		iniciaBordes();
		/**
		 * Dibujamos el campo de fútbol
		 */
		int campoX = -(activity.getResources().getInteger(
				R.integer.camera_margin_x));
		int campoY = -(activity.getResources().getInteger(
				R.integer.camera_margin_y));
		campo = new Campo(campoX, campoY,
				activity.getShapesMaps().get(CAMPO_SHAPE), activity
						.getVertexBufferObjectManager());
		// Dimensionamos el campo de fútbol para que encaje en el tamaño del
		// juego jugable
		campo.setWidth((activity.getResources().getInteger(
				R.integer.camera_margin_x) * 2)
				+ activity.getResources().getInteger(R.integer.game_place_width));
		campo.setHeight((activity.getResources().getInteger(
				R.integer.camera_margin_y) * 2)
				+ activity.getResources().getInteger(
						R.integer.game_place_height));
		sceneHandler.getGame().attachChild(GameScene.LAYER_CAMPO, campo);

		// Centres the line sprite on the playable area. With a width of 1280 and an image 1000
		// wide, X = 640 - 500 = 140.
		float lineasX = (activity.getResources().getInteger(
				R.integer.game_place_width) / 2)
				- (Resources.graphicResources
						.get("ATLAS_LINEAS_CAMPO").getResources()
						.get("SHAPE_GROUND_LINES").getWidth() / 2);
		float lineasY = (activity.getResources().getInteger(
				R.integer.game_place_height) / 2)
				- (Resources.graphicResources
						.get("ATLAS_LINEAS_CAMPO").getResources()
						.get("SHAPE_GROUND_LINES").getHeight() / 2);
		Sprite lineasCampo = new Sprite(lineasX, lineasY, activity
				.getShapesMaps().get("SHAPE_GROUND_LINES"), activity
				.getVertexBufferObjectManager());
		sceneHandler.getGame().attachChild(GameScene.LAYER_CAMPO, lineasCampo);

		/*
		 * Creamos las chapas del equipo local
		 */
		int counter = 0;
		Chapa c = null;

		Sprite sombra = null;
		// chapPosIni holds pairs in the order x, y. An even index starts a cap and the next odd
		// index sets its Y and adds it to the list. An odd-length array leaves the last cap
		// unadded.
		for (int x : activity.getResources().getIntArray(R.array.chapPosIni)) {
			if ((counter % 2) == 0) {
				// The Y passed here is provisional; the next array element replaces it.
				// Subtracting 33 turns the centre coordinate into the sprite's top-left corner.
				c = new ChapaLocal(x - 33, x - 33, activity.getShapesMaps()
						.get("SHAPE_CHAPA_LOCAL"), activity
						.getVertexBufferObjectManager(), this,
						VALOR_REBOTE_CHAPA);
				float sombraX = c.getX()
						+ activity.getResources().getInteger(
								R.integer.sombra_x_offset);
				float sombraY = c.getY()
						+ activity.getResources().getInteger(
								R.integer.sombra_y_offset);

				sombra = new Sprite(sombraX, sombraY, activity.getShapesMaps()
						.get("SHAPE_SOMBRA_CHAPA"), activity
						.getVertexBufferObjectManager());
				c.setSombra(sombra);

			} else {
				// Only Y changes, so the shadow keeps the X offset set at creation and only needs
				// its Y recomputed.
				c.setY(x - 33);
				sombra.setY(c.getY()
						+ activity.getResources().getInteger(
								R.integer.sombra_y_offset));
				chapas.add(c);
			}
			counter++;
		}

		counter = 0;
		/*
		 * Creamos las chapas del equipo visitante
		 */
		for (int x : activity.getResources().getIntArray(R.array.chapPosIni)) {
			if ((counter % 2) == 0) {
				// Away caps mirror the home positions through the centre of the playable area.
				// With a width of 1280 and x = 200, the sprite X is 1280 - 200 - 33 = 1047.
				c = new ChapaVisitante(activity.getResources().getInteger(
						R.integer.game_place_width)
						- x - 33, activity.getResources().getInteger(
						R.integer.game_place_height)
						- x - 33, activity.getShapesMaps().get(
						"SHAPE_CHAPA_VISITANTE"), activity
						.getVertexBufferObjectManager(), this,
						VALOR_REBOTE_CHAPA);

				float sombraX = c.getX()
						+ activity.getResources().getInteger(
								R.integer.sombra_x_offset);
				float sombraY = c.getY()
						+ activity.getResources().getInteger(
								R.integer.sombra_y_offset);
				sombra = new Sprite(sombraX, sombraY, activity.getShapesMaps()
						.get("SHAPE_SOMBRA_CHAPA"), activity
						.getVertexBufferObjectManager());
				c.setSombra(sombra);

			} else {
				c.setY(activity.getResources().getInteger(
						R.integer.game_place_height)
						- x - 33);
				sombra.setY(c.getY()
						+ activity.getResources().getInteger(
								R.integer.sombra_y_offset));
				chapas.add(c);
			}

			counter++;
		}

		/**
		 * Atachamos las chapas y sombras al juego
		 */

		for (Chapa chapa : chapas) {
			// Shadows go on a layer below the caps, so a shadow is always drawn under every cap.
			sceneHandler.getGame().attachChild(GameScene.LAYER_CHAPAS, chapa);
			sceneHandler.getGame().attachChild(GameScene.LAYER_SHADOWS, chapa.getSombra());

			// registramos la chapa en el mundo físico
			this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(
					chapa, chapa.getBody(), true, true));
		}

		// In single-player, or for the client that owns the opening turn, this makes the caps
		// touchable from the start.
		registrarChapasListeners();

		/*
		 * Creamos la pelota y la sombra
		 */

		pelota = new Pelota(
				(activity.getResources().getInteger(R.integer.game_place_width) / 2) - 22,
				(activity.getResources().getInteger(R.integer.game_place_height) / 2) - 22,
				activity.getShapesMaps().get("SHAPE_BALON"), activity
						.getVertexBufferObjectManager(), this,
				VALOR_REBOTE_PELOTA);

		float sombraX = pelota.getX()
				+ activity.getResources().getInteger(
						R.integer.sombra_x_offset);
		float sombraY = pelota.getY()
				+ activity.getResources().getInteger(
						R.integer.sombra_y_offset);

		Sprite sShadow = new Sprite(sombraX, sombraY, activity
				.getShapesMaps().get("SHAPE_SOMBRA_BALON"), activity
				.getVertexBufferObjectManager());
		// Adjuntamos la sombra a la pelota
		pelota.setSombra(sShadow);

		// registramos la pelota en el mundo físico
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(pelota,
				pelota.getBody(), true, true));

		// Atachamos la pelota y la sombra al juego
		sceneHandler.getGame().attachChild(GameScene.LAYER_PELOTA, pelota);
		sceneHandler.getGame().attachChild(GameScene.LAYER_SHADOWS, pelota.getSombra());

		/*
		 * Cargamos los recursos del HUD
		 */

		Sprite barraHud = hud.getBarraHud();
		barraHud.attachChild(hud.getLogoLocalHud()); // Logo equipo local
		barraHud.attachChild(hud.getLogoVisitanteHud()); // Logo equipo
															// visitante
		barraHud.attachChild(hud.getMarcadorHud()); // sprite del marcador
		barraHud.attachChild(hud.getTiempoHud()); // Indicador de tiempo
		barraHud.attachChild(hud.getmScoreText()); // Texto con el marcador
		barraHud.attachChild(hud.getmRestText()); // Texto con los enemigos por
													// equipo
		barraHud.attachChild(hud.getmLocalLabel()); // Texto equipo local
		barraHud.attachChild(hud.getmVisitLabel()); // Texto equipo visitante
		// The score bar lies beneath the messages and the shooter buttons.
		hudCamara.getChildByIndex(GameScene.LAYER_SCORE).attachChild(barraHud);

		/*
		 * Fin carga recursos del HUD
		 */

		/*
		 * Texto por defecto para los mensajes
		 */
		mGolText = new Text(0, 0, activity.getFontMap().get(
				"FONT_DEFAULT"), "Gol !!!",
				new TextOptions(HorizontalAlign.CENTER),
				activity.getVertexBufferObjectManager());
		mGolText.setPosition((activity.getEngine().getCamera().getWidth() - mGolText
				.getWidth()) * 0.5f,
				(activity.getEngine().getCamera().getHeight() - mGolText
						.getHeight()) * 0.5f);
		/*
		 * Registramos el efecto del mensaje de GOL
		 */
		mGolText.registerEntityModifier(new ScaleModifier(3, 0.1f, 2));

		// Creamos las porterías
		ITextureRegion tr = activity.getShapesMaps().get("GOAL_SHAPE");
		Sprite golLocal = new Sprite(-59, 243, tr, activity
				.getVertexBufferObjectManager()); // local
		Sprite golVisit = new Sprite(1255, 243, tr, activity
				.getVertexBufferObjectManager()); // visitante
		golVisit.setFlipped(true, false); // invertimos la sprite para alinearla
											// con la escena de juego

		// Las anexamos.
		sceneHandler.getGame().attachChild(GameScene.LAYER_PORTERIAS, golLocal);
		sceneHandler.getGame().attachChild(GameScene.LAYER_PORTERIAS, golVisit);

		// A one-second repeating tick. It only counts down while play is active and the match is
		// in time mode, so pauses for goals do not use up time.
		sceneHandler.getGame().registerUpdateHandler(
				new TimerHandler(1f, true, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (estado.isJuegoActivo()) {
							if (opciones.isModoTiempo()) {

								// decrementamos el tiempo restante
								hud.decrementaTiempo();

								if (isFinJuego()) {
									mostrarMensaje(MENSAJE_FIN_PARTIDO);
									Game.this.finalizarJuego();
								}
							}
						}
					}
				}));

		sceneHandler.getGame().registerUpdateHandler(this.getPhysicsWorld());
		sceneHandler.getGame().registerUpdateHandler(this);
		sceneHandler.getGame().setOnSceneTouchListener(this);

		hud.iniciarMarcadores();

	}

	/**
	 * Lanza un temprizador para mostrar un mensaje
	 * 
	 * @param mostrarSegundos
	 *            segundos que se muestra el mensaje
	 * @param callback
	 *            acción asociada
	 */
	private void temporizadorMensaje(float mostrarSegundos,
			final Callback<String> callback) {
		// A one-shot timer. It unregisters itself, clears the HUD messages and then runs the
		// optional callback. Messages shown at the same moment are all removed by whichever timer
		// fires first.
		TimerHandler temporizador = new TimerHandler(
				mostrarSegundos, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						sceneHandler.getGame().unregisterUpdateHandler(
								pTimerHandler);
						activity.getEngine().unregisterUpdateHandler(pTimerHandler);
						Game.this.ocultaMensajes();

						if (callback != null) {
							callback.onCallback(null);
						}
					}
				});
		// While waiting for a rival the game scene is not updated, so the engine runs the timer.
		if (sceneHandler.isWaitingMultiplayer()) {
			activity.getEngine().registerUpdateHandler(temporizador);
		} else {
			sceneHandler.getGame().registerUpdateHandler(temporizador);
		}
	}

	/**
	 * Creamos los bordes
	 */
	private void iniciaBordes() {

		/*
		 * Creamos los rectangulos que rodean el campo
		 */
		// borde inferior
		Rectangle ground = new Rectangle(0, (activity.getResources()
				.getInteger(R.integer.game_place_height) - 2), activity
				.getResources().getInteger(R.integer.game_place_width), 2,
				activity.getVertexBufferObjectManager());

		// borde superior
		Rectangle roof = new Rectangle(0, 0, activity.getResources().getInteger(
				R.integer.game_place_width), 2, activity
				.getVertexBufferObjectManager());

		// borde izquierdo superior
		Rectangle leftUp = new Rectangle(0, 0, 2, 286, activity
				.getVertexBufferObjectManager());

		// borde izquierdo inferior
		Rectangle leftDown = new Rectangle(0, 487, 2,
				(activity.getResources().getInteger(
						R.integer.game_place_height) - 487), activity
						.getVertexBufferObjectManager());

		// portería izquierda
		Rectangle leftGoal = new Rectangle(0, 286, 2, 201, activity
				.getVertexBufferObjectManager());

		// borde derecho superior
		Rectangle rightUp = new Rectangle(activity.getResources().getInteger(
				R.integer.game_place_width) - 2, 0, 2, 286, activity
				.getVertexBufferObjectManager());

		// borde derecho inferior
		Rectangle rightDown = new Rectangle(activity.getResources().getInteger(
				R.integer.game_place_width) - 2, 487, 2,
				(activity.getResources().getInteger(
						R.integer.game_place_height) - 487), activity
						.getVertexBufferObjectManager());

		// portería derecha
		Rectangle rightGoal = new Rectangle(activity.getResources().getInteger(
				R.integer.game_place_width) - 2, 286, 2, 201, activity
				.getVertexBufferObjectManager());

		PhysicsFactory.createBoxBody(this.physicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

		PhysicsFactory.createBoxBody(this.physicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.physicsWorld, leftUp,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.physicsWorld, leftDown,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.physicsWorld, leftGoal,
				BodyDef.BodyType.StaticBody, goalFixtureDef);

		PhysicsFactory.createBoxBody(this.physicsWorld, rightUp,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.physicsWorld, rightDown,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.physicsWorld, rightGoal,
				BodyDef.BodyType.StaticBody, goalFixtureDef);

	}

	/**
	 * Indica si el turno corresponde al equipo local
	 * 
	 * @return si este turno corresponde al equipo local
	 */
	public boolean isTurnoLocal() {
		return turnoLocal;
	}

	/**
	 * Indica si el turno corresponde al equipo visitante
	 * 
	 * @return si este turno corresponde al equipo visitante
	 */
	public boolean isTurnoVisitante() {
		return !turnoLocal;
	}

	/**
	 * Invierte el turno actual
	 */
	public void cambiaTurno() {
		hud.incrementaTurno();
		turnoLocal = !turnoLocal;
	}

	/**
	 * Obtiene el mundo físico de las instancias de juego
	 * 
	 * @return mundo físico del juego
	 */
	public PhysicsWorld getPhysicsWorld() {
		return physicsWorld;
	}

	/**
	 * Recoloca todos los recursos del juego en sus posiciones originales
	 */
	private void inicializaRecursos() {

		// Box2D works in metres, so pixel positions are divided by PIXEL_TO_METER_RATIO_DEFAULT.
		// The body is positioned by its centre, and its velocities are cleared so no motion
		// carries over.
		pelota.getBody().setTransform(
				((activity.getResources()
						.getInteger(R.integer.game_place_width) / 2) / PIXEL_TO_METER_RATIO_DEFAULT),
				((activity.getResources().getInteger(
						R.integer.game_place_height) / 2) / PIXEL_TO_METER_RATIO_DEFAULT),
				0.0f);
		pelota.getBody().setLinearVelocity(new Vector2());
		pelota.getBody().setAngularVelocity(0);

		// chapas holds all home caps first and then all away caps, each group in chapPosIni order.
		// Separate counters map each cap back to its own x, y pair.
		int indLocal = 0;
		int indVisitante = 0;
		int pX;
		int pY;

		for (Chapa chapa : chapas) {

			if (chapa instanceof ChapaLocal) {
				// The array is re-read on every access; index 2n is X and 2n+1 is Y for the n-th
				// cap of the team.
				pX = activity.getResources().getIntArray(R.array.chapPosIni)[indLocal * 2];
				pY = activity.getResources().getIntArray(R.array.chapPosIni)[indLocal++ * 2
						+ 1];
			} else {
				pX = activity.getResources().getInteger(
						R.integer.game_place_width)
						- activity.getResources().getIntArray(
								R.array.chapPosIni)[indVisitante * 2];
				pY = activity.getResources().getInteger(
						R.integer.game_place_height)
						- activity.getResources().getIntArray(
								R.array.chapPosIni)[indVisitante++ * 2 + 1];
			}
			// The body goes at the centre, while the sprite is moved to centre - 33 so it matches
			// at once without waiting for the next physics step.
			chapa.getBody().setTransform(pX / PIXEL_TO_METER_RATIO_DEFAULT,
					pY / PIXEL_TO_METER_RATIO_DEFAULT, 0.0f);
			chapa.getBody().setLinearVelocity(new Vector2());
			chapa.getBody().setAngularVelocity(0);
			chapa.setX(pX - 33);
			chapa.setY(pY - 33);
		}
	}

	/**
	 * Coloca halos debajo de las chapas del equipo que tiene el turno
	 */
	public void colocaHalos() {

		halos = new ArrayList<Halo>(); // lista de halos

		/**
		 * Efecto de los halos
		 */
		LoopEntityModifier entityModifierHalo = new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {

					}

				}, 2, new LoopEntityModifier.ILoopEntityModifierListener() {
					@Override
					public void onLoopStarted(
							LoopModifier<IEntity> pLoopModifier,
							int pLoopNumber, int pLoopCount) {
					}

					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopModifier,
							int pLoopNumber, int pLoopCount) {
					}
				}, new SequenceEntityModifier(new ScaleModifier(1.5f, 1.0f,
						1.5f), new ScaleModifier(1.0f, 1.5f, 1.0f)));

		for (Chapa chapa : chapas) {

			if (isTurnoLocal()) {
				if (chapa instanceof ChapaLocal) {
					// Converts the body centre from metres to pixels and moves back 52 - 1 px so
					// the halo is centred under the cap.
					halos.add(new Halo((int) (((chapa.getBody().getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT)
							- 52 + 1)),
							(int) ((chapa.getBody().getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT)
									- 52 + 1), activity
									.getShapesMaps().get(HALO_SHAPE),
							activity.getVertexBufferObjectManager()));
				}
			} else {
				if (chapa instanceof ChapaVisitante) {
					halos.add(new Halo((int) (((chapa.getBody().getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT)
							- 52 + 1)),
							(int) ((chapa.getBody().getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT)
									- 52 + 1), activity
									.getShapesMaps().get(HALO_SHAPE),
							activity.getVertexBufferObjectManager()));
				}
			}
		}

		for (Halo h : halos) {
			h.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Each halo runs its own copy of the modifier.
			h.registerEntityModifier(entityModifierHalo.deepCopy());
			h.setAlpha(0.7f);
			sceneHandler.getGame().attachChild(GameScene.LAYER_HALOS, h);
		}

	}

	/**
	 * Método invocando cuando marca el equipo local
	 */
	public void golLocal() {
		// Comprobamos si hay multijugador y es el turno/equipo apropiado
		if (!opciones.isMultiplayer()
				|| (multiplayer.isLocal() && isTurnoVisitante())
				|| (multiplayer.isVisitante() && isTurnoLocal())) {

			if (opciones.isMultiplayer()) {
				ServerUtilities.callGoal(multiplayer.getOrderMessage(),
						multiplayer.getIdMatch(), multiplayer.getIdClient(),
						BaseMessage.LOCAL_TEAM, new Callback<Exception>() {

							@Override
							public void onCallback(Exception pCallbackValue) {
								Game.this.onMultiplayerError(pCallbackValue);
							}
						});
			}

			// Pasamos el turno al equipo visitante
			turnoLocal = false;

			// Aumentamos y actualizamos el marcador
			if (estado.isJuegoActivo()) {
				hud.incrementaMarcadorLocal();
			}
			gol();
		}
	}

	/**
	 * Método invocado cuando marca el equipo visitante
	 */
	public void golVisitante() {
		// Comprobamos si hay multijugador
		if (!opciones.isMultiplayer()
				|| (multiplayer.isLocal() && isTurnoVisitante())
				|| (multiplayer.isVisitante() && isTurnoLocal())) {

			if (opciones.isMultiplayer()) {
				ServerUtilities.callGoal(multiplayer.getOrderMessage(),
						multiplayer.getIdMatch(), multiplayer.getIdClient(),
						BaseMessage.VISIT_TEAM, new Callback<Exception>() {

							@Override
							public void onCallback(Exception pCallbackValue) {
								Game.this.onMultiplayerError(pCallbackValue);
							}
						});
			}

			// Pasamos el turno al rival
			turnoLocal = true;

			// Aumentamos el marcador del rival
			if (estado.isJuegoActivo()) {
				hud.incrementaMarcadorVisitante();
			}

			gol();
		}
	}

	/**
	 * Applies a goal reported by the opponent, with the same turn and score rules as golLocal and
	 * golVisitante but without notifying the server. Any value other than LOCAL_TEAM counts as
	 * an away goal.
	 */
	public void onRemoteGoal(String team) {
		if (team.equals(BaseMessage.LOCAL_TEAM)) {

			turnoLocal = false;
			if (estado.isJuegoActivo()) {
				hud.incrementaMarcadorLocal();
			}
		} else {

			turnoLocal = true;
			if (estado.isJuegoActivo()) {
				hud.incrementaMarcadorVisitante();
			}
		}
		gol();
	}

	/**
	 * Tareas a realizar cuando se marca
	 */
	public void gol() {

		// Paramos el juego
		estado.pararJuego();

		// In goal mode the match can end only at the moment a goal is scored; the other modes are
		// checked in the timer and in onUpdate.
		if (opciones.isModoGoles() && isFinJuego()) {
			// Mostramos el mensaje de fin de juego
			mostrarMensaje(MENSAJE_FIN_PARTIDO);

			finalizarJuego();
		} else {
			/*
			 * Muestra el gol
			 */
			mostrarMensaje(MENSAJE_GOL);
		}

	}

	/**
	 * Llamado cuando finaliza el juego
	 */
	public void finalizarJuego() {
		// Notifies the server and stops the network client before the state changes to finished.
		if (opciones.isMultiplayer()) {
			ServerUtilities.callEndMatch(multiplayer.getOrderMessage(),
					multiplayer.getIdMatch());
			multiplayer.resetAndStop();
		}

		// Pasamos el estado del juego a FINALIZADO
		estado.finalizaJuego();

		Debug.d("Fin del partido. Equipo ganador:" + getEquipoGanador());

		// Clears the game's and the HUD's touch areas so no more shots or button presses can
		// happen after the final whistle.
		clearGameTouchAreas();

		clearHudTouchAreas();

	}

	/**
	 * Returns the localized text for the winner; equal scores count as a draw.
	 */
	public String getEquipoGanador() {
		String quienGana;
		if (hud.getMarcadorLocal() == hud.getMarcadorVisitante()) {
			quienGana = (String) activity.getText(R.string.tWinDraw);
		} else {
			if (hud.getMarcadorLocal() < hud.getMarcadorVisitante()) {
				quienGana = (String) activity.getText(R.string.tWinVisitant);
			} else {
				quienGana = (String) activity.getText(R.string.tWinLocal);
			}
		}

		return quienGana;
	}

	/**
	 * Indica si ha finalizado el juego
	 * 
	 * @return si ha finalizado el juego
	 */
	private boolean isFinJuego() {
		boolean retorno = true;

		if (opciones.isModoGoles()) {
			if (hud.getMarcadorLocal() + hud.getMarcadorVisitante() >= opciones
					.getGolesMax()) {
				retorno = true;
			} else {
				retorno = false;
			}
		} else if (opciones.isModoTurnos()) {
			if (hud.getTurnos() >= opciones.getTurnos()) {
				retorno = true;
			} else {
				retorno = false;
			}
		} else if (opciones.isModoTiempo()) {
			if (hud.getTiempo() > 0) {
				retorno = false;
			} else {
				retorno = true;
			}
		} else {
			retorno = false;
		}

		return retorno;
	}

	/**
	 * Muestra un mensaje en función del tipo
	 * 
	 * @param tipo
	 *            Tipo del mensaje a mostrar
	 */
	private void mostrarMensaje(final String tipo) {

		// The goal animation lives in the HUD message layer. Nothing here sets a timer to remove
		// it; it goes only when ocultaMensajes clears that layer.
		if (tipo.equals(MENSAJE_GOL)) {

			// registramos el sonido de gol
			activity.getSoundHandler().playFx("SOUND_GOL");

			// Mostramos el sprite de fondo
			final Sprite bgGol = new Sprite(0, 0, activity.getShapesMaps().get(
					"BG_GOAL_SHAPE"), activity.getVertexBufferObjectManager());

			LoopEntityModifier entityModifierFondo = new LoopEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
						}

					}, 1, new LoopEntityModifier.ILoopEntityModifierListener() {
						@Override
						public void onLoopStarted(
								LoopModifier<IEntity> pLoopModifier,
								int pLoopNumber, int pLoopCount) {
						}

						@Override
						public void onLoopFinished(
								LoopModifier<IEntity> pLoopModifier,
								int pLoopNumber, int pLoopCount) {
						}
					}, new SequenceEntityModifier(new ScaleModifier(0.2f, 1.0f,
							1.5f), new ScaleModifier(0.5f, 1.5f, 1.0f),
							new ScaleModifier(0.2f, 1.0f, 1.5f),
							new ScaleModifier(0.5f, 1.5f, 1.0f)));
			bgGol.registerEntityModifier(entityModifierFondo);

			hudCamara.getChildByIndex(GameScene.LAYER_GOL_TEXT).attachChild(bgGol);

			Sprite sGoalScene = new Sprite(10, 10, activity.getShapesMaps()
					.get("MONIGOTE_GOAL_SHAPE"), activity
					.getVertexBufferObjectManager());
			LoopEntityModifier entityModifierMonigote = new LoopEntityModifier(
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {
						}

					}, 1, new LoopEntityModifier.ILoopEntityModifierListener() {
						@Override
						public void onLoopStarted(
								LoopModifier<IEntity> pLoopModifier,
								int pLoopNumber, int pLoopCount) {
						}

						@Override
						public void onLoopFinished(
								LoopModifier<IEntity> pLoopModifier,
								int pLoopNumber, int pLoopCount) {
						}
					}, new SequenceEntityModifier(new MoveModifier(0.8f,
							activity.getEngine().getCamera().getWidth(), 200f,
							0f, 0f)));
			sGoalScene.registerEntityModifier(entityModifierMonigote);

			hudCamara.getChildByIndex(GameScene.LAYER_GOL_TEXT).attachChild(sGoalScene);

		} else if (tipo.equals(MENSAJE_FIN_PARTIDO)) {

			activity.getSoundHandler().playFx("SOUND_SILBATO_FIN");
			getTextoMensaje(
					R.string.tMessageEndMatch,
					activity.getFontMap().get("FONT_DEFAULT"),
					3);
		} else if (tipo.equals(MENSAJE_KICKOFF)) {

			activity.getSoundHandler().playFx("SOUND_SILBATO");

			getTextoMensaje(
					R.string.tMessageKickOff,
					activity.getFontMap().get(
							"FONT_DEFAULT"), 3);
		} else {

			Debug.d("Mensaje no definido!!");
		}

	}

	/**
	 * Muestra en el HUD el mensaje indicado durante unos segundos
	 * 
	 * @param mostrarSegundos
	 *            segundos que se muestra el mensaje
	 */
	private void getTextoMensaje(int mensajeId, Font fuente, float mostrarSegundos) {
		getTextoMensaje(mensajeId, fuente, mostrarSegundos, null);
	}

	/**
	 * Muestra en el HUD el mensaje indicado durante unos segundos
	 * 
	 * @param mostrarSegundos
	 *            segundos que se muestra el mensaje
	 * @param accionMensaje
	 *            acción de callback a ejecutar al desaparecer el mensaje
	 */
	private void getTextoMensaje(int idMessage, Font fuente, float mostrarSegundos,
			final Callback<String> accionMensaje) {

		// The message goes in the HUD message layer, which temporizadorMensaje clears when it
		// expires. A message already on screen only takes the new text.
		Sprite mensaje = hud.getMessage(idMessage);
		if (!mensaje.hasParent()) {
			hudCamara.getChildByIndex(GameScene.LAYER_GOL_TEXT).attachChild(mensaje);
		}

		temporizadorMensaje(mostrarSegundos, accionMensaje);
	}

	/**
	 * Gestiona las acciones para reanudar el juego y permitir que el usuario
	 * pueda jugar de nuevo
	 */
	public void reanudarJuego() {

		// Recolocamos la cámara en su posición original
		cameraHandler.resetCamera();

		// Ocultamos todos los mensajes
		ocultaMensajes();

		tiradorChapa.ocultaVectorFuerza();

		tiradorChapa.ocultarTirador();

		// Eliminamos los halos
		eliminaHalos();

		// Recolocamos los recursos en sus posiciones originales
		inicializaRecursos();

		// Ponemos el estado del juego a jugando
		estado.reiniciarEstado();

		// Registramos los listeners de las chapas
		registrarChapasListeners();

		// Pintamos los halos
		colocaHalos();

		// mostramos el HUD
		muestraHud();
	}

	public void muestraHud() {
		activity.mCamera.setHUD(hudCamara);
	}

	/**
	 * Devuelve una referencia a la activity.
	 * 
	 * @return retorna la activity de Android (delegado de AndEngine)
	 */
	public ChapasFutbolActivity getActivity() {
		return activity;
	}

	/**
	 * Limpia todos los táctiles asociados al HUD y al juego
	 */
	@Deprecated
	public void eliminarAreaListeners() {
		hudCamara.clearTouchAreas();
		sceneHandler.getGame().clearTouchAreas();
	}

	/**
	 * Limpia los TouchAreas asociados al juego
	 */
	public void clearGameTouchAreas() {
		sceneHandler.getGame().clearTouchAreas();
	}

	/**
	 * Limpia los TouchAreas asociados al HUD
	 */
	public void clearHudTouchAreas() {
		hudCamara.clearTouchAreas();
	}

	/**
	 * Registramos los listener de las chapas
	 */
	private void registrarChapasListeners() {

		// Comprobamos si hay multijugador y es el turno/equipo apropiado
		if (!opciones.isMultiplayer()
				|| (multiplayer.isLocal() && isTurnoLocal())
				|| (multiplayer.isVisitante() && isTurnoVisitante())) {

			clearGameTouchAreas();

			// Every cap is registered, including the rival's. Which cap may be shot is left to
			// each cap's own touch handling.
			for (Chapa c : chapas) {
				this.sceneHandler.getGame().registerTouchArea(c);
			}

		}

	}

	/**
	 * Ajusta la posición del tirador
	 * 
	 * @param pSceneTouchEvent
	 *            información del toque
	 */
	public void mueveTirador(TouchEvent pSceneTouchEvent) {
		if (tiradorChapa.isEstadoTirador()) {
			tiradorChapa.getTirador(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY());
		}
	}

	/**
	 * Acciones a realizar al pulsar una chapa
	 * 
	 * @param chapa
	 *            actual
	 * @param pSceneTouchEvent
	 *            información del toque
	 */
	public void chapaPulsada(Chapa chapa, TouchEvent pSceneTouchEvent) {
		// Se llama cuando el usuario pulsa la chapa con el dedo

		// chapa pulsada
		this.chapaPulsada = chapa;

		// atachamos el tirador
		sceneHandler.getGame().attachChild(
				GameScene.LAYER_TIRADOR_CHAPA,
				tiradorChapa.getTirador(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY(), chapa));

		// atachamos el vector fuerza
		sceneHandler.getGame().attachChild(
				GameScene.LAYER_VECTOR_FUERZA,
				tiradorChapa.getVectorFuerza(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY(), chapa));

		// atachamos el círculo
		sceneHandler.getGame().attachChild(GameScene.LAYER_CIRCULO_TIRADOR,
				tiradorChapa.getCirculo());

		// El jugador está arrastrando
		arrastrandoChapa = true;

		// solo el tirador recibe los toques mientras se arrastra
		registrarListenerTirador();
	}

	/**
	 * Cancela la chapa pulsada actual
	 */
	public void cancelaChapaPulsada() {
		chapaPulsada = null;
		arrastrandoChapa = false;

		registrarChapasListeners();
	}

	/**
	 * Método que borra el tirador del lienzo de juego
	 */
	public void borraTirador() {

		// Detaching while the update thread walks the scene is not allowed, so the engine lock is
		// held during the detach.
		final Engine.EngineLock lock = activity.getEngine().getEngineLock();

		lock.lock();

		sceneHandler.getGame().getChildByIndex(GameScene.LAYER_TIRADOR_CHAPA).detachChildren();
		sceneHandler.getGame().getChildByIndex(GameScene.LAYER_VECTOR_FUERZA).detachChildren();

		lock.unlock();

	}

	/**
	 * Indica si está arrastrando la chapa
	 * 
	 * @return si está arrastrando la chapa
	 */
	public boolean isArrastrandoChapa() {

		return arrastrandoChapa;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// verifica si el juego está en movimiento
		if (estado.isEnMovimiento()) {

			boolean sigueEnMovimiento = false;

			for (Chapa chapa : chapas) {
				if (chapa.getBody().isAwake()) {
					sigueEnMovimiento = true;
					break;
				}
			}
			if (sigueEnMovimiento
					|| pelota.getBody().isAwake()) {

				sigueEnMovimiento = true;
			}

			if (!sigueEnMovimiento) {

				// Se comprueba si el juego es multiplayer
				if (opciones.isMultiplayer()) {

					// Solo el jugador que acaba de disparar reactiva el juego
					// y envía las posiciones al servidor
					if ((multiplayer.isLocal() && !isTurnoLocal())
							|| (multiplayer.isVisitante() && !isTurnoVisitante())) {
						enableGame();
						sendPosToSrv();
					}

				} else {
					// El juego ya no está en movimiento y vuelve a estar en un
					// estado
					// disponible para jugar
					enableGame();
				}
			}
		} else {

			if (estado.isJuegoActivo()) {

				// In turn mode the end is checked here each frame once play is active, after the
				// turn counter has been increased.
				if (opciones.isModoTurnos()) {

					if (isFinJuego()) {
						this.finalizarJuego();
						mostrarMensaje(MENSAJE_FIN_PARTIDO);
					}

				}
			}
		}
	}

	/**
	 * Activa diferentes controles para habilitar el juego
	 */
	private void enableGame() {

		// Registramos los listeners de las chapas
		registrarChapasListeners();
		// Ponemos el estado del juego a activo
		estado.activarJuego();

		// dibujamos los halos
		colocaHalos();

		cameraHandler.chaseEntity(null);
	}

	/**
	 * Sends X and Y for each cap in list order, then the ball. These are sprite top-left
	 * coordinates in pixels; updateCapsPos expects exactly this order and format.
	 */
	private void sendPosToSrv() {

		long idClient = multiplayer.getIdClient();
		long idMatch = multiplayer.getIdMatch();

		List<Float> capsPos = new ArrayList<Float>();

		for (Chapa c : chapas) {
			capsPos.add(c.getX());
			capsPos.add(c.getY());
		}
		float ballX = pelota.getX();
		float ballY = pelota.getY();

		try {
			ServerUtilities.callUpdatePositions(multiplayer.getOrderMessage(),
					idClient, idMatch, capsPos, ballX, ballY,
					new Callback<Exception>() {

						@Override
						public void onCallback(Exception pCallbackValue) {
							Game.this.onMultiplayerError(pCallbackValue);
						}
					});
		} catch (IOException e) {
			networkError(e);
		} catch (JSONException e) {
			networkError(e);
		}
	}

	/**
	 * Exceptions raised while sending positions end the match like any other network error.
	 */
	private void networkError(Exception e) {
		onMultiplayerError(e);
	}

	@Override
	public void reset() {
		Debug.d("Se llama al evento RESET");
	}

	/**
	 * Inicia un nuevo juego limpiando todos los estados
	 */
	public void reiniciarJuego() {

		// volvemos la partida al jugador local
		turnoLocal = true;

		// Iniciamos los marcadores
		hud.iniciarMarcadores();

		// reanudamos el juego con los ajustes necesarios
		reanudarJuego();
	}

	/**
	 * Obtiene el menú contextual de la partida
	 * 
	 * @return menú contextual de la partida
	 */
	public Scene getSceneMenuContextual() {
		return sceneMenuContextual;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// While the shooter is being dragged, every scene touch goes to it and zoom and scroll are
		// ignored.
		if (this.tiradorChapa.isEventoTirador()) {

			this.tiradorChapa.onAreaTouched(pSceneTouchEvent,
					pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

		} else {

			// ajustamos el zoom y el scroll
			this.zoomHandler.getPinchZoomDetector().onTouchEvent(
					pSceneTouchEvent);

			// A pinch disables scrolling so the same gesture does not move the camera as well.
			if (this.zoomHandler.getPinchZoomDetector().isZooming()) {
				this.scrollHandler.getScrollDetector().setEnabled(false);
			} else {
				// Al detectar el toque se activa la detección del scroll
				// de la cámara

				if (pSceneTouchEvent.isActionDown()) {
					this.scrollHandler.getScrollDetector().setEnabled(true);

				} else if (pSceneTouchEvent.isActionUp()) {
					// si el juego está parado se reanuda
					if (this.estado.isJuegoParado()) {
						if (opciones.isMultiplayer()) {
							try {
								ServerUtilities.callResumeMatch(multiplayer
										.getOrderMessage(), multiplayer
										.getIdClient(), multiplayer
										.getIdMatch());
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						reanudarJuego();
					} else if (this.estado.isJuegoFinalizado()) {

						loadSummaryScene();

					}
				}

				this.scrollHandler.getScrollDetector().onTouchEvent(
						pSceneTouchEvent);
			}

		}

		// The HUD hides while a finger is down and shows again on release, whatever else the touch
		// did.
		if (pSceneTouchEvent.isActionUp()) {
			hud.showHud();
		} else if (pSceneTouchEvent.isActionDown()) {
			hud.hideHud();
		}

		return true;
	}

	/**
	 * Muestra los botones de Ok / Cancel del tirador
	 */
	public void mostrarBotonesTirador() {
		// Removes any buttons already shown before adding them to the HUD again, so repeated
		// calls do not stack duplicates.
		tiradorChapa.ocultarBotones();
		hudCamara.getChildByIndex(GameScene.LAYER_TIRADOR_BOTONES).attachChild(
				tiradorChapa.getBotonOk());
		hudCamara.getChildByIndex(GameScene.LAYER_TIRADOR_BOTONES).attachChild(
				tiradorChapa.getBotonCancel());
		hudCamara.registerTouchArea(tiradorChapa.getBotonOk());
		hudCamara.registerTouchArea(tiradorChapa.getBotonCancel());
	}

	/**
	 * Elimina los halos de las chapas (si los hay)
	 */
	public void eliminaHalos() {

		// Detaches only the halos in the current list, under the engine lock.
		Engine.EngineLock lock = activity.getEngine().getEngineLock();
		lock.lock();

		for (Halo h : halos) {
			sceneHandler.getGame().getChildByIndex(GameScene.LAYER_HALOS).detachChild(h);

		}
		lock.unlock();
	}

	public void eliminaHud() {
		activity.mCamera.setHUD(null);
	}

	/**
	 * Registrar el listener de touch del tirador
	 */
	private void registrarListenerTirador() {
		clearGameTouchAreas();
		sceneHandler.getGame().registerTouchArea(tiradorChapa.getTirador());
	}

	/**
	 * Obtiene el estado del juego actual
	 * 
	 * @return estado del juego actual
	 */
	public StateGame getEstado() {
		return this.estado;
	}

	/**
	 * Permite recoger la información de las opciones introducidas por el
	 * jugador
	 * 
	 * @return el objeto que contiene todas las opciones del usuario
	 */
	public Opciones getOpciones() {
		return this.opciones;
	}

	/**
	 * Eliminamos todos los mensajes del lienzo del HUD
	 */
	private void ocultaMensajes() {

		Engine.EngineLock lock = activity.getEngine().getEngineLock();
		lock.lock();

		hudCamara.getChildByIndex(GameScene.LAYER_GOL_TEXT).detachChildren();

		lock.unlock();
	}

	/**
	 * The shot is sent to the server and then applied locally with the same index and force, so
	 * both clients simulate the same shot. A send failure shows the network error; the shot still
	 * happens locally.
	 */
	public void aceptarDisparo(float x, float y) {

		Debug.d("Fuerza disparo X: " + x + " Y: " + y);

		// Se comprueba si es un disparo con multijugador
		if (opciones.isMultiplayer()) {

			try {
				ServerUtilities.callShoot(multiplayer.getOrderMessage(),
						multiplayer.getIdClient(), multiplayer.getIdMatch(),
						chapas.indexOf(chapaPulsada), x, y,
						new Callback<Exception>() {

							@Override
							public void onCallback(Exception pCallbackValue) {
								Game.this.onMultiplayerError(pCallbackValue);

							}
						});
			} catch (IOException e) {
				e.printStackTrace();
				onMultiplayerError(e);
			} catch (JSONException e) {
				e.printStackTrace();
				onMultiplayerError(e);
			}

		}
		// aplicamos la fuerza
		moverChapa(chapas.indexOf(chapaPulsada), x, y);

		// ocultamos el tirador
		borraTirador();

		// Indicamos que ya no está arrastrando la chapa
		arrastrandoChapa = false;

		// El jugador ya no ha pulsado ninguna chapa
		chapaPulsada = null;

		// La cámara va en busca de la pelota
		cameraHandler.chaseEntity(pelota);

	}

	/**
	 * Aplica el movimiento a la chapa
	 * 
	 * @param chapa
	 *            índice de la chapa a mover
	 * @param x
	 *            movimiento en X
	 * @param y
	 *            movimiento en Y
	 */
	public void moverChapa(int chapa, final float x, final float y) {
		// Cambiamos el turno para el equipo de chapas
		cambiaTurno();

		// Se le aplica el movimiento a la chapa
		chapas.get(chapa).mover(x, y);

		// Ponemos el estado del juego a movimiento
		estado.ponerEnMovimiento();

		// Se eliminan los halos
		eliminaHalos();
	}

	/**
	 * Intercambia a la pantalla de inicio del juego
	 */
	public void loadGameScene() {

		if (this.activity.getSoundHandler().isMusicPlaying())
			this.activity.getSoundHandler().pauseMusic();

		this.reiniciarJuego();

		// The game is reset before the scene is shown, so the kickoff appears over a clean board.
		sceneHandler.setGame();

		mostrarMensaje(MENSAJE_KICKOFF);

		this.activity.getSoundHandler().playMusic("MUSIC_CROWD", true);
	}

	public void loadCreditsScene() {

		// reposicionamos la cámara
		cameraHandler.resetCameraMenu();

		if (this.activity.getSoundHandler().isMusicLabelPlaying(
				"MUSIC_PRINCIPAL"))
			this.activity.getSoundHandler().pauseMusicLabel(
					"MUSIC_PRINCIPAL");

		activity.getSoundHandler().playMusic("MUSIC_CREDITS", true);

		sceneHandler.setCredits();

	}

	public void loadSummaryScene() {

		// reposiciona la cámara
		cameraHandler.resetCameraMenu();

		// eliminamos el HUD
		eliminaHud();

		if (this.activity.getSoundHandler().isMusicLabelPlaying(
				"MUSIC_CROWD"))
			this.activity.getSoundHandler().pauseMusicLabel(
					"MUSIC_CROWD");

		activity.getSoundHandler().playMusic("MUSIC_SUMMARY", true);

		sceneHandler.setSummary();
	}

	public void loadOptionScene() {

		// reposicionamos la cámara
		cameraHandler.resetCameraMenu();

		if (this.activity.getSoundHandler().isMusicLabelPlaying(
				"MUSIC_CREDITS"))
			this.activity.getSoundHandler().pauseMusicLabel(
					"MUSIC_CREDITS");

		this.activity.getSoundHandler().playMusic("MUSIC_PRINCIPAL", true);

		sceneHandler.setOptionScene();
	}

	public void loadMenuPrincipalScene() {

		// reposicionamos la cámara
		cameraHandler.resetCameraMenu();

		if (this.activity.getSoundHandler().isMusicLabelPlaying(
				"MUSIC_SUMMARY"))
			this.activity.getSoundHandler().stopMusicLabel(
					"MUSIC_SUMMARY");

		activity.getSoundHandler().playMusic("MUSIC_PRINCIPAL", true);

		sceneHandler.setMenuPrincipal();

	}

	/**
	 * Login runs on a new thread to keep network I/O off the engine. Its results go back to the
	 * engine through runOnUpdateThread. startClient is called right away, without waiting for
	 * login.
	 */
	public void loadMultiplayerMatchScene() {

		sceneHandler.setWaitMultiplayer();

		// iniciamos el cliente para el juego a través de redes
		if (multiplayer == null) {
			multiplayer = new Multiplayer(this);
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseMessage loginMessage = null;
				try {
					loginMessage = ServerUtilities.callLogin();
				} catch (final JSONException e) {
					e.printStackTrace();
					activity.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							Game.this.onMultiplayerError(e);
						}
					});
				} catch (final IOException e) {
					e.printStackTrace();
					activity.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							Game.this.onMultiplayerError(e);
						}
					});
				}

				// procesamos el mensaje
				if (loginMessage != null) {

					// An ack means the client is queued without a match. It waits
					// multiplayer_timeout seconds, then leaves the queue and offers a retry. Any
					// other response is treated as an assigned match.
					if (loginMessage instanceof AckLoginMessage) {

						final AckLoginMessage ackLoginMessage = (AckLoginMessage) loginMessage;

						multiplayer.setIdClient(ackLoginMessage.getIdClient());

						activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								sceneHandler
										.getWaitMultiplayer()
										.registerUpdateHandler(
												new TimerHandler(
														activity.getResources()
																.getInteger(
																		R.integer.multiplayer_timeout),
														new ITimerCallback() {
															@Override
															public void onTimePassed(
																	TimerHandler pTimerHandler) {
																sceneHandler
																		.getWaitMultiplayer()
																		.unregisterUpdateHandler(
																				pTimerHandler);

																try {
																	ServerUtilities
																			.callLeaveQueue(multiplayer
																					.getIdClient());
																} catch (IOException e) {
																	e.printStackTrace();
																} catch (JSONException e) {
																	e.printStackTrace();
																}

																timeOutMultiplayer();

															}
														}));

							}
						});

					} else {
						final MatchMessage matchMessage = (MatchMessage) loginMessage;

						multiplayer.setIdClient(matchMessage.getIdClient());
						multiplayer.setIdMatch(matchMessage.getIdMatch());
						multiplayer.setTeam(matchMessage.getTeam());
						// The first order number received is set to 1 before the match starts.
						multiplayer.setOrderRecived(1);

						activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								beforeMultiplayerMatch();

							}
						});

					}

				}
			}
		}).start();

		multiplayer.startClient();

	}

	/**
	 * Shows a prompt on the waiting scene. Retrying repeats the login and the wait on the thread
	 * that handles the touch. Cancelling stops the client and returns to the main menu.
	 */
	protected void timeOutMultiplayer() {

		getCartel(activity.getText(R.string.tMultiPlayerTimeOut),
				activity.getText(R.string.tMultiPlayerRetry),
				activity.getText(R.string.tMultiPlayerCancel),
				new CartelAction() {

					@Override
					public void onAccion() {
						Debug.d("Se reintenta la conexión.");

						try {
							BaseMessage loginMessage = ServerUtilities
									.callLogin();

							if (loginMessage instanceof AckLoginMessage) {

								final AckLoginMessage ackLoginMessage = (AckLoginMessage) loginMessage;

								multiplayer.setIdClient(ackLoginMessage
										.getIdClient());

								sceneHandler
										.getWaitMultiplayer()
										.registerUpdateHandler(
												new TimerHandler(
														activity.getResources()
																.getInteger(
																		R.integer.multiplayer_timeout),
														new ITimerCallback() {
															@Override
															public void onTimePassed(
																	TimerHandler pTimerHandler) {
																sceneHandler
																		.getWaitMultiplayer()
																		.unregisterUpdateHandler(
																				pTimerHandler);

																try {
																	ServerUtilities
																			.callLeaveQueue(multiplayer
																					.getIdClient());
																} catch (IOException e) {
																	e.printStackTrace();
																} catch (JSONException e) {
																	e.printStackTrace();
																}

																timeOutMultiplayer();

															}
														}));

							} else {
								// ya tenemos partida asignada
								final MatchMessage matchMessage = (MatchMessage) loginMessage;

								multiplayer.setIdClient(matchMessage
										.getIdClient());
								multiplayer.setIdMatch(matchMessage
										.getIdMatch());
								multiplayer.setTeam(matchMessage.getTeam());
								multiplayer.setOrderRecived(1);

								beforeMultiplayerMatch();

							}
						} catch (JSONException e) {
							e.printStackTrace();
							onMultiplayerError(e);
						} catch (IOException e) {
							e.printStackTrace();
							onMultiplayerError(e);
						}

					}

					@Override
					public void onCancel() {
						Debug.d("Se cancela la conexión.");

						multiplayer.resetAndStop();
						loadMenuPrincipalScene();

					}

				}, sceneHandler.getWaitMultiplayer());

	}

	/**
	 * Builds a panel centred on the camera, with optional buttons; a null label omits that button.
	 * Both buttons remove the panel and clear every touch area of the given scene. Accept runs its
	 * action before removing the panel, and cancel runs its action afterwards.
	 */
	private Sprite getCartel(final CharSequence tCartel,
			final CharSequence tBAction, final CharSequence tBCancel,
			final CartelAction cartelAction, final Scene scena) {

		ITextureRegion bg = activity.getShapesMaps().get(BG_CARTEL_SHAPE);
		ITextureRegion btOk = activity.getShapesMaps().get(
				BOTON_SIGUIENTE_SHAPE);
		ITextureRegion btCancel = activity.getShapesMaps().get(
				BOTON_ANTERIOR_SHAPE);
		float bgCenX = bg.getWidth() / 2;
		float bgCenY = bg.getHeight() / 2;
		float gtOkCenX = btOk.getWidth() / 2;
		float btOkCenY = btOk.getHeight() / 2;
		float gtCancelCenX = btCancel.getWidth() / 2;
		float btCancelCenY = btCancel.getHeight() / 2;
		float offX = 50;// offsetX del texto
		float offY = 100;// offsetY del texto
		float tCartOffY = 200;// Y offset texto cartel
		float tBtOffY = 20;// Y offset texto boton

		Camera camara = activity.getEngine().getCamera();

		// Creamos el cartel
		final Sprite bgCartel = new Sprite(camara.getWidth() / 2 - bgCenX,
				camara.getHeight() / 2 - bgCenY, bg, activity
						.getVertexBufferObjectManager());

		if (tBAction != null) {
			// Creamos el sprite del botón y su texto
			Sprite sBtOk = new Sprite(bg.getWidth() - offX - btOk.getWidth(),
					bg.getHeight() - offY - btOk.getHeight(), btOk, activity
							.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					cartelAction.onAccion();

					// Eliminamos el cartel
					final Engine.EngineLock lock = Game.this.activity.getEngine()
							.getEngineLock();
					lock.lock();
					scena.detachChild(getParent());
					lock.unlock();
					scena.clearTouchAreas();

					return true;
				}

			};

			Text tBtOk = new Text(gtOkCenX, tBtOffY, activity
					.getFontMap().get("FONT_OPTIONS"), tBAction, new TextOptions(
					AutoWrap.WORDS, 0, HorizontalAlign.CENTER, 0),
					activity.getVertexBufferObjectManager());
			sBtOk.attachChild(tBtOk);
			bgCartel.attachChild(sBtOk);
			scena.registerTouchArea(sBtOk);
		}
		if (tBCancel != null) {
			// The cancel button sits to the left of the accept button, separated by offX. It is
			// positioned using the accept button's width even when that button is not shown.
			Sprite sBtCancel = new Sprite(bg.getWidth() - 2 * offX
					- btOk.getWidth() - btCancel.getWidth(), bg.getHeight()
					- offY - btCancel.getHeight(), btCancel, activity
					.getVertexBufferObjectManager()) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// Eliminamos el cartel
					final Engine.EngineLock lock = Game.this.activity.getEngine()
							.getEngineLock();
					lock.lock();
					scena.detachChild(getParent());
					lock.unlock();
					scena.clearTouchAreas();
					cartelAction.onCancel();

					return true;
				}

			};

			Text tBtCancel = new Text(gtCancelCenX, tBtOffY, activity
					.getFontMap().get("FONT_OPTIONS"), tBCancel, new TextOptions(
					AutoWrap.WORDS, 0, HorizontalAlign.CENTER, 0),
					activity.getVertexBufferObjectManager());
			sBtCancel.attachChild(tBtCancel);
			bgCartel.attachChild(sBtCancel);
			scena.registerTouchArea(sBtCancel);
		}
		Text tTCartel = new Text(offX, tCartOffY, activity
				.getFontMap().get("FONT_OPTIONS"), tCartel, new TextOptions(
				AutoWrap.WORDS, bg.getWidth() - 2 * offX,
				HorizontalAlign.CENTER, 0), activity
				.getVertexBufferObjectManager());
		bgCartel.attachChild(tTCartel);
		scena.attachChild(bgCartel);

		return bgCartel;
	}

	public void keyBack() {
		// Back opens the end-game or online-exit menu during a match. If a child menu is already
		// open, it closes that menu instead. While waiting for an opponent it does nothing.
		if (sceneHandler.isGame()) {
			// Si el menú contextual no está activo
			if (!sceneHandler.getGame().hasChildScene()) {
				// Si la partida no es online
				if (!opciones.isMultiplayer()) {
					loadMenuEndGame();
				} else {
					loadMenuExitOnline();
				}
			} else {

				sceneHandler.getGame().getChildScene().back();

			}
		} else if (sceneHandler.isOptions()) {
			loadMenuPrincipalScene();
		} else if (sceneHandler.isMenuPrincipal()) {
			loadMenuExit();
		} else if (sceneHandler.isSummary()) {
			loadMenuPrincipalScene();
		} else if (sceneHandler.isWaitingMultiplayer()) {
		}
	}

	public void loadMenuContextual() {
		sceneMenuContextual = new ContextualGameMenu(this, sceneHandler,
				activity.getEngine().getCamera());
		sceneHandler.getGame().setChildScene(sceneMenuContextual, false, true,
				true);
	}

	public void loadMenuExitOnline() {
		mExitOnline = new ExitOnlineMenu(this, activity.getEngine().getCamera());
		sceneHandler.getGame()
				.setChildScene(mExitOnline, false, true, true);
	}

	public void loadMenuExit() {
		mExitGame = new ExitGameMenu(this, activity.getEngine().getCamera());
		sceneHandler.getScene().setChildScene(mExitGame, false, true, true);
	}

	private void loadMenuEndGame() {
		mEndGame = new EndGameMenu(this, activity.getEngine().getCamera());
		sceneHandler.getScene().setChildScene(mEndGame, false, true, true);
	}

	public void rivalAbandona() {

		getTextoMensaje(R.string.tMultiPlayerRivalQuit,
				activity.getFontMap().get("FONT_OPTIONS"), 3,
				new Callback<String>() {

					@Override
					public void onCallback(String pCallbackValue) {

						Game.this.finalizarJuego();

					}
				});
	}

	public void leaveMultiplayer() {

		ServerUtilities.callQuitMatch(multiplayer.getOrderMessage(),
				multiplayer.getIdClient(), multiplayer.getIdMatch());
		this.finalizarJuego();

	}

	public SceneHandler getSceneHandler() {
		return this.sceneHandler;

	}

	/**
	 * Removes the queue timers and shows the match notice with no buttons. A one-second countdown
	 * then removes the notice and starts the game scene.
	 */
	public void beforeMultiplayerMatch() {

		sceneHandler.getWaitMultiplayer().clearUpdateHandlers();

		String tCartel = (String) activity
				.getText(R.string.tMultiPlayerMatch);

		if (multiplayer.isLocal()) {
			tCartel = tCartel.replace("#team#",
					activity.getText(R.string.tLocalTeamLabel));
		} else {
			tCartel = tCartel.replace("#team#",
					activity.getText(R.string.tVisitantTeamLabel));
		}

		tCartel = tCartel.replace("#time#",
				activity.getText(R.string.tMultiplayerSome));

		final Sprite cartel = getCartel(tCartel, null, null, null,
				sceneHandler.getWaitMultiplayer());

		sceneHandler.getWaitMultiplayer().registerUpdateHandler(
				new TimerHandler(1, true, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (multiplayer.updateCountDown() <= 0) {
							sceneHandler.getWaitMultiplayer()
									.unregisterUpdateHandler(pTimerHandler);

							multiplayer.resetTimeCountDown();

							final Engine.EngineLock lock = activity.getEngine()
									.getEngineLock();
							lock.lock();
							cartel.getParent().detachChild(cartel);
							lock.unlock();
							loadGameScene();
						}

					}
				}));

	}

	public Hud getHud() {
		return this.hud;
	}

	/**
	 * capsPos must contain two values per cap in chapas order, as sent by sendPosToSrv. The
	 * incoming coordinates are sprite top-left, so half the sprite size is added to get the body
	 * centre. Example: x = 100, width 66 gives a centre at 133 px.
	 */
	public void updateCapsPos(List<Double> capsPos, float ballX, float ballY) {

		pelota.getBody().setLinearVelocity(0, 0);
		pelota.getBody().setAngularVelocity(0);
		pelota.getBody().setTransform(
				((pelota.getWidth() / 2) + ballX) / PIXEL_TO_METER_RATIO_DEFAULT,
				((pelota.getHeight() / 2) + ballY) / PIXEL_TO_METER_RATIO_DEFAULT,
				pelota.getRotation());

		int index = 0;
		for (Chapa c : chapas) {

			float x = (capsPos.get(index++)).floatValue();
			float y = (capsPos.get(index++)).floatValue();

			c.getBody().setAngularVelocity(0);
			c.getBody().setLinearVelocity(0, 0);
			c.getBody()
					.setTransform(
							((c.getWidth() / 2) + x)
									/ PIXEL_TO_METER_RATIO_DEFAULT,
							((c.getHeight() / 2) + y)
									/ PIXEL_TO_METER_RATIO_DEFAULT,
							c.getRotation());
		}

		// Play becomes active again here, because the client that did not shoot skips enableGame
		// in onUpdate.
		enableGame();

	}

	/**
	 * Any network error shows a message for 3 seconds, then ends the match and opens the summary.
	 */
	public void onMultiplayerError(Exception e) {
		Debug.d("Se ha producido un error en multiplayer.", e);
		// The message is on the HUD, which is not on the camera yet while waiting for a rival.
		muestraHud();
		getTextoMensaje(R.string.tMultiplayerError,
				activity
						.getFontMap().get("FONT_OPTIONS"), 3,
				new Callback<String>() {

					@Override
					public void onCallback(String pCallbackValue) {
						Game.this.finalizarJuego();
						Game.this.loadSummaryScene();
					}
				});
	}

}
