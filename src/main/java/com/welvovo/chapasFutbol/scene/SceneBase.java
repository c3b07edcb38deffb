/*
 * Common base for the scenes: init builds a scene once through initAsync, marks it built and runs
 * update, which also refreshes the scene on later shows. layerCount optional child entities act as
 * indexed layers.
 */
package com.welvovo.chapasFutbol.scene;

import com.welvovo.chapasFutbol.entidades.Game;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.util.progress.IProgressListener;

public abstract class SceneBase extends Scene {

	protected Game game;
	protected boolean initiated = false;

	public SceneBase(Game game) {
		this.game = game;
		iniLayers();
	}

	public void attachChild(int layer, IEntity entidad) {
		this.getChildByIndex(layer).attachChild(entidad);
	}

	public boolean detachChild(int layer, IEntity entidad) {
		return this.getChildByIndex(layer).detachChild(entidad);
	}

	public void init(IProgressListener pProgressListener) {
		initAsync(pProgressListener);
		initiated = true;
		update();
	}

	public boolean isInitiated() {
		return initiated;
	}

	protected int layerCount() {
		return 0;
	}

	private void iniLayers() {
		// Runs in the constructor before subclass fields are set, so an override of layerCount
		// must not read them.
		for (int i = 0; i < layerCount(); i++)
			attachChild(new Entity());
	}

	protected abstract void initAsync(IProgressListener pProgressListener);

	protected abstract void update();

	protected abstract boolean async();

}
