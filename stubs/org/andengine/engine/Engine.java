// Stand-in for the engine class, written for this project (no renderer).
package org.andengine.engine;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * The engine without a renderer. An update thread (start/stop) calls onUpdate about 60 times a
 * second under the engine lock: queued runnables, its own update handlers, the scene, the camera
 * and the camera's HUD. As the view's touch listener it turns MotionEvents into TouchEvents, for
 * the HUD in camera coordinates first and, if the HUD does not handle them, for the scene in scene
 * coordinates.
 */
public class Engine implements View.OnTouchListener {
	private static final long UPDATE_INTERVAL_MILLISECONDS = 16;

	private final Camera mCamera;
	private final EngineLock mEngineLock = new EngineLock(false);
	private Scene mScene;

	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	/**
	 * AndEngine makes the sound and music managers only when the EngineOptions ask for them, and
	 * its getters throw otherwise. This stub always makes them.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	private UpdateThread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public EngineLock getEngineLock() {
		return this.mEngineLock;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	// ===========================================================
	// Updates
	// ===========================================================

	/** Runs pRunnable at the start of the next update, on the thread that runs it. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** One update of pNanosecondsElapsed, under the engine lock. */
	public void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		this.mEngineLock.lock();
		try {
			final List<Runnable> runnables;
			synchronized (this.mUpdateThreadRunnables) {
				runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
				this.mUpdateThreadRunnables.clear();
			}
			for (final Runnable runnable : runnables) {
				runnable.run();
			}
			for (final IUpdateHandler handler : this.mUpdateHandlers) {
				handler.onUpdate(secondsElapsed);
			}

			final Scene scene = this.mScene;
			if (scene != null) {
				scene.onUpdate(secondsElapsed);
			}
			if (this.mCamera != null) {
				this.mCamera.onUpdate(secondsElapsed);
				final HUD hud = this.mCamera.getHUD();
				if (hud != null) {
					hud.onUpdate(secondsElapsed);
				}
			}
		} finally {
			this.mEngineLock.unlock();
		}
	}

	/** Starts the update thread (a daemon) unless it runs already. */
	public synchronized void start() {
		if (this.mUpdateThread == null) {
			this.mUpdateThread = new UpdateThread();
			this.mUpdateThread.start();
		}
	}

	/** Stops the update thread and waits (up to a second) for its last update to end. */
	public void stop() {
		final UpdateThread updateThread;
		synchronized (this) {
			updateThread = this.mUpdateThread;
			this.mUpdateThread = null;
		}
		if (updateThread != null) {
			updateThread.mRunning = false;
			if (Thread.currentThread() != updateThread) {
				try {
					updateThread.join(1000);
				} catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	private class UpdateThread extends Thread {
		private volatile boolean mRunning = true;

		public UpdateThread() {
			super("UpdateThread");
			this.setDaemon(true);
		}

		@Override
		public void run() {
			long last = System.nanoTime();
			while (this.mRunning) {
				final long now = System.nanoTime();
				try {
					Engine.this.onUpdate(now - last);
				} catch (final Throwable t) {
					Debug.e("Exception in the update thread", t);
				}
				last = now;
				final long sleep = UPDATE_INTERVAL_MILLISECONDS - (System.nanoTime() - now) / 1000000;
				try {
					Thread.sleep(Math.max(1, sleep));
				} catch (final InterruptedException e) {
					return;
				}
			}
		}
	}

	// ===========================================================
	// Touch
	// ===========================================================

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		float surfaceWidth = pView.getWidth();
		float surfaceHeight = pView.getHeight();
		if (surfaceWidth <= 0 || surfaceHeight <= 0) {
			final DisplayMetrics displayMetrics = pView.getResources().getDisplayMetrics();
			surfaceWidth = displayMetrics.widthPixels;
			surfaceHeight = displayMetrics.heightPixels;
		}
		this.onTouchEvent(pMotionEvent, surfaceWidth, surfaceHeight);
		return true;
	}

	/**
	 * Passes on each pointer of pMotionEvent, whose coordinates are pixels of a surface of
	 * pSurfaceWidth x pSurfaceHeight. For a pointer down or up only the pointer of the action index
	 * goes down or up, the other pointers move.
	 */
	public void onTouchEvent(final MotionEvent pMotionEvent, final float pSurfaceWidth, final float pSurfaceHeight) {
		final int actionMasked = pMotionEvent.getActionMasked();
		final int actionIndex = pMotionEvent.getActionIndex();
		this.mEngineLock.lock();
		try {
			if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_UP) {
				this.onTouchEvent(pMotionEvent, actionIndex, actionMasked, pSurfaceWidth, pSurfaceHeight);
				return;
			}
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				final int action;
				switch (actionMasked) {
					case MotionEvent.ACTION_POINTER_DOWN:
						action = (i == actionIndex) ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_MOVE;
						break;
					case MotionEvent.ACTION_POINTER_UP:
						action = (i == actionIndex) ? TouchEvent.ACTION_UP : TouchEvent.ACTION_MOVE;
						break;
					case MotionEvent.ACTION_CANCEL:
						action = TouchEvent.ACTION_CANCEL;
						break;
					case MotionEvent.ACTION_OUTSIDE:
						action = TouchEvent.ACTION_OUTSIDE;
						break;
					default:
						action = TouchEvent.ACTION_MOVE;
						break;
				}
				this.onTouchEvent(pMotionEvent, i, action, pSurfaceWidth, pSurfaceHeight);
			}
		} finally {
			this.mEngineLock.unlock();
		}
	}

	private void onTouchEvent(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction, final float pSurfaceWidth, final float pSurfaceHeight) {
		final int pointerID = pMotionEvent.getPointerId(pPointerIndex);
		final float surfaceX = pMotionEvent.getX(pPointerIndex);
		final float surfaceY = pMotionEvent.getY(pPointerIndex);
		final Camera camera = this.mCamera;

		boolean handled = false;
		final HUD hud = camera.getHUD();
		if (hud != null) {
			final float hudX = surfaceX * camera.getWidthRaw() / pSurfaceWidth;
			final float hudY = surfaceY * camera.getHeightRaw() / pSurfaceHeight;
			handled = hud.onSceneTouchEvent(TouchEvent.obtain(hudX, hudY, pAction, pointerID, pMotionEvent));
		}
		final Scene scene = this.mScene;
		if (!handled && scene != null) {
			final float sceneX = camera.getXMin() + surfaceX * camera.getWidth() / pSurfaceWidth;
			final float sceneY = camera.getYMin() + surfaceY * camera.getHeight() / pSurfaceHeight;
			scene.onSceneTouchEvent(TouchEvent.obtain(sceneX, sceneY, pAction, pointerID, pMotionEvent));
		}
	}

	/** The lock held while the engine updates or handles a touch; hold it to change the scene safely. */
	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;

		public EngineLock(final boolean pFair) {
			super(pFair);
		}
	}
}
