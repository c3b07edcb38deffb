/*
 * Builds the main menu. initAsync sets the background and places four buttons on layer
 * LAYER_OPTIONS: a two-player offline match, online multiplayer, options and tutorial, plus music
 * and sound-effect toggle icons. Each toggle has an on sprite and an off sprite, and only the on
 * sprites are attached at start. toggleMusicResource and toggleSoundResource swap which sprite is
 * attached and touchable while flipping mToggleMusic or mToggleSound. The tutorial button shows
 * the tutorial as a modal child scene, first loading it in a background progress task if it has
 * not been initiated.
 */
package com.welvovo.chapasFutbol.scene;

import android.content.res.Resources;

import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.buttons.Button;
import com.welvovo.chapasFutbol.buttons.IButtonCallBack;
import com.welvovo.chapasFutbol.entidades.Game;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.ActivityUtils;
import org.andengine.util.call.Callback;
import org.andengine.util.progress.IProgressListener;
import org.andengine.util.progress.ProgressCallable;

public class MenuPrincipalScene extends SceneBase {

    public static final int LAYER_OPTIONS = 0;
    public static final int LAYER_TUTORIAL = 1;
    /**
     * Starts true to match the on icons attached in initAsync; each toggle method flips it and
     * then attaches the sprite for the new value, so flag and visible icon must change together.
     */
    private boolean mToggleSound = true;
    private boolean mToggleMusic = true;
    /**
     * All four icon sprites are built once in initAsync; the off ones are only attached and
     * registered for touch when a toggle switches to them.
     */
    Sprite bMusicOn;
    Sprite bSfxOn;
    Sprite bMusicOff;
    Sprite bSfxOff;
    /**
     * Taken from the scene handler in initAsync, so the tutorial button callback relies on
     * initAsync having run.
     */
    TutorialScene tutorial;

	public MenuPrincipalScene(Game game)
	{
		super(game);
	}
	
	@Override
	public void initAsync(IProgressListener pProgressListener)
	{
        tutorial = game.getSceneHandler().getTutorial();
        Resources res = game.getActivity().getResources();
        ChapasFutbolActivity activity = game.getActivity();
        ITextureRegion bSigSh = activity.getShapesMaps().get("BOTON_SIGUIENTE_SHAPE");
        Camera cam = activity.getEngine().getCamera();
        float margenLeft = res.getInteger(R.integer.layout_left_margin);
        float margenRight = res.getInteger(R.integer.layout_right_margin);
        float margenBottom = res.getInteger(R.integer.layout_bottom_margin);
        float b2jugadoresX = margenLeft;
        float b2jugadoresY = margenLeft;
        // The multiplayer button x is 2 * margenLeft + 189; with a left margin of 20 it starts at
        // 229. The options button y below works the same way: 2 * 20 + 205 = 245.
        float bMultiOnlineX = 2*margenLeft + 189;
        float bMultiOnlineY = margenLeft;
        float bOpcionesX = margenLeft;
        float bOpcionesY = 2*margenLeft + 205;
        // Uses the BOTON_SIGUIENTE_SHAPE size to put the tutorial button in the bottom-right
        // corner, inset by the right and bottom margins.
        float bTutorialX = cam.getWidth() - bSigSh.getWidth() - margenRight;
        float bTutorialY = cam.getHeight() - bSigSh.getHeight() - margenBottom;

		Sprite principalBg = new Sprite(0, 0,
				game.getActivity().getShapesMaps().get("PRINCIPAL_BACKGROUND_SHAPE"),
				game.getActivity().getVertexBufferObjectManager()
		);
		
		setBackground(new SpriteBackground(principalBg));

        // Two label strings and a list of two fonts, big then small, are handed to Button together
        // for this two-line button.
        List<String> textos = new ArrayList<String>();
        textos.add((String)res.getText(R.string.mpp_2));
        textos.add((String)res.getText(R.string.mpp_jugadores));
        List<Font> fuentes = new ArrayList<Font>();
        fuentes.add(game.getActivity().getFontMap().get("FONT_PRINCIPAL_BIG"));
        fuentes.add(game.getActivity().getFontMap().get("FONT_PRINCIPAL_SMALL"));
		new Button( game, this, getChildByIndex(LAYER_OPTIONS),
                b2jugadoresX, b2jugadoresY,
                textos, fuentes,
				"PRINCIPAL_2JUGADORES_SHAPE", 
				new IButtonCallBack()
		{
            @Override
            public String fire()
            {
                game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
                game.getOpciones().setOffline();
                game.loadGameScene();
                return null;
            }
        });

        List<String> textos1 = new ArrayList<String>();
        textos1.add((String)res.getText(R.string.mpp_multi));
        textos1.add((String)res.getText(R.string.mpp_online));
        new Button(game, this, getChildByIndex(LAYER_OPTIONS),
                bMultiOnlineX, bMultiOnlineY,
                textos1, fuentes,
                "PRINCIPAL_MULTI_ONLINE_SHAPE",
                new IButtonCallBack()
        {
            @Override
            public String fire()
            {
                game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
                game.getOpciones().setOnline();
                game.loadMultiplayerMatchScene();
                return null;
            }
        });

        List<String> textos2 = new ArrayList<String>();
        textos2.add((String)res.getText(R.string.mpp_opciones));
        List<Font> fuentes1 = new ArrayList<Font>();
        fuentes1.add(game.getActivity().getFontMap().get("FONT_PRINCIPAL_SMALL"));
		new Button(game, this, getChildByIndex(LAYER_OPTIONS), 
		    bOpcionesX, bOpcionesY,
				textos2, fuentes1,
				"PRINCIPAL_OPCIONES_SHAPE",
				new IButtonCallBack()
		{
			@Override
			public String fire()
			{
                game.getActivity().getSoundHandler().playFx("SOUND_CLICK");
                game.loadOptionScene();
				return null;
			}
        });

        new Button(game, this, getChildByIndex(LAYER_OPTIONS),
                bTutorialX, bTutorialY,
                R.string.tLabelButtonTutorial,
                game.getActivity().getFontMap().get("FONT_OPTIONS"), "BOTON_SIGUIENTE_SHAPE", new IButtonCallBack()
        {

            @Override
            public String fire()
            {
                game.getActivity().getSoundHandler().playFx("SOUND_CLICK");

                // First use loads the tutorial scene in the background before showing it
                if(!tutorial.isInitiated())
                {
                    // doProgressAsync opens a progress dialog, so it is started from the UI
                    // thread; its ProgressCallable then runs off that thread and feeds
                    // tutorial.init progress to the dialog.
                    game.getActivity().runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            ActivityUtils.doProgressAsync(game.getActivity(), R.string.texto_cargando_escena,
                                    android.R.drawable.ic_menu_rotate, new ProgressCallable<Void>()
                            {

                                @Override
                                public Void call(IProgressListener pProgressListener) throws Exception
                                {
                                    tutorial.init(pProgressListener);
                                    // Sets the bar to 100 once init returns, whatever init last
                                    // reported.
                                    pProgressListener.onProgressChanged(100);
                                    // The scene graph changes under the engine lock, as a touch does.
                                    game.getActivity().getEngine().getEngineLock().lock();
                                    tutorial.showTutorial();
                                    setChildSceneModal(tutorial);
                                    game.getActivity().getEngine().getEngineLock().unlock();
                                    return null;
                                }
                            },
                            new Callback<Void>()
                            {
                                // Nothing is left to do when the task ends, because the tutorial
                                // was already shown inside call().
                                @Override
                                public void onCallback(Void pCallbackValue)
                                { }
                            });
                        }
                    });
                }
                else
                {
                    // When the tutorial is already initiated, it is refreshed with update() and
                    // shown straight away inside the touch callback, with no loading dialog and no
                    // extra lock.
                    tutorial.update();
                    tutorial.showTutorial();
                    setChildSceneModal(tutorial);
                }
                return null;
            }
        });

        // The music icon sits left of the screen centre and the sfx icon right of it, each 50
        // pixels from centre and 50 from the bottom. With an 800-wide camera and 64-wide icons,
        // music spans x 286 to 350 and sfx starts at 450.
        ITextureRegion musicOnTexture = activity.getVectorMap().get("VECTOR_MUSIC_ON");
        bMusicOn = new Sprite(
                (activity.getEngine().getCamera().getWidth()/2)-musicOnTexture.getWidth()-50,
                activity.getEngine().getCamera().getHeight()-musicOnTexture.getHeight()-50,
                musicOnTexture, activity.getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                // Acts only when the finger lifts, so one tap toggles once; returning true marks
                // every touch event on the icon as handled.
                if(pSceneTouchEvent.isActionUp())
                {
                    activity.getSoundHandler().playFx("SOUND_CLICK");
                    // The sound handler is toggled first; the icon swap and the playback change
                    // follow in toggleMusicResource.
                    activity.getSoundHandler().toogleMusic();
                    toggleMusicResource();
                }

                return true;
            }
        };
        attachChild(LAYER_OPTIONS, bMusicOn);
        registerTouchArea(bMusicOn);

        ITextureRegion musicOffTexture = activity.getVectorMap().get("VECTOR_MUSIC_OFF");
        // Placed exactly where bMusicOn is, so the swap replaces the icon in place; it is not
        // attached here.
        bMusicOff = new Sprite(
                (activity.getEngine().getCamera().getWidth()/2)-musicOffTexture.getWidth()-50,
                activity.getEngine().getCamera().getHeight()-musicOffTexture.getHeight()-50,
                musicOffTexture, activity.getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if(pSceneTouchEvent.isActionUp())
                {
                    activity.getSoundHandler().playFx("SOUND_CLICK");
                    activity.getSoundHandler().toogleMusic();
                    toggleMusicResource();
                }

                return true;
            }
        };

        ITextureRegion sfxOnTexture = activity.getVectorMap().get("VECTOR_SFX_ON");
        bSfxOn = new Sprite(
                (activity.getEngine().getCamera().getWidth()/2)+50,
                activity.getEngine().getCamera().getHeight()-sfxOnTexture.getHeight()-50,
                sfxOnTexture, activity.getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if(pSceneTouchEvent.isActionUp())
                {
                    activity.getSoundHandler().playFx("SOUND_CLICK");
                    activity.getSoundHandler().toogleFx();
                    toggleSoundResource();
                }

                return true;
            }
        };
        attachChild(LAYER_OPTIONS, bSfxOn);
        registerTouchArea(bSfxOn);

        ITextureRegion sfxOffTexture = activity.getVectorMap().get("VECTOR_SFX_OFF");
        // Shares bSfxOn's position and, like bMusicOff, is left detached until a toggle needs it.
        bSfxOff = new Sprite(
                (activity.getEngine().getCamera().getWidth()/2)+50,
                activity.getEngine().getCamera().getHeight()-sfxOffTexture.getHeight()-50,
                sfxOffTexture, activity.getVertexBufferObjectManager())
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if(pSceneTouchEvent.isActionUp())
                {
                    activity.getSoundHandler().playFx("SOUND_CLICK");
                    activity.getSoundHandler().toogleFx();
                    toggleSoundResource();
                }

                return true;
            }
        };
	}

    /**
     * Flips mToggleSound and makes the matching sfx icon the only one attached and touchable; it
     * does not touch the sound handler, which the icon's touch handler toggles beforehand.
     */
    private void toggleSoundResource()
    {
        ChapasFutbolActivity activity = game.getActivity();
        mToggleSound = !mToggleSound;
        if(!mToggleSound)
        {
            // Unregistering and detaching happen under the engine lock so the update thread does
            // not see the icon half removed; the replacement is attached and registered after the
            // lock is released.
            activity.getEngine().getEngineLock().lock();
            unregisterTouchArea(bSfxOn);
            detachChild(LAYER_OPTIONS, bSfxOn);
            activity.getEngine().getEngineLock().unlock();

            attachChild(LAYER_OPTIONS, bSfxOff);
            registerTouchArea(bSfxOff);
        }
        else
        {
            activity.getEngine().getEngineLock().lock();
            unregisterTouchArea(bSfxOff);
            detachChild(LAYER_OPTIONS, bSfxOff);
            activity.getEngine().getEngineLock().unlock();

            attachChild(LAYER_OPTIONS, bSfxOn);
            registerTouchArea(bSfxOn);
        }
    }

    /**
     * Performs the same icon swap as toggleSoundResource for the music icons, then pauses or
     * starts playback.
     */
    private void toggleMusicResource()
    {
        ChapasFutbolActivity activity = game.getActivity();
        mToggleMusic = !mToggleMusic;
        if(!mToggleMusic)
        {
            activity.getEngine().getEngineLock().lock();
            unregisterTouchArea(bMusicOn);
            detachChild(LAYER_OPTIONS, bMusicOn);
            activity.getEngine().getEngineLock().unlock();

            attachChild(LAYER_OPTIONS, bMusicOff);
            registerTouchArea(bMusicOff);
        }
        else
        {
            activity.getEngine().getEngineLock().lock();
            unregisterTouchArea(bMusicOff);
            detachChild(LAYER_OPTIONS, bMusicOff);
            activity.getEngine().getEngineLock().unlock();

            attachChild(LAYER_OPTIONS, bMusicOn);
            registerTouchArea(bMusicOn);
        }

        // Playback is decided by the sound handler's isMusicPlaying(), not by mToggleMusic: music
        // that is playing gets paused, otherwise MUSIC_PRINCIPAL is started.
        if(game.getActivity().getSoundHandler().isMusicPlaying())
        {
            game.getActivity().getSoundHandler().pauseMusic();
        }
        else
        {
            game.getActivity().getSoundHandler().playMusic("MUSIC_PRINCIPAL", true);
        }
    }

	@Override
	protected void update()
	{
	}

	@Override
	protected int layerCount()
	{
		// Two layers, matching the indices LAYER_OPTIONS (0) and LAYER_TUTORIAL (1).
		return 2;
	}

	@Override
	protected boolean async()
	{
		return true;
	}

}
