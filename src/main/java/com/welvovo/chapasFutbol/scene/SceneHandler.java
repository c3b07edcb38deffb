/*
 * Owns one instance of each scene and switches the engine between them. Every scene is created up
 * front but built lazily. The first time a scene is shown it is initialized, on a background
 * thread with a progress dialog if its async() returns true, or inline otherwise. Later shows only
 * call its update before making it current. The constructor ends by showing the splash scene.
 */
package com.welvovo.chapasFutbol.scene;

import com.welvovo.chapasFutbol.R;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.entity.scene.Scene;
import org.andengine.util.ActivityUtils;
import org.andengine.util.call.Callback;
import org.andengine.util.progress.IProgressListener;
import org.andengine.util.progress.ProgressCallable;

public class SceneHandler {

	private OptionScene options;
	private GameScene game;
	private SummaryScene summary;
	private WaitMultiplayerScene waitMultiplayer;
	private SplashScene splash;
	private MenuPrincipalScene menuPrincipal;
	private CreditScene credits;
	private Game chapasGame;
	private TutorialScene tutorial;

	public SceneHandler(Game game) {
		this.chapasGame = game;
		options = new OptionScene(game);
		// The field named game holds the GameScene, while chapasGame holds the Game passed in.
		this.game = new GameScene(game);
		summary = new SummaryScene(game);
		waitMultiplayer = new WaitMultiplayerScene(game);
		splash = new SplashScene(game);
		menuPrincipal = new MenuPrincipalScene(game);
		credits = new CreditScene(game);
		tutorial = new TutorialScene(game);
		setSplash();
	}
	
	/**
	 * Returns whatever scene the engine shows now; the is... checks compare it with the stored
	 * instances.
	 */
	public Scene getScene(){
		return chapasGame.getActivity().getEngine().getScene();
	}

	public OptionScene getOptions() {
		return options;
	}

	public GameScene getGame() {
		return game;
	}

	public SummaryScene getSummary() {
		return summary;
	}

	public WaitMultiplayerScene getWaitMultiplayer() {
		return waitMultiplayer;
	}

	public SplashScene getSplash() {
		return splash;
	}

	public MenuPrincipalScene getMenuPrincipal() {
		return menuPrincipal;
	}

	public CreditScene getCredits() {
		return credits;
	}

	public TutorialScene getTutorial() {
		return tutorial;
	}

	public void setOptionScene() {
		setScene(options);
	}

	public void setGame() {
		setScene(game);
	}

	public void setWaitMultiplayer() {
		setScene(waitMultiplayer);
	}

	public void setSummary() {
		setScene(summary);
	}

	public void setSplash() {
		setScene(splash);
	}

	public void setMenuPrincipal() {
		setScene(menuPrincipal);
	}

	public void setCredits() {
		setScene(credits);
	}

	public void setTutorial() {
		setScene(tutorial);
	}

	public boolean isGame() {
		return getScene().equals(game);
	}

	public boolean isOptions() {
		return getScene().equals(options);
	}

	public boolean isMenuPrincipal() {
		return getScene().equals(menuPrincipal);
	}

	public boolean isSummary() {
		return getScene().equals(summary);
	}

	public boolean isWaitingMultiplayer() {
		return getScene().equals(waitMultiplayer);
	}

	private void setScene(final SceneBase scene) {

		if (!scene.isInitiated()) {
			if (scene.async()) {
				// The progress dialog is started from the UI thread, and the callable then builds
				// the scene, reports 100 and only after that makes it current. The engine
				// therefore never shows a half-built scene.
				chapasGame.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ActivityUtils.doProgressAsync(chapasGame.getActivity(), R.string.texto_cargando_escena, android.R.drawable.ic_menu_rotate,
								new ProgressCallable<Void>() {
									@Override
									public Void call(IProgressListener pProgressListener) throws Exception {

										scene.init(pProgressListener);
										pProgressListener.onProgressChanged(100);

										chapasGame.getActivity().getEngine().setScene(scene);
										return null;
									}
								}, new Callback<Void>() {
									@Override
									public void onCallback(Void pCallbackValue) {
									}
								});
					}
				});
			} else {
				// The synchronous path passes a null progress listener, so initAsync of a
				// non-async scene must not use it.
				scene.init(null);
				chapasGame.getActivity().getEngine().setScene(scene);
			}

		} else {
			// Already built: the scene is refreshed and shown again without being rebuilt.
			scene.update();
			chapasGame.getActivity().getEngine().setScene(scene);
		}

	}

}
