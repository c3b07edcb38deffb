/*
 * Builds a static catalogue of game assets when the class loads. It maps string keys to image
 * atlases and their sub-images, to sound effect and music file names, to font specs and to vector
 * images. Each table is filled by a double-brace initializer that runs before the key constants
 * declared below it. This works because every key is a compile-time String constant, which the
 * compiler inlines. Callers look entries up by these public constants, so a key string and the
 * entry stored under it must be changed together.
 */
package com.welvovo.chapasFutbol.resources;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import android.graphics.Color;

public class Resources {
	/**
	 * Outer key is the atlas constant. The inner map holds that atlas's sub-images under their
	 * shape constants, so a lookup takes two steps: atlas key, then shape key.
	 */
	public static Map<String,Atlas> graphicResources = new HashMap<String,Atlas>() {
		// An anonymous HashMap subclass inherits Serializable, so each one declares its own
		// serialVersionUID.
		private static final long serialVersionUID = -4977338400908704728L;

		{
			put(ATLAS_PORTERIA, new Atlas(86, 294, "goal-left.png", null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = -5319230722431071831L;
				{
					// The last argument repeats the map key, so each atlas Resource carries the
					// same name it is stored under; vector entries pass null there instead.
					put(GOAL_SHAPE, new Resource(86, 294, 0, 0, null, GOAL_SHAPE));
				}
			}));
			
			put(ATLAS_BG_GOL, new Atlas(1480, 1000, "bg-gol.png", null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = 8379932941807324785L;
				{
					put(BG_GOAL_SHAPE, new Resource(1480, 1000, 0, 0, null, BG_GOAL_SHAPE));
				}
			}));
			
			put(ATLAS_MONIGOTE_GOL, new Atlas(1480, 1000, "monigote1.png", null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = -2683973236287751594L;
				{
					// Unlike the single-entry atlases above, this Resource's first two numbers
					// (1079, 799) are smaller than the atlas's (1480, 1000).
					put(MONIGOTE_GOAL_SHAPE, new Resource(1079, 799, 0, 0, null, MONIGOTE_GOAL_SHAPE));
				}
			}));
			
			// Six shapes share one image file. They differ in their third and fourth arguments,
			// which are 3 to 360 and 15 to 30 here, all below the atlas's 600 and 120.
			put(ATLAS_SPRITE, new Atlas(600, 120, "balones-y-chapas.png", null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = 8379932941807324785L;
				{
					put(SHAPE_CHAPA_LOCAL, new Resource(67, 67, 3, 26, null, SHAPE_CHAPA_LOCAL));
					put(SHAPE_CHAPA_VISITANTE, new Resource(67, 67, 86, 25, null, SHAPE_CHAPA_VISITANTE));
					put(SHAPE_SOMBRA_CHAPA, new Resource(80, 80, 160, 25, null, SHAPE_SOMBRA_CHAPA));
					put(SHAPE_BALON, new Resource(42, 42, 244, 30, null, SHAPE_BALON));
					put(SHAPE_SOMBRA_BALON, new Resource(55, 55, 295, 25, null, SHAPE_SOMBRA_BALON));
					put(SHAPE_TIRADOR, new Resource(95, 95, 360, 15, null, SHAPE_TIRADOR));
				}
			}));
			
			put(ATLAS_BOTONES, new Atlas(1050, 233, "accept-icon.png", null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = 8379932941807324785L;
				{
					// Both buttons share the 210 by 233 size. Only the third argument differs, 295
					// versus 777, with a gap of 482.
					put(SHAPE_CHUT_OK, new Resource(210, 233, 295, 0, null, SHAPE_CHUT_OK));
					put(SHAPE_CHUT_CANCEL, new Resource(210, 233, 777, 0, null, SHAPE_CHUT_CANCEL));
				}
			}));
			
			put(ATLAS_LINEAS_CAMPO, new Atlas(1261, 773, "lineas-campo.png", null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = 8379932941807324785L;
				{
					put(SHAPE_GROUND_LINES, new Resource(1261, 773, 0, 0, null, SHAPE_GROUND_LINES));
				}
			}));
			
			put(ATLAS_BOTONES_PPAL, new Atlas(414, 414, "botones-intro.png", null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = 8379932941807324785L;
				{
					put(PRINCIPAL_2JUGADORES_SHAPE, new Resource(185, 194, 0, 0, null, PRINCIPAL_2JUGADORES_SHAPE));
					put(PRINCIPAL_MULTI_ONLINE_SHAPE, new Resource(185, 194, 229, 0, null, PRINCIPAL_MULTI_ONLINE_SHAPE));
					put(PRINCIPAL_OPCIONES_SHAPE, new Resource(185, 194, 0, 220, null, PRINCIPAL_OPCIONES_SHAPE));
				}
			}));
			
			// LinkedHashMap keeps insertion order, so iterating this map yields tutorial 1 through
			// 5 in sequence. The other maps are plain HashMaps with no iteration order. Here the
			// Atlas gets a null file name while each Resource names its own jpg, the reverse of
			// the atlases above.
			put(ATLAS_TUTORIAL, new Atlas(1191, 1260, null, null, new LinkedHashMap<String,Resource>(){
				private static final long serialVersionUID = 8379932941807324785L;
				{
					// The fourth argument advances by 252 per entry, the height 251 plus one. The
					// last entry starts at 1008 and ends at 1008 + 251 = 1259, just under the
					// atlas's 1260.
					put(SHAPE_TUTORIAL_1, new Resource(1132, 251, 0, 0, "tutorial1.jpg", SHAPE_TUTORIAL_1));
					put(SHAPE_TUTORIAL_2, new Resource(1132, 251, 0, 252, "tutorial2.jpg", SHAPE_TUTORIAL_2));
					put(SHAPE_TUTORIAL_3, new Resource(1132, 251, 0, 504, "tutorial3.jpg", SHAPE_TUTORIAL_3));
					put(SHAPE_TUTORIAL_4, new Resource(1132, 251, 0, 756, "tutorial4.jpg", SHAPE_TUTORIAL_4));
					put(SHAPE_TUTORIAL_5, new Resource(1132, 251, 0, 1008, "tutorial5.jpg", SHAPE_TUTORIAL_5));
				}
			}));
			
			// Same pattern as the tutorial atlas: the file name sits on the single Resource, not
			// the Atlas. This map is a HashMap because one entry needs no order.
			put(ATLAS_TUTORIAL_RESOURCES, new Atlas(1191, 568, null, null, new HashMap<String,Resource>(){
				private static final long serialVersionUID = 8379932941807324785L;
				{
					put(SHAPE_TUTORIAL_PANEL, new Resource(1191, 568, 0, 0, "panel-tutorial.png", SHAPE_TUTORIAL_PANEL));
				}
			}));
		}
	};
	
	/**
	 * These literals are the keys stored in graphicResources. Because they are compile-time
	 * constants, the initializer above sees their values and not null. If one is made
	 * non-constant, for example computed at runtime, it would still be null when the maps are
	 * filled.
	 */
	public static final String ATLAS_PORTERIA = "ATLAS_PORTERIA";
	public static final String GOAL_SHAPE = "GOAL_SHAPE";
	
	public static final String ATLAS_BG_GOL = "ATLAS_BG_GOL";
	public static final String BG_GOAL_SHAPE = "BG_GOAL_SHAPE";
	
	public static final String ATLAS_MONIGOTE_GOL = "ATLAS_MONIGOTE_GOL";
	public static final String MONIGOTE_GOAL_SHAPE = "MONIGOTE_GOAL_SHAPE";
	
	public static final String ATLAS_SPRITE = "ATLAS_SPRITE";
	public static final String SHAPE_CHAPA_LOCAL = "SHAPE_CHAPA_LOCAL";
	public static final String SHAPE_CHAPA_VISITANTE = "SHAPE_CHAPA_VISITANTE";
	public static final String SHAPE_SOMBRA_CHAPA = "SHAPE_SOMBRA_CHAPA";
	public static final String SHAPE_BALON = "SHAPE_BALON";
	public static final String SHAPE_SOMBRA_BALON = "SHAPE_SOMBRA_BALON";
	public static final String SHAPE_TIRADOR = "SHAPE_TIRADOR";
	
	public static final String ATLAS_BOTONES = "ATLAS_BOTONES";
	public static final String SHAPE_CHUT_OK = "SHAPE_CHUT_OK";
	public static final String SHAPE_CHUT_CANCEL = "SHAPE_CHUT_CANCEL";
	
	public static final String ATLAS_BOTONES_PPAL = "ATLAS_BOTONES_PPAL";
	public static final String PRINCIPAL_2JUGADORES_SHAPE = "PRINCIPAL_2JUGADORES_SHAPE";
	public static final String PRINCIPAL_MULTI_ONLINE_SHAPE = "PRINCIPAL_MULTI_ONLINE_SHAPE";
	public static final String PRINCIPAL_OPCIONES_SHAPE = "PRINCIPAL_OPCIONES_SHAPE";
	
	public static final String ATLAS_LINEAS_CAMPO = "ATLAS_LINEAS_CAMPO";
	public static final String SHAPE_GROUND_LINES = "SHAPE_GROUND_LINES";
	
	public static final String ATLAS_TUTORIAL = "ATLAS_TUTORIAL";
	public static final String SHAPE_TUTORIAL_1 = "SHAPE_TUTORIAL_1";
	public static final String SHAPE_TUTORIAL_2 = "SHAPE_TUTORIAL_2";
	public static final String SHAPE_TUTORIAL_3 = "SHAPE_TUTORIAL_3";
	public static final String SHAPE_TUTORIAL_4 = "SHAPE_TUTORIAL_4";
	public static final String SHAPE_TUTORIAL_5 = "SHAPE_TUTORIAL_5";
	
	public static final String ATLAS_TUTORIAL_RESOURCES = "ATLAS_TUTORIAL_RESOURCES";
	public static final String SHAPE_TUTORIAL_PANEL = "SHAPE_TUTORIAL_PANEL";
	
	//SoundFX
	public static Map<String,String> soundFXResources = new HashMap<String,String>() {
		private static final long serialVersionUID = 5579795216944033355L;

		{
			// Values are bare .ogg file names. The key name need not match the file: SOUND_SPLASH
			// resolves to laser.ogg and SOUND_CHUTE to balon.ogg.
			put(SOUND_GOL, "gol.ogg");
			put(SOUND_SILBATO, "silbato.ogg");
			put(SOUND_SILBATO_FIN, "silbatoFin.ogg");
			put(SOUND_CLICK, "click.ogg");
			put(SOUND_SPLASH, "laser.ogg");
			put(SOUND_CHUTE, "balon.ogg");
			put(SOUND_CHAPAS, "chapas.ogg");
		}
	};
	/**
	 * Each constant's value equals its own name, so a lookup with any string outside this set
	 * returns null from the map.
	 */
	public static final String SOUND_GOL = "SOUND_GOL";
	public static final String SOUND_SILBATO = "SOUND_SILBATO";
	public static final String SOUND_SILBATO_FIN = "SOUND_SILBATO_FIN";
	public static final String SOUND_CLICK = "SOUND_CLICK";
	public static final String SOUND_SPLASH = "SOUND_SPLASH";
	public static final String SOUND_CHUTE = "SOUND_CHUTE";
	public static final String SOUND_CHAPAS = "SOUND_CHAPAS";
	
	// Music
	public static Map<String,String> soundMusicResources = new HashMap<String,String>() {
		private static final long serialVersionUID = 5579795216944033355L;

		{
			// Music is a separate table from effects, so a music key looked up in
			// soundFXResources, or the reverse, returns null.
			put(MUSIC_PRINCIPAL, "principal.ogg");
			put(MUSIC_CREDITS, "creditos.ogg");
			put(MUSIC_SUMMARY, "resultado.ogg");
			put(MUSIC_CROWD, "ambiente.ogg");
		}
	};
	public final static String MUSIC_PRINCIPAL = "MUSIC_PRINCIPAL";
	public final static String MUSIC_CREDITS = "MUSIC_CREDITS";
	public final static String MUSIC_SUMMARY = "MUSIC_SUMMARY";
	public final static String MUSIC_CROWD = "MUSIC_CROWD";
	
	
	// Fonts
	public static final Map<String,Font> fonts = new HashMap<String,Font>() {
		private static final long serialVersionUID = 7666045853206559045L;
		{
			 // The arguments are a font file name, a size and an android.graphics.Color int.
			 // FONT_HUD and FONT_TUTORIAL currently hold identical values but are separate
			 // entries, so each can be changed alone.
			 put(FONT_DEFAULT, new Font("Plok.ttf", 52, Color.RED));
			 put(FONT_HUD, new Font("Gorditas-Regular.ttf", 32, Color.WHITE));
			 put(FONT_OPTIONS, new Font("Gorditas-Regular.ttf", 46, Color.WHITE));
			 put(FONT_TUTORIAL, new Font("Gorditas-Regular.ttf", 32, Color.WHITE));
			 put(FONT_OPTIONS_SUBCAPTION, new Font("Gorditas-Regular.ttf", 45, Color.GRAY));
			 put(FONT_OPTIONS_CAPTION, new Font("Gorditas-Bold.ttf", 52, Color.GRAY));
			 put(FONT_PRINCIPAL_BIG, new Font("Gorditas-Bold.ttf", 60, Color.WHITE));
			 put(FONT_PRINCIPAL_SMALL, new Font("Gorditas-Bold.ttf", 30, Color.WHITE));
			 put(FONT_SPLASH, new Font("Droid.ttf", 58, Color.BLACK));
		}
	};
	/**
	 * Unlike the maps above, fonts and vectors are declared final, so those two references cannot
	 * be reassigned. Their entries can still be changed with put.
	 */
	public final static String FONT_DEFAULT = "FONT_DEFAULT";
	public static final String FONT_HUD = "FONT_HUD";
	public static final String FONT_OPTIONS = "FONT_OPTIONS";
	public static final String FONT_OPTIONS_SUBCAPTION = "FONT_OPTIONS_SUBCAPTION";
	public static final String FONT_OPTIONS_CAPTION = "FONT_OPTIONS_CAPTION";
	public static final String FONT_PRINCIPAL_BIG = "FONT_PRINCIPAL_BIG";
	public static final String FONT_PRINCIPAL_SMALL = "FONT_PRINCIPAL_SMALL";
	public static final String FONT_TUTORIAL = "FONT_TUTORIAL";
	public static final String FONT_SPLASH = "FONT_SPLASH";
	
	//Vector Resources
	public static final Map<String,Resource> vectors = new HashMap<String,Resource>() {
		private static final long serialVersionUID = -999621238905995748L;

		{
			// Vector entries use 0, 0 for the third and fourth arguments and null for the name,
			// since each one is a whole standalone svg rather than a region of a shared atlas.
			put(VECTOR_CIRCULO, new Resource(246, 246, 0, 0, "circulo.svg", null));
			// The music and sfx on/off icons all share the 110 by 110 size, so one can replace
			// another without changing layout numbers elsewhere.
			put(VECTOR_MUSIC_ON, new Resource(110, 110, 0, 0, "musicOn.svg", null));
			put(VECTOR_MUSIC_OFF, new Resource(110, 110, 0, 0, "musicOff.svg", null));
			put(VECTOR_SFX_ON, new Resource(110, 110, 0, 0, "sfxOn.svg", null));
			put(VECTOR_SFX_OFF, new Resource(110, 110, 0, 0, "sfxOff.svg", null));
		}
	};
	public final static String VECTOR_CIRCULO = "VECTOR_CIRCULO";
	public final static String VECTOR_MUSIC_ON = "VECTOR_MUSIC_ON";
	public final static String VECTOR_MUSIC_OFF = "VECTOR_MUSIC_OFF";
	public final static String VECTOR_SFX_ON = "VECTOR_SFX_ON";
	/**
	 * VECTOR_SFX_OFF closes the vector keys. A new vector needs both a constant here and a put
	 * above with the same value.
	 */
	public final static String VECTOR_SFX_OFF = "VECTOR_SFX_OFF";
}
