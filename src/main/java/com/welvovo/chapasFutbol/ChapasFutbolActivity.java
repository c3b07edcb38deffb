/*
 * Boots a landscape AndEngine football game and loads every texture, font, sound and music clip it
 * draws on. Engine setup sizes a bounded smooth camera to the device aspect ratio. Resource
 * creation loads fonts, audio and a splash image, and scene creation builds the Game and shows its
 * first scene. Population then loads the remaining textures on a background thread and switches to
 * the main menu on the UI thread. The maps filled along the way are read back by the game through
 * the getters, and lifecycle and key callbacks route menu, back and music changes to the Game
 * according to which scene is showing.
 */
package com.welvovo.chapasFutbol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.welvovo.chapasFutbol.entidades.Campo;
import com.welvovo.chapasFutbol.entidades.Game;
import com.welvovo.chapasFutbol.entidades.Halo;
import com.welvovo.chapasFutbol.entidades.Hud;
import com.welvovo.chapasFutbol.entidades.TiradorChapa;
import com.welvovo.chapasFutbol.resources.Atlas;
import com.welvovo.chapasFutbol.resources.Resource;
import com.welvovo.chapasFutbol.resources.Resources;
import com.welvovo.chapasFutbol.scene.CreditScene;
import com.welvovo.chapasFutbol.scene.GameScene;
import com.welvovo.chapasFutbol.scene.MenuPrincipalScene;
import com.welvovo.chapasFutbol.scene.SummaryScene;
import com.welvovo.chapasFutbol.sound.SoundHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.svg.opengl.texture.atlas.bitmap.SVGBitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.progress.IProgressListener;

public class ChapasFutbolActivity extends BaseGameActivity {

	/**
	 * Final and initialised with a constant, so it is a compile-time constant and can serve as a
	 * case label in onCreateDialog.
	 */
	public final int DIALOG_CONFIRMATION_ID = 0;
	/**
	 * Created in onCreateSceneAsync; onKeyUp, onStop and onResume reach the scene handler through
	 * it.
	 */
	private Game game;
	
	/**
	 * Built in onCreateEngineOptions, which runs before the resource callbacks, so its width and
	 * height can size the splash, sprite and vector atlases.
	 */
	public ZoomCamera mCamera;
	
	private BitmapTextureAtlas mBackGroundTextureAtlas;
	
	private BitmapTextureAtlas mSpritesTextureAtlas;
	private BitmapTextureAtlas mHudTextureAtlas;
	private BitmapTextureAtlas mTiradorTextureAtlas;
	private BitmapTextureAtlas mBgOptionsTextureAtlas;
	private BitmapTextureAtlas mBtOptionsTextureAtlas;
	private BitmapTextureAtlas mBgMenuPrincipalTextureAtlas;
	
	private BuildableBitmapTextureAtlas mBuildableBitmapTextureAtlas;

	private BitmapTextureAtlas mButtonsTextureAtlas;
	private BitmapTextureAtlas mBgCartelTextureAtlas;
	
	/**
	 * One atlas per entry of Resources.graphicResources, under the same key, filled at the end of
	 * loadResources.
	 */
	private Map<String, BitmapTextureAtlas> atlasMap = new HashMap<>();
	
	/**
	 * Texture regions by name, from fixed keys and from resource keys; later puts with the same
	 * key replace earlier ones.
	 */
	private Map<String, ITextureRegion> shapesMaps = new HashMap<>();
	/**
	 * SVG regions rasterised into the buildable atlas; null until loadResources has run.
	 */
	private Map<String, ITextureRegion> vectorMap;
	
	protected SoundHandler soundHandler;
	/**
	 * Fonts by the keys of Resources.fonts, each already loaded to the GPU.
	 */
	private Map<String, Font> fontMap;
	
	public Scene mSplashScene;
	public BitmapTextureAtlas mSplashTexture;
	public ITextureRegion mSplashTextureRegion;

	public BitmapTextureAtlas mMenuTexture;
	public ITextureRegion mMenuPrincipalTextureRegion;
	public ITextureRegion mMenuResetTextureRegion;
	public ITextureRegion mMenuQuitTextureRegion;
	public ITextureRegion mContinueTextureRegion;
	
	public TiledTextureRegion mVectorTextureRegion;

	/**
	 * The camera height keeps the display's aspect ratio. With a configured width of 1280 on a
	 * 1920x1080 screen the ratio is 1.777..., giving a height of 720. Bounds run from minus each
	 * margin to the play area size plus that margin, so the camera may show a border round the
	 * field.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		this.mCamera = new SmoothCamera(0, 0, getResources().getInteger(R.integer.camera_width),  getResources().getInteger(R.integer.camera_width) / ((float)dm.widthPixels/ (float)dm.heightPixels), getResources().getInteger(R.integer.cam_max_vel_x), getResources().getInteger(R.integer.cam_max_vel_y), getResources().getInteger(R.integer.cam_max_vel_zoom));
		this.mCamera.setBoundsEnabled(true);
		this.mCamera.setBounds(-getResources().getInteger(R.integer.camera_margin_x), -getResources().getInteger(R.integer.camera_margin_y), getResources().getInteger(R.integer.camera_margin_x) + getResources().getInteger(R.integer.game_place_width), getResources().getInteger(R.integer.camera_margin_y) + getResources().getInteger(R.integer.game_place_height));
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(dm.widthPixels, dm.heightPixels), mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;
	}
	
	/**
	 * Only DIALOG_CONFIRMATION_ID builds a dialog here; other ids go to the platform default.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    switch(id) {
	    case DIALOG_CONFIRMATION_ID:
	        
	        // Not cancelable, so the user must pick an answer; yes ends the activity and no just
	        // dismisses the dialog.
	        dialog = builder.setMessage(R.string.texto_confirmar_salir)
	               .setCancelable(false)
	               .setPositiveButton(R.string.texto_confirmar_si, new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                       ChapasFutbolActivity.this.finish();
	                   }
	               })
	               .setNegativeButton(R.string.texto_confirmar_no, new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                        dialog.cancel();
	                   }
	               }).create();
	        break;
	    default:
	        dialog = super.onCreateDialog(id);
	    }
	    return dialog;
	}
	
	/**
	 * Dialogs must be shown on the UI thread, so the id is posted there and this can be called
	 * from the engine's threads.
	 */
	public void showMessage(final int id) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showDialog(id);
			}
		});
	}

	/**
	 * Any exception from the async loader is only printed, and the finish callback still fires, so
	 * the engine goes on with whatever resources did load.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		try {
			this.onCreateResourcesAsync(new IProgressListener() {
				@Override
				public void onProgressChanged(final int pProgress) {
				}
			});
		} catch (final Exception e) {
			e.printStackTrace();
		}
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	/**
	 * Asset base paths must be set before the factories resolve file names, which is why they come
	 * first. Each font gets its own 512x512 atlas and is loaded right after it is created. An
	 * IOException on any sound stops both sound loops and is logged, so later clips are left out
	 * of the handler.
	 */
	public void onCreateResourcesAsync(IProgressListener pProgressListener) throws Exception {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
		
        fontMap = new HashMap<String, Font>();
		for (Map.Entry<String, com.welvovo.chapasFutbol.resources.Font> entryFont : Resources.fonts.entrySet()) {
			fontMap.put(entryFont.getKey(), FontFactory.createFromAsset(this.getFontManager(), this.getTextureManager(), 512,
						512, TextureOptions.BILINEAR, this.getAssets(), entryFont.getValue().getPath(),
						entryFont.getValue().getSize(), true, entryFont.getValue().getColor()));

			fontMap.get(entryFont.getKey()).load();
		}
		
		try{
			soundHandler = new SoundHandler();
			for(Map.Entry<String, String> soundEntry : Resources.soundFXResources.entrySet()){
				Sound s = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, soundEntry.getValue());
				soundHandler.putFx(soundEntry.getKey(), s);
			}
			for(Map.Entry<String, String> musicEntry : Resources.soundMusicResources.entrySet()){
				soundHandler.putMusic(musicEntry.getKey(), MusicFactory.createMusicFromAsset(this.getMusicManager(), this, musicEntry.getValue()));
			}
		} catch (IOException e) {
			Debug.e(e);
		}
	
		
		/* Create the splash texture. */
		this.mSplashTexture = new BitmapTextureAtlas(this.getTextureManager(), (int) mCamera.getWidth(), (int) mCamera.getHeight(),TextureOptions.DEFAULT);
		this.mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSplashTexture, this, "img-pantalla-splash.jpg", 0, 0);
		mSplashTexture.load();

		// Avisamos como ha cambiado el progreso
		pProgressListener.onProgressChanged(100);	
	}
	
	/**
	 * Plays the splash sound through the handler filled in onCreateResourcesAsync, so resource
	 * creation must have run first.
	 */
	public Scene onCreateSceneAsync(IProgressListener pProgressListener) throws Exception {
		game = new Game(this);
		// Avisamos como ha cambiado el progreso
		pProgressListener.onProgressChanged(100);
		//Audio Splash
		soundHandler.playFx("SOUND_SPLASH");
		return game.getSceneHandler().getScene();
	}
	
	/**
	 * If creation throws, the trace is printed and null is passed on as the scene.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		Scene scene = null;
		try {
			scene = this.onCreateSceneAsync(new IProgressListener() {
				@Override
				public void onProgressChanged(final int pProgress) {
				}
			});
		} catch (final Exception e) {
			e.printStackTrace();
		}
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}
	
	/**
	 * Menu and back keys are consumed and return true; every other key is left to the base class.
	 */
	@Override  
	public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {  
	  boolean resultado = true; 
      if(pKeyCode == KeyEvent.KEYCODE_MENU) {
      	// An open child scene over the game scene takes priority: the menu key calls back() on it
      	// instead of opening a menu.
      	if(game.getSceneHandler().getGame().hasChildScene()){
      		game.getSceneHandler().getGame().getChildScene().back();
      	}
      	else{
      		// Multiplayer matches get the online exit menu; otherwise the contextual menu is
      		// shown.
      		if(game.getOpciones().isMultiplayer())
      			game.loadMenuExitOnline();
      		else
      			game.loadMenuContextual();
      	}
      }
      else if(pKeyCode == KeyEvent.KEYCODE_BACK){
    	  game.keyBack();
      }
      else {
    	  resultado = super.onKeyUp(pKeyCode, pEvent);  
      }
      return resultado;
  }

	public Map<String, ITextureRegion> getShapesMaps() {
		return shapesMaps;
	}

	/**
	 * The finish callback is invoked at once, so the scene from onCreateScene stays up while the
	 * thread loads textures. Only after loading and sprite setup does the UI-thread step switch to
	 * the main menu, start its music on loop and set it on the engine. The main menu therefore
	 * never appears before its textures exist.
	 */
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadResources();
				game.iniciaSpritesJuego();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						game.getSceneHandler().setMenuPrincipal();
						//Audio Menu Principal
						getSoundHandler().playMusic("MUSIC_PRINCIPAL", true);
						mEngine.setScene(game.getSceneHandler().getScene());
					}
				});
			}
		}).start();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Runs on the background thread started in onPopulateScene. Each plain atlas gets its image at
	 * the origin and is loaded, and named regions are then cut from it by fixed coordinates with
	 * extractFromTexture. The sound handler is rebuilt here, replacing the one from
	 * onCreateResourcesAsync.
	 */
	private void loadResources() {
		SVGBitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		this.mBackGroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 256, TextureOptions.REPEATING_NEAREST);
		this.mSpritesTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), (int) mCamera.getWidth(), (int) mCamera.getHeight(), TextureOptions.BILINEAR);
		this.mHudTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 800, 150, TextureOptions.BILINEAR);
		this.mTiradorTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 712, 112, TextureOptions.BILINEAR);
		this.mBgOptionsTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1280, 800, TextureOptions.BILINEAR);
		this.mBtOptionsTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 311, 120, TextureOptions.BILINEAR);
		this.mBgMenuPrincipalTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1280, 800, TextureOptions.BILINEAR);
		this.mButtonsTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 563, 128, TextureOptions.BILINEAR);
		this.mBgCartelTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 796, 845, TextureOptions.BILINEAR);
		
		
		this.shapesMaps.put("CAMPO_SHAPE", BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackGroundTextureAtlas, this, Campo.IMAGEN, 0, 0));
		// The field region is stretched to the play area plus a margin on every side, which covers
		// the whole area the camera bounds allow; the atlas uses REPEATING_NEAREST, so the image
		// repeats across that size.
		this.shapesMaps.get("CAMPO_SHAPE").setTextureSize(getResources().getInteger(R.integer.game_place_width) + (getResources().getInteger(R.integer.camera_margin_x) * 2), getResources().getInteger(R.integer.game_place_height) + (getResources().getInteger(R.integer.camera_margin_y) * 2));
		
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpritesTextureAtlas, this, "balones-y-chapas.png", 0, 0);
		this.shapesMaps.put("HALO_SHAPE", BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSpritesTextureAtlas, this, Halo.IMAGEN, 469, 0));
		
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mHudTextureAtlas, this, "hud.png", 0, 0);
		
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgOptionsTextureAtlas, this, "bg-opciones.jpg", 0, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBtOptionsTextureAtlas, this, "select-opciones.png", 0, 0);

		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgMenuPrincipalTextureAtlas, this, "bg-intro.jpg", 0, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonsTextureAtlas, this, "botones-opciones.png", 0, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBgCartelTextureAtlas, this, "panel-exit-credits.png", 0, 0);
		
		this.mBackGroundTextureAtlas.load();
		this.mSpritesTextureAtlas.load();
		this.mTiradorTextureAtlas.load();
		this.mHudTextureAtlas.load();
		this.mBgOptionsTextureAtlas.load();
		this.mBtOptionsTextureAtlas.load();
		this.mBgMenuPrincipalTextureAtlas.load();
		this.mButtonsTextureAtlas.load();
		this.mBgCartelTextureAtlas.load();
		
		try{
			SoundFactory.setAssetBasePath("mfx/");
			MusicFactory.setAssetBasePath("mfx/");
			
			// A new handler is filled with the same clips; getSoundHandler returns this one from
			// here on.
			soundHandler = new SoundHandler();
			for(Map.Entry<String, String> soundEntry : Resources.soundFXResources.entrySet()){
				Sound s = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, soundEntry.getValue());
				soundHandler.putFx(soundEntry.getKey(), s);
			}
			for(Map.Entry<String, String> musicEntry : Resources.soundMusicResources.entrySet()){
				soundHandler.putMusic(musicEntry.getKey(), MusicFactory.createMusicFromAsset(this.getMusicManager(), this, musicEntry.getValue()));
			}
		} catch (IOException e) {
			Debug.e(e);
		}
		
		/* Construyo un atlas para las líneas del tirador */
		mBuildableBitmapTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), (int) mCamera.getWidth(), (int) mCamera.getHeight(), TextureOptions.BILINEAR);
		// The shot-line image is split into one column and five rows of tiles.
		this.mVectorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBuildableBitmapTextureAtlas, this, "lineas-tiro.png", 1, 5);
		
		vectorMap = new HashMap<>();
		for(Map.Entry<String, Resource> entry : Resources.vectors.entrySet()){
			vectorMap.put(entry.getKey(), SVGBitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBuildableBitmapTextureAtlas, this, entry.getValue().getFile(), entry.getValue().getWidth(), entry.getValue().getHeight()));
		}
		// The buildable atlas only gets positions for its regions when build packs them, so
		// regions from this atlas are usable only after build succeeds. On a builder failure the
		// error is logged and the atlas is never loaded.
		try {
		      this.mBuildableBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
		      this.mBuildableBitmapTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
		      Debug.e(e);
		}

		// Both cancel and ok regions come from the same shooter atlas at offsets defined by
		// TiradorChapa.
		this.shapesMaps.put(TiradorChapa.SHAPE_TIRADOR_OK, TextureRegionFactory.extractFromTexture(this.mTiradorTextureAtlas, TiradorChapa.SHAPE_TIRADOR_OK_X, TiradorChapa.SHAPE_TIRADOR_OK_Y, TiradorChapa.TIRADOR_OK_WIDTH, TiradorChapa.TIRADOR_OK_HEIGHT));
		this.shapesMaps.put(TiradorChapa.SHAPE_TIRADOR_CANCEL, TextureRegionFactory.extractFromTexture(this.mTiradorTextureAtlas, TiradorChapa.SHAPE_TIRADOR_CANCEL_X, TiradorChapa.SHAPE_TIRADOR_CANCEL_Y, TiradorChapa.TIRADOR_CANCEL_WIDTH, TiradorChapa.TIRADOR_CANCEL_HEIGHT));
		
		this.shapesMaps.put("OPTIONS_BACKGROUND_SHAPE", TextureRegionFactory.extractFromTexture(this.mBgOptionsTextureAtlas, 0, 0, 1280, 800));
		// The minus, value and plus buttons sit side by side in one strip 311 pixels wide: minus
		// at x 0, value at 69, plus at 249.
		this.shapesMaps.put("OPTIONS_MINUS_SHAPE", TextureRegionFactory.extractFromTexture(this.mBtOptionsTextureAtlas, 0, 0, 62, 120));
		this.shapesMaps.put("OPTIONS_PLUS_SHAPE", TextureRegionFactory.extractFromTexture(this.mBtOptionsTextureAtlas, 249, 0, 62, 120));
		this.shapesMaps.put("OPTIONS_VALUE_SHAPE", TextureRegionFactory.extractFromTexture(this.mBtOptionsTextureAtlas, 69, 0, 171, 120));
		
		this.shapesMaps.put("PRINCIPAL_BACKGROUND_SHAPE", TextureRegionFactory.extractFromTexture(this.mBgMenuPrincipalTextureAtlas, 0, 0, 1280, 800));
		
		this.shapesMaps.put(Hud.SHAPE_HUD, TextureRegionFactory.extractFromTexture(this.mHudTextureAtlas, Hud.SHAPE_HUD_X, Hud.SHAPE_HUD_Y, Hud.HUD_WIDTH, Hud.HUD_HEIGHT));
		this.shapesMaps.put(Hud.SHAPE_LOGO_LOCAL,  TextureRegionFactory.extractFromTexture(this.mHudTextureAtlas, Hud.SHAPE_LOGO_LOCAL_X, Hud.SHAPE_LOGO_LOCAL_Y, Hud.LOGO_LOCAL_WIDTH, Hud.LOGO_LOCAL_HEIGHT));
		this.shapesMaps.put(Hud.SHAPE_LOGO_VISITANTE,  TextureRegionFactory.extractFromTexture(this.mHudTextureAtlas, Hud.SHAPE_LOGO_VISITANTE_X, Hud.SHAPE_LOGO_VISITANTE_Y, Hud.LOGO_VISITANTE_WIDTH, Hud.LOGO_VISITANTE_HEIGHT));
		this.shapesMaps.put(Hud.SHAPE_MARCADOR, TextureRegionFactory.extractFromTexture(this.mHudTextureAtlas, Hud.SHAPE_MARCADOR_X, Hud.SHAPE_MARCADOR_Y, Hud.MARCADOR_WIDTH, Hud.MARCADOR_HEIGHT));
		this.shapesMaps.put(Hud.SHAPE_TIEMPO, TextureRegionFactory.extractFromTexture(this.mHudTextureAtlas, Hud.SHAPE_TIEMPO_X, Hud.SHAPE_TIEMPO_Y, Hud.TIEMPO_WIDTH, Hud.TIEMPO_HEIGHT));
		
		
		// Previous and next buttons are 247 pixels wide each, at x 0 and 316 of the 563-pixel
		// strip.
		this.shapesMaps.put("BOTON_ANTERIOR_SHAPE", TextureRegionFactory.extractFromTexture(this.mButtonsTextureAtlas, 0, 0, 247, 128));
		this.shapesMaps.put("BOTON_SIGUIENTE_SHAPE", TextureRegionFactory.extractFromTexture(this.mButtonsTextureAtlas, 316, 0, 247, 128));
		
		this.shapesMaps.put("BG_CARTEL_SHAPE", TextureRegionFactory.extractFromTexture(this.mBgCartelTextureAtlas, 0, 0, 796, 845));
		
		/* Los sprites que se hacen en runtime y se cargan de una imagen */
		for(Map.Entry<String, Atlas> atlas : Resources.graphicResources.entrySet()){
			atlasMap.put(atlas.getKey(), new BitmapTextureAtlas(this.getTextureManager(), atlas.getValue().getWidth(), atlas.getValue().getHeight(), TextureOptions.BILINEAR));
			if(atlas.getValue().getFile() != null && !atlas.getValue().getFile().equals("")){
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasMap.get(atlas.getKey()), this, atlas.getValue().getFile(), 0, 0);
				atlasMap.get(atlas.getKey()).load();
				for(Map.Entry<String, Resource> entry : atlas.getValue().getResources().entrySet()){
					this.shapesMaps.put(entry.getKey(), TextureRegionFactory.extractFromTexture(atlasMap.get(atlas.getKey()), entry.getValue().getxPos(), entry.getValue().getyPos(), entry.getValue().getWidth(), entry.getValue().getHeight()));
				}
			}
			else{
				for(Map.Entry<String, Resource> entry : atlas.getValue().getResources().entrySet()){
					this.shapesMaps.put(entry.getKey(), BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasMap.get(atlas.getKey()), this, entry.getValue().getFile(), entry.getValue().getxPos(), entry.getValue().getyPos()));
				}
				atlasMap.get(atlas.getKey()).load();
			}
		}
	}

	/**
	 * Returns the handler from loadResources once that has run, before then the one from
	 * onCreateResourcesAsync.
	 */
	public SoundHandler getSoundHandler() {
		return soundHandler;
	}

	public Map<String, Font> getFontMap() {
		return fontMap;
	}

	public Map<String, ITextureRegion> getVectorMap() {
		return vectorMap;
	}

	/**
	 * Pauses the music clip tied to the kind of scene on show; scenes of any other type leave the
	 * music untouched. The null check skips this while no handler exists.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(soundHandler != null){
			if(game.getSceneHandler().getScene() instanceof MenuPrincipalScene){
				soundHandler.pauseMusicLabel("MUSIC_PRINCIPAL");
			}
			else if(game.getSceneHandler().getScene() instanceof CreditScene){
				soundHandler.pauseMusicLabel("MUSIC_CREDITS");
			}
			else if(game.getSceneHandler().getScene() instanceof SummaryScene){
				soundHandler.pauseMusicLabel("MUSIC_SUMMARY");
			}
			else if(game.getSceneHandler().getScene() instanceof GameScene){
				soundHandler.pauseMusicLabel("MUSIC_CROWD");
			}
		}
	}
	
	/**
	 * Mirrors onStop: restarts the looped clip for the current scene type, so music resumes where
	 * the user left it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(soundHandler != null){
			if(game.getSceneHandler().getScene() instanceof MenuPrincipalScene){
				soundHandler.playMusic("MUSIC_PRINCIPAL", true);
			}
			else if(game.getSceneHandler().getScene() instanceof CreditScene){
				soundHandler.playMusic("MUSIC_CREDITS", true);
			}
			else if(game.getSceneHandler().getScene() instanceof SummaryScene){
				soundHandler.playMusic("MUSIC_SUMMARY", true);
			}
			else if(game.getSceneHandler().getScene() instanceof GameScene){
				soundHandler.playMusic("MUSIC_CROWD", true);
			}
		}
	}
}
