package com.welvovo.chapasFutbol;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welvovo.chapasFutbol.entidades.Game;
import com.welvovo.chapasFutbol.scene.MenuPrincipalScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a player would: builds the activity, steps the engine by hand, idles the
 * main looper, and sends touches to the engine's view and keys to the activity.
 */
public class GameDriver {

	public final ActivityController<ChapasFutbolActivity> controller;
	public final ChapasFutbolActivity activity;
	public final Engine engine;

	private GameDriver(ActivityController<ChapasFutbolActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.engine = activity.getEngine();
	}

	/** Builds the activity and runs the engine's creation; the splash scene is then showing. */
	public static GameDriver create() {
		// setup() runs create, start, post-create and resume, so the engine's creation has begun
		// by the time the looper is idled.
		GameDriver driver = new GameDriver(Robolectric.buildActivity(ChapasFutbolActivity.class).setup());
		driver.idle();
		// Stopped so the engine's own loop does not advance it; from here frames come only from
		// run(), and tests control engine time.
		driver.engine.stop();
		return driver;
	}

	/** Builds the activity and waits until the main menu shows. */
	public static GameDriver start() {
		GameDriver driver = create();
		driver.waitFor(() -> driver.scene() instanceof MenuPrincipalScene);
		return driver;
	}

	public void idle() {
		// Runs all main-looper tasks that are due now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the engine for the given seconds in frames of 1/60 s. */
	public void run(float seconds) {
		// Whole frames: 1/60 s gives 1, 0.2 s gives 12, 2.9 s gives 174; zero or tiny times still
		// run one frame. onUpdate takes nanoseconds, 1e9 / 60 = 16,666,666 per frame.
		for (int i = 0; i < Math.max(1, Math.round(seconds * 60)); i++) {
			engine.onUpdate(1000000000L / 60);
		}
		// Idled once after all frames, so tasks the frames posted run before the caller checks.
		idle();
	}

	/** Steps the engine and idles the looper until the condition holds (fails after 20 s). Frames
	 * are paced so that engine time runs about twice as fast as real time: a reply the server
	 * gives within seconds comes well before the game's multiplayer timeout. */
	public void waitFor(BooleanSupplier condition) {
		// Wall-clock deadline, not engine time: a slow machine reaches it after fewer frames.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; scene " + scene());
			}
			run(1 / 60f);
			try {
				// 8 ms of sleep per 1/60 s frame (about 16.7 ms of engine time) is what makes
				// engine time run about twice real time.
				Thread.sleep(8);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public Scene scene() {
		return engine.getScene();
	}

	public Camera camera() {
		return engine.getCamera();
	}

	public Game game() {
		try {
			// Reads the activity's private field by name; renaming that field breaks every caller
			// of this.
			Field field = ChapasFutbolActivity.class.getDeclaredField("game");
			field.setAccessible(true);
			return (Game) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private View view() {
		return activity.getWindow().getDecorView().findViewById(android.R.id.content);
	}

	/** A touch at scene coordinates, through the engine's view. */
	public void touch(int action, float sceneX, float sceneY) {
		Camera camera = camera();
		// Scene to view fraction: with xMin 0 and width 1280, sceneX 640 becomes 0.5, the view's
		// middle. Scroll and zoom count through the camera's current bounds.
		touchAt(action, (sceneX - camera.getXMin()) / camera.getWidth(), (sceneY - camera.getYMin()) / camera.getHeight());
	}

	/** A touch at camera (HUD) coordinates, through the engine's view. */
	public void touchHud(int action, float x, float y) {
		// HUD coordinates are already relative to the camera, so only the width and height divide.
		touchAt(action, x / camera().getWidth(), y / camera().getHeight());
	}

	/** Down and up at scene coordinates. */
	public void tap(float sceneX, float sceneY) {
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
		// One frame after the up, so what the touch triggers is applied before the caller checks.
		run(1 / 60f);
	}

	/** Down and up at the centre of an entity. */
	public void tap(IEntity entity) {
		float[] centre = entity.getSceneCenterCoordinates();
		tap(centre[0], centre[1]);
	}

	/** Down and up at camera (HUD) coordinates. */
	public void tapHud(float x, float y) {
		touchHud(MotionEvent.ACTION_DOWN, x, y);
		touchHud(MotionEvent.ACTION_UP, x, y);
		run(1 / 60f);
	}

	private void touchAt(int action, float fractionX, float fractionY) {
		View view = contentView();
		long now = SystemClock.uptimeMillis();
		// Single-pointer event with no meta state; down time and event time are the same.
		MotionEvent event = MotionEvent.obtain(now, now, action, fractionX * view.getWidth(), fractionY * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		// Returned to the pool right after dispatch; the receiver must not keep it.
		event.recycle();
	}

	/** Two fingers: the first at (x0, y0), the second moving from (x1, y1) to (x2, y2), in view fractions. */
	public void pinch(float x0, float y0, float x1, float y1, float x2, float y2) {
		View view = contentView();
		float w = view.getWidth();
		float h = view.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		// Pointer ids 0 and 1 stay the same on every event, so the second finger can be told from
		// the first.
		props[0].id = 0;
		props[1].id = 1;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
		// Index 1 in the action's pointer-index bits: the second finger goes down while the first
		// stays at (x0, y0).
		view.dispatchTouchEvent(twoPointers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, x0 * w, y0 * h, x1 * w, y1 * h));
		// Only the second finger moves, from (x1, y1) to (x2, y2) in one step.
		view.dispatchTouchEvent(twoPointers(now, MotionEvent.ACTION_MOVE, props, x0 * w, y0 * h, x2 * w, y2 * h));
		view.dispatchTouchEvent(twoPointers(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, x0 * w, y0 * h, x2 * w, y2 * h));
		// All five events carry the same time, so anything measuring speed sees no time pass.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x0 * w, y0 * h, 0));
	}

	private static MotionEvent twoPointers(long now, int action, MotionEvent.PointerProperties[] props, float ax, float ay, float bx, float by) {
		MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
		a.x = ax;
		a.y = ay;
		MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
		b.x = bx;
		b.y = by;
		// Two pointers, no meta or button state, precision 1 on both axes, device and flags 0.
		return MotionEvent.obtain(now, now, action, 2, props, new MotionEvent.PointerCoords[] { a, b }, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private View contentView() {
		View content = view();
		// Touches go to the content frame's first child, which the class doc names the engine's
		// view; content that is not a group gets them itself.
		return content instanceof android.view.ViewGroup ? ((android.view.ViewGroup) content).getChildAt(0) : content;
	}

	public void key(int keyCode) {
		// Only key-up is sent, straight to the activity; handling that acts on key-down never sees
		// it.
		activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		run(1 / 60f);
	}

	/** Every text under an entity, in tree order. */
	public static List<String> texts(IEntity root) {
		List<String> result = new ArrayList<String>();
		collect(root, result);
		return result;
	}

	private static void collect(IEntity entity, List<String> result) {
		// Pre-order: a text comes before the texts of its children, and children come in index
		// order.
		if (entity instanceof Text) {
			result.add(((Text) entity).getText().toString());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), result);
		}
	}
}
