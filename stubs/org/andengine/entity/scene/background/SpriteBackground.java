// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

/**
 * A sprite shown behind the scene (in camera space). The sprite is updated with the scene, so its
 * modifiers run.
 */
public class SpriteBackground extends Background {
	private final IEntity mEntity;

	public SpriteBackground(final Sprite pSprite) {
		this(0, 0, 0, pSprite);
	}

	public SpriteBackground(final float pRed, final float pGreen, final float pBlue, final Sprite pSprite) {
		super(pRed, pGreen, pBlue);
		this.mEntity = pSprite;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.onUpdate(pSecondsElapsed);
	}
}
