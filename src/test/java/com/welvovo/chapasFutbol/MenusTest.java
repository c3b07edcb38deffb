/*
 * Robolectric tests that start the game at its main menu before each test through GameDriver, then
 * play it with taps on texts, shapes and sprites and with key presses. They check the current
 * scene, the sorted texts shown, the child MenuScene, the camera HUD and which music label is
 * playing. The helpers below find entities in three ways: a depth-first walk of the entity tree, a
 * sprite's texture region compared by identity with the activity's shape or vector maps, or
 * matches sorted by x. Two rule tests work on Opciones alone, without stepping the engine.
 */
package com.welvovo.chapasFutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.welvovo.chapasFutbol.entidades.Opciones;
import com.welvovo.chapasFutbol.menu.ContextualGameMenu;
import com.welvovo.chapasFutbol.menu.EndGameMenu;
import com.welvovo.chapasFutbol.menu.ExitGameMenu;
import com.welvovo.chapasFutbol.scene.CreditScene;
import com.welvovo.chapasFutbol.scene.GameScene;
import com.welvovo.chapasFutbol.scene.MenuPrincipalScene;
import com.welvovo.chapasFutbol.scene.OptionScene;
import com.welvovo.chapasFutbol.scene.SummaryScene;
import com.welvovo.chapasFutbol.scene.TutorialScene;
import com.welvovo.chapasFutbol.sound.SoundHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Options, credits, tutorial, sound buttons, keys and menus, and lifecycle music. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Set again for every test by start(), so each test begins with the main menu showing and no
	 * state left over from other tests.
	 */
	private GameDriver d;

	@Before
	public void start() {
		d = GameDriver.start();
	}

	// Job tests

	@Test
	public void optionsCycleModesAndValuesAndGoStartsThatMatch() {
		toOptions();
		// shown() sorts the texts, so this string lists what is on screen in any tree order;
		// duplicates stay, which is why Goles appears twice in goals mode.
		assertEquals("[3, Créditos, Goles, Goles, Jugar, Opciones, Tipo de juego, Volver]", shown());
		// Plus on the leftmost selector (index 0 by x) moves the mode from goals to time and then
		// to turns, and a third press wraps back to goals; the number shown becomes that mode's
		// value.
		tap(area("OPTIONS_PLUS_SHAPE", 0));
		assertEquals("[30, Créditos, Jugar, Opciones, Segundos, Tiempo, Tipo de juego, Volver]", shown());
		tap(area("OPTIONS_PLUS_SHAPE", 0));
		assertEquals("[2, Créditos, Jugar, Opciones, Tipo de juego, Turnos, Turnos, Volver]", shown());
		tap(area("OPTIONS_PLUS_SHAPE", 0));
		assertTrue(d.game().getOpciones().isModoGoles());
		// Minus walks the modes the other way: from goals to turns, then to time.
		tap(area("OPTIONS_MINUS_SHAPE", 0));
		assertTrue(d.game().getOpciones().isModoTurnos());
		tap(area("OPTIONS_MINUS_SHAPE", 0));
		assertEquals("[30, Créditos, Jugar, Opciones, Segundos, Tiempo, Tipo de juego, Volver]", shown());
		// In time mode the options scene has nine touch areas; area(..., 1) is the second sprite
		// of that shape from the left, the one that changes the number.
		assertEquals(9, d.scene().getTouchAreas().size());
		// Minus from 30 seconds wraps to the top, 200; two pluses then go 200, 30, 35.
		tap(area("OPTIONS_MINUS_SHAPE", 1));
		assertTrue(shown().startsWith("[200,"));
		tap(area("OPTIONS_PLUS_SHAPE", 1));
		tap(area("OPTIONS_PLUS_SHAPE", 1));
		assertTrue(shown().startsWith("[35,"));
		tapText("Volver");
		assertTrue(d.scene() instanceof MenuPrincipalScene);
		// After Volver and back, the options show goals mode with 3 again, not the time mode and
		// 35 left a moment ago.
		toOptions();
		assertEquals("[3, Créditos, Goles, Goles, Jugar, Opciones, Tipo de juego, Volver]", shown());
		// Minus from goals gives turns at 2, and plus on the number gives 4, which the match HUD
		// then shows as T: 4.
		tap(area("OPTIONS_MINUS_SHAPE", 0));
		tap(area("OPTIONS_PLUS_SHAPE", 1));
		tapText("Jugar");
		d.waitFor(() -> d.scene() instanceof GameScene);
		assertTrue(d.game().getOpciones().isModoTurnos());
		assertEquals("T: 4", d.game().getHud().getmRestText().getText().toString());
	}

	@Test
	public void creditsScrollAndStartAgainWithTheirMusic() {
		toOptions();
		tapText("Créditos");
		d.waitFor(() -> d.scene() instanceof CreditScene);
		// Opening the credits swaps the menu music for the credits music, and Volver swaps it
		// back.
		assertTrue(sound().isMusicLabelPlaying("MUSIC_CREDITS"));
		assertFalse(sound().isMusicLabelPlaying("MUSIC_PRINCIPAL"));
		// The first credit line scrolls up by about 20 in one second of engine time (tolerance 1);
		// waitFor then steps frames until it is back at its first y, so the scroll starts over.
		Text first = text(d.scene(), "Chapas Fútbol");
		float top = first.getY();
		d.run(1);
		assertEquals(top - 20, first.getY(), 1);
		d.waitFor(() -> first.getY() == top);
		assertTrue(text(d.scene(), "Gracias por jugar").getY() > first.getY());
		// Volver from the credits leads to the options scene, not to the main menu.
		tapText("Volver");
		assertTrue(d.scene() instanceof OptionScene);
		assertTrue(sound().isMusicLabelPlaying("MUSIC_PRINCIPAL"));
		assertFalse(sound().isMusicLabelPlaying("MUSIC_CREDITS"));
	}

	@Test
	public void tutorialPagesThroughFiveAndCloses() {
		// The five page texts come from the a_tutorial_text array; page() needs each one together
		// with its SHAPE_TUTORIAL_n sprite.
		String[] pages = d.activity.getResources().getStringArray(R.array.a_tutorial_text);
		Scene menu = d.scene();
		tapText("Tutorial");
		// The tutorial opens as a child scene of the main menu, while the engine scene stays the
		// menu.
		d.waitFor(() -> menu.getChildScene() instanceof TutorialScene);
		Scene tutorial = menu.getChildScene();
		assertEquals(1, page(tutorial, pages));
		// Anterior on page 1 stays on 1; Siguiente then walks pages 2 to 5.
		tapText("Anterior");
		assertEquals(1, page(tutorial, pages));
		for (int i = 2; i <= 5; i++) {
			tapText("Siguiente");
			assertEquals(i, page(tutorial, pages));
		}
		tapText("Anterior");
		assertEquals(4, page(tutorial, pages));
		// Siguiente from 4 reaches 5, and one more press past the last page closes the child
		// scene.
		tapText("Siguiente");
		tapText("Siguiente");
		assertFalse(menu.hasChildScene());
		tapText("Tutorial");
		// Opening it again gives back the same TutorialScene instance, reset to page 1.
		assertSame(tutorial, menu.getChildScene());
		assertEquals(1, page(tutorial, pages));
	}

	@Test
	public void musicAndSoundButtonsSwapAndToggle() {
		// Tapping an on sprite removes it from the scene and adds the matching off sprite, so the
		// off sprite can only be looked up after the tap.
		Sprite musicOn = vector("VECTOR_MUSIC_ON");
		Sprite sfxOn = vector("VECTOR_SFX_ON");
		tap(musicOn);
		Sprite musicOff = vector("VECTOR_MUSIC_OFF");
		assertFalse(musicOn.hasParent());
		// flag() reads SoundHandler's private boolean fields by reflection.
		assertFalse(flag("musicEnable"));
		assertFalse(sound().isMusicLabelPlaying("MUSIC_PRINCIPAL"));
		tap(musicOff);
		assertTrue(musicOn.hasParent() && !musicOff.hasParent() && flag("musicEnable"));
		assertTrue(sound().isMusicLabelPlaying("MUSIC_PRINCIPAL"));
		tap(sfxOn);
		Sprite sfxOff = vector("VECTOR_SFX_OFF");
		assertFalse(sfxOn.hasParent() || flag("fxEnable"));
		tap(sfxOff);
		assertTrue(sfxOn.hasParent() && !sfxOff.hasParent() && flag("fxEnable"));
		// Switching effects off and on again leaves the menu music playing.
		assertTrue(sound().isMusicLabelPlaying("MUSIC_PRINCIPAL"));
	}

	@Test
	public void menuKeyOpensThePauseMenuInAMatch() {
		toMatch();
		// After four seconds the kick-off banner is gone, so its return after Reiniciar shows that
		// the match really started over.
		d.run(4);
		assertFalse(GameDriver.texts(d.camera().getHUD()).contains("¡Saque inicial!"));
		// MENU opens ContextualGameMenu and takes the HUD off the camera; MENU again closes it and
		// brings the HUD back, and BACK also closes it.
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(menu() instanceof ContextualGameMenu);
		assertFalse(d.camera().hasHUD());
		key(KeyEvent.KEYCODE_MENU);
		assertNull(menu());
		assertTrue(d.camera().hasHUD());
		key(KeyEvent.KEYCODE_MENU);
		key(KeyEvent.KEYCODE_BACK);
		assertNull(menu());
		key(KeyEvent.KEYCODE_MENU);
		tapItem("Continuar");
		assertNull(menu());
		assertTrue(d.camera().hasHUD());
		key(KeyEvent.KEYCODE_MENU);
		tapItem("Reiniciar");
		assertTrue(d.scene() instanceof GameScene && menu() == null);
		assertTrue(GameDriver.texts(d.camera().getHUD()).contains("¡Saque inicial!"));
		key(KeyEvent.KEYCODE_MENU);
		// Menú principal ends the match, takes the HUD away and brings back the menu music.
		tapItem("Menú principal");
		assertTrue(d.scene() instanceof MenuPrincipalScene && d.game().getEstado().isJuegoFinalizado());
		assertFalse(d.camera().hasHUD());
		assertTrue(sound().isMusicLabelPlaying("MUSIC_PRINCIPAL"));
		toMatch();
		key(KeyEvent.KEYCODE_MENU);
		// Salir asks for confirmation in an AlertDialog: the negative button keeps the activity
		// open and the positive one finishes it. The main looper is idled after each click before
		// anything is checked.
		tapItem("Salir");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		d.idle();
		assertFalse(dialog.isShowing() || d.activity.isFinishing());
		key(KeyEvent.KEYCODE_MENU);
		tapItem("Salir");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d.idle();
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void stopPausesTheSceneMusicAndResumePlaysIt() {
		// Each call pauses and stops the activity with one scene's music playing, then restarts
		// it; the scenes checked are the menu, the credits, the match crowd and the summary.
		lifecycle("MUSIC_PRINCIPAL");
		toOptions();
		tapText("Créditos");
		d.waitFor(() -> d.scene() instanceof CreditScene);
		lifecycle("MUSIC_CREDITS");
		tapText("Volver");
		// Volver returns from the credits to the options and BACK from there to the main menu, so
		// that toMatch can start from the menu.
		key(KeyEvent.KEYCODE_BACK);
		toMatch();
		lifecycle("MUSIC_CROWD");
		// In a match BACK opens the end-game menu, whose Salir leads to the summary scene.
		key(KeyEvent.KEYCODE_BACK);
		tapItem("Salir");
		d.waitFor(() -> d.scene() instanceof SummaryScene);
		lifecycle("MUSIC_SUMMARY");
	}

	// Rules

	@Test
	public void opcionesValuesWrapInTheirRangesAndModesCycle() {
		Opciones o = new Opciones();
		// cycle() keeps working on the same Opciones, so each run starts from the value the run
		// before left behind. Goals go 3 to 7 and wrap; turns go 2 to 8 in steps of 2 and wrap.
		assertEquals("[3, 4, 5, 6, 7, 3]", cycle(o::masGoles, o::getGolesMax, 5));
		assertEquals("[3, 7, 6]", cycle(o::menosGoles, o::getGolesMax, 2));
		assertEquals("[2, 4, 6, 8, 2]", cycle(o::masTurnos, o::getTurnos, 4));
		assertEquals("[2, 8, 6]", cycle(o::menosTurnos, o::getTurnos, 2));
		// Time rises by 5 from 30 to 200 in 34 steps, and the 35th step wraps it back to 30.
		String up = cycle(o::masTiempo, o::getTiempoMaximo, 35);
		assertTrue(up, up.startsWith("[30, 35, 40,") && up.endsWith(", 195, 200, 30]"));
		// modoPosterior goes goles, tiempo, turnos, goles and modoAnterior goes the other way;
		// each full cycle ends back on MODO_GOLES, which the next call starts from.
		assertEquals("[MODO_GOLES, MODO_TIEMPO, MODO_TURNOS, MODO_GOLES]", modes(o, o::modoPosterior));
		assertEquals("[MODO_GOLES, MODO_TURNOS, MODO_TIEMPO, MODO_GOLES]", modes(o, o::modoAnterior));
	}

	@Test
	public void backKeyOpensTheMenuOfEachScene() {
		// BACK on the main menu opens ExitGameMenu, and Cancelar closes it.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(menu() instanceof ExitGameMenu);
		tapItem("Cancelar");
		assertNull(menu());
		toOptions();
		// BACK in the options goes straight to the main menu, with no menu scene in between.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.scene() instanceof MenuPrincipalScene);
		toMatch();
		// In a match BACK opens EndGameMenu and closes it again. Cancelar closes it and leaves the
		// HUD in place; Salir goes to the summary, and BACK there returns to the main menu.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(menu() instanceof EndGameMenu);
		key(KeyEvent.KEYCODE_BACK);
		assertNull(menu());
		key(KeyEvent.KEYCODE_BACK);
		tapItem("Cancelar");
		assertTrue(menu() == null && d.camera().hasHUD());
		key(KeyEvent.KEYCODE_BACK);
		tapItem("Salir");
		d.waitFor(() -> d.scene() instanceof SummaryScene);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.scene() instanceof MenuPrincipalScene);
		// Salir on the exit menu finishes the activity straight away; no dialog is handled here.
		key(KeyEvent.KEYCODE_BACK);
		tapItem("Salir");
		assertTrue(d.activity.isFinishing());
	}

	// Helpers

	private void toOptions() {
		// Texts are matched exactly, case included.
		tapText("opciones");
		d.waitFor(() -> d.scene() instanceof OptionScene);
	}

	private void toMatch() {
		tapText("2");
		d.waitFor(() -> d.scene() instanceof GameScene);
	}

	private void key(int keyCode) {
		d.key(keyCode);
	}

	private void lifecycle(String music) {
		// After resume the engine is stopped again, so frames are still stepped only by
		// GameDriver.run, as after create(); the music check only needs the lifecycle calls.
		d.controller.pause().stop();
		assertFalse(sound().isMusicLabelPlaying(music));
		d.controller.restart().start().resume();
		d.engine.stop();
		assertTrue(sound().isMusicLabelPlaying(music));
	}

	private SoundHandler sound() {
		return d.activity.getSoundHandler();
	}

	private boolean flag(String name) {
		try {
			// A missing field turns the reflection exception into an AssertionError, so the test
			// fails with a clear cause.
			Field field = SoundHandler.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.getBoolean(sound());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private String shown() {
		List<String> texts = GameDriver.texts(d.scene());
		Collections.sort(texts);
		return texts.toString();
	}

	private void tap(IEntity entity) {
		d.tap(entity);
	}

	private void tapText(String s) {
		// Looks in the child scene when one is open (a menu or the tutorial), otherwise in the
		// scene itself. A text that is not there gives null, and the tap then fails on it.
		Scene scene = d.scene().hasChildScene() ? d.scene().getChildScene() : d.scene();
		d.tap(text(scene, s));
	}

	private MenuScene menu() {
		Scene child = d.scene().getChildScene();
		// Null both when there is no child scene and when the child is not a MenuScene, such as
		// the tutorial.
		return child instanceof MenuScene ? (MenuScene) child : null;
	}

	private void tapItem(String s) {
		// A menu item's scene centre is used as a camera position through tapHud, which does not
		// add the camera offset that touch() applies to scene positions.
		float[] c = text(menu(), s).getSceneCenterCoordinates();
		d.tapHud(c[0], c[1]);
	}

	/** The i-th (by x) touch area of the scene drawn with the given shape. */
	private Sprite area(String shape, int i) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (ITouchArea a : d.scene().getTouchAreas()) {
			// Compares texture regions by identity with the activity's shape map. Every touch area
			// is cast to Sprite, and an index past the matches throws IndexOutOfBoundsException.
			if (((Sprite) a).getTextureRegion() == d.activity.getShapesMaps().get(shape)) {
				found.add((Sprite) a);
			}
		}
		// Sorted left to right, so index 0 is the leftmost sprite of that shape.
		found.sort((a, b) -> Float.compare(a.getX(), b.getX()));
		return found.get(i);
	}

	private Sprite vector(String name) {
		// Returns the first touch area drawn with the named vector region; if there is none, the
		// test fails with that name.
		for (ITouchArea a : d.scene().getTouchAreas()) {
			if (((Sprite) a).getTextureRegion() == d.activity.getVectorMap().get(name)) {
				return (Sprite) a;
			}
		}
		throw new AssertionError(name);
	}

	/** The page shown (1..5): the one whose image and text are both there, else 0. */
	private int page(Scene tutorial, String[] pages) {
		// One page found gives its number and none gives 0; a second match sets -1, and it stays
		// -1 after that because shown is no longer 0.
		int shown = 0;
		for (int n = 1; n <= 5; n++) {
			String shape = "SHAPE_TUTORIAL_" + n;
			if (text(tutorial, pages[n - 1]) != null && find(tutorial, e -> e instanceof Sprite && ((Sprite) e).getTextureRegion() == d.activity.getShapesMaps().get(shape)) != null) {
				shown = shown == 0 ? n : -1;
			}
		}
		return shown;
	}

	private static Text text(IEntity root, String s) {
		return (Text) find(root, e -> e instanceof Text && ((Text) e).getText().toString().equals(s));
	}

	private static IEntity find(IEntity root, Predicate<IEntity> p) {
		// Pre-order and depth first: the root is tested first, and the first match found is
		// returned, or null.
		if (p.test(root)) {
			return root;
		}
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity found = find(root.getChildByIndex(i), p);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Gives steps + 1 values; for example goals from 3 with 5 steps gives [3, 4, 5, 6, 7, 3].
	 */
	private static String cycle(Runnable step, IntSupplier value, int steps) {
		List<Integer> values = new ArrayList<Integer>();
		values.add(value.getAsInt());
		for (int i = 0; i < steps; i++) {
			step.run();
			values.add(value.getAsInt());
		}
		return values.toString();
	}

	/**
	 * Always three steps, so four entries; with three modes the last entry equals the first.
	 */
	private static String modes(Opciones o, Runnable step) {
		List<String> values = new ArrayList<String>();
		values.add(o.getModoJuego());
		for (int i = 0; i < 3; i++) {
			step.run();
			values.add(o.getModoJuego());
		}
		return values.toString();
	}
}
