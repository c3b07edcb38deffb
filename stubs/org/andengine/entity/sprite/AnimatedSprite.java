// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite over a tiled region (sized as one tile) that can cycle its tiles: animate(ms) shows
 * each tile for that many milliseconds, in order, looping unless told otherwise.
 */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	/**
	 * The shown tile lives only in this private field; AndEngine's AnimatedSprite extends
	 * TiledSprite and exposes it through getCurrentTileIndex().
	 */
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private boolean mLoop;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getTileCount() {
		return this.mTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] durations = new long[Math.max(1, this.getTileCount())];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, pLoop);
	}

	/** Starts again from the first tile. */
	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations.clone();
		this.mLoop = pLoop;
		this.mAnimationSeconds = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationSeconds += pSecondsElapsed;
			long total = 0;
			for (final long duration : this.mFrameDurations) {
				total += duration;
			}
			long millis = (long) (this.mAnimationSeconds * 1000);
			if (total <= 0) {
				millis = 0;
			} else if (millis >= total) {
				if (this.mLoop) {
					millis %= total;
				} else {
					this.mCurrentTileIndex = Math.min(this.mFrameDurations.length, this.getTileCount()) - 1;
					this.mAnimationRunning = false;
				}
			}
			if (this.mAnimationRunning) {
				int frame = 0;
				while (frame < this.mFrameDurations.length - 1 && millis >= this.mFrameDurations[frame]) {
					millis -= this.mFrameDurations[frame];
					frame++;
				}
				this.mCurrentTileIndex = frame;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
