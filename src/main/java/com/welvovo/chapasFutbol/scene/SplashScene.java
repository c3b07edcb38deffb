/*
 * Shows a centred splash image on a white background. Because async() returns false, SceneHandler
 * builds and displays it inline from its constructor.
 */
package com.welvovo.chapasFutbol.scene;

import com.welvovo.chapasFutbol.ChapasFutbolActivity;
import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.andengine.util.progress.IProgressListener;

public class SplashScene extends SceneBase {

	public SplashScene(Game game) {
		super(game);
		this.setBackground(new Background(Color.WHITE));
	}

	@Override
	public void initAsync(IProgressListener pProgressListener) {
		final ChapasFutbolActivity activity = game.getActivity();
		// The image fades from fully opaque to transparent over 1.5 seconds and back to opaque
		// over another 1.5, three seconds in all. The sequence is registered once, when the scene
		// is built.
		final IEntityModifier splashEntityModifier = new SequenceEntityModifier(new AlphaModifier(1.5f, 1, 0), new AlphaModifier(1.5f, 0, 1));
		// Centres the splash image on the camera: x = camera width / 2 - image width / 2, for example
		// 800 / 2 - 256 / 2 = 272.
		final Sprite splash = new Sprite(activity.getEngine().getCamera().getWidth() / 2 - activity.mSplashTextureRegion.getWidth() / 2, activity.getEngine()
				.getCamera().getHeight() / 2 - activity.mSplashTextureRegion.getHeight() / 2, activity.mSplashTextureRegion, activity.getVertexBufferObjectManager());
		splash.registerEntityModifier(splashEntityModifier);
		this.attachChild(splash);
	}

	@Override
	protected void update() {
	}

	@Override
	protected boolean async() {
		return false;
	}

}
