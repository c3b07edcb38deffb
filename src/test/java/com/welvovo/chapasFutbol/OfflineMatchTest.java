/*
 * Robolectric tests of an offline match. Each test starts the game through GameDriver and opens a
 * match from the main menu, either directly or after picking a mode in the options. It then plays
 * with drags on caps, taps on the HUD's OK and cancel buttons, and Box2D bodies placed by hand.
 * The checks read scene layers by their GameScene index, HUD texts, the Game state, body positions
 * turned into pixels at 32 per metre, and sound play counts. Engine time moves only through
 * GameDriver.run and waitFor, so timings such as the kick-off banner fall at exact frame counts.
 */
package com.welvovo.chapasFutbol;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.welvovo.chapasFutbol.entidades.*;
import com.welvovo.chapasFutbol.resources.Resources;
import com.welvovo.chapasFutbol.scene.*;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An offline match driven from the main menu as a player would. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMatchTest {

	/**
	 * Set by startMatch or startMatchInMode, which every test calls first.
	 */
	private GameDriver d;
	private Game g;

	// ---- driving ----

	private void startMatch() {
		d = GameDriver.start();
		// The main-menu text jugadores starts a match with the default options: goals mode with a
		// limit of 3, as the kick-off HUD and the three-goal test show.
		d.tap(text(d.scene(), "jugadores"));
		d.waitFor(() -> d.scene() instanceof GameScene);
		g = d.game();
	}

	/** From the options: the mode selector's plus pressed n times, then Go. */
	private void startMatchInMode(int plus) {
		d = GameDriver.start();
		d.tap(text(d.scene(), "opciones"));
		d.waitFor(() -> d.scene() instanceof OptionScene);
		Text caption = text(d.scene(), "Tipo de juego");
		IEntity next = null;
		// The mode plus is the touch area right of the Tipo de juego caption (x more than 1 px
		// greater, y within 120) with the smallest x. One press gives time mode and two give turns
		// mode, as the callers passing 1 and 2 expect.
		for (ITouchArea a : d.scene().getTouchAreas()) {
			IEntity e = (IEntity) a;
			if (e.getX() > caption.getX() + 1 && Math.abs(e.getY() - caption.getY()) < 120 && (next == null || e.getX() < next.getX())) next = e;
		}
		for (int i = 0; i < plus; i++) d.tap(next);
		d.tap(text(d.scene(), "Jugar"));
		d.waitFor(() -> d.scene() instanceof GameScene);
		g = d.game();
	}

	private static Text text(IEntity root, String s) {
		// Depth-first search for an exact text match; returns null if none is found.
		if (root instanceof Text && ((Text) root).getText().toString().equals(s)) return (Text) root;
		for (int i = 0; i < root.getChildCount(); i++) {
			Text t = text(root.getChildByIndex(i), s);
			if (t != null) return t;
		}
		return null;
	}

	private IEntity layer(int i) {
		return d.scene().getChildByIndex(i);
	}

	private IEntity hudLayer(int i) {
		// HUD children by index. Layer 10 holds two entities while play is stopped after a goal,
		// and layer 11 holds OK (child 0) and cancel (child 1) while aiming.
		return d.camera().getHUD().getChildByIndex(i);
	}

	private List<String> hud() {
		return GameDriver.texts(d.camera().getHUD());
	}

	private List<Chapa> caps(boolean home) {
		// Kept in the order of the chapas layer; home caps are the ChapaLocal instances and all
		// the others are away caps.
		List<Chapa> r = new ArrayList<>();
		for (int i = 0; i < layer(GameScene.LAYER_CHAPAS).getChildCount(); i++) {
			Chapa c = (Chapa) layer(GameScene.LAYER_CHAPAS).getChildByIndex(i);
			if ((c instanceof ChapaLocal) == home) r.add(c);
		}
		return r;
	}

	private Pelota ball() {
		return (Pelota) layer(GameScene.LAYER_PELOTA).getChildByIndex(0);
	}

	/** Where the shooter measures the drag from: the sprite's top-left corner plus 33, half a pixel
	 * off the body's centre once the physics has placed the 67-pixel sprite. */
	private static float[] origin(Chapa c) {
		return new float[] { c.getX() + 33, c.getY() + 33 };
	}

	private static float[] px(Body b) {
		// Metres times 32 give pixels; for example a body at (20, 12.0625) m sits at (640, 386)
		// px.
		return new float[] { b.getPosition().x * 32, b.getPosition().y * 32 };
	}

	private int plays(String label) {
		// The leading slash keeps a path from matching the end of a longer file name; -1 means no
		// loaded sound has that path.
		String path = "/" + Resources.soundFXResources.get(label);
		int n = -1; // the sounds are made twice; the game plays the later ones
		for (Sound s : d.engine.getSoundManager().getSounds()) if (s.getAssetPath().endsWith(path)) n = s.getPlayCount();
		return n;
	}

	/** Touch down on a cap, drag it by (dx, dy) in steps, lift. */
	private void aim(Chapa c, float dx, float dy) {
		// Ten moves of a tenth each, then the lift at the full offset; for example dx = -50 moves
		// 5 px per step. One frame runs afterwards so the shooter layers are up to date when the
		// caller checks them.
		float[] o = origin(c);
		d.touch(ACTION_DOWN, o[0], o[1]);
		for (int i = 1; i <= 10; i++) d.touch(ACTION_MOVE, o[0] + dx * i / 10, o[1] + dy * i / 10);
		d.touch(ACTION_UP, o[0] + dx, o[1] + dy);
		d.run(1 / 60f);
	}

	private void tapHud(IEntity button) {
		// A HUD entity's scene centre is used as a camera position, which tapHud turns into a view
		// fraction.
		float[] c = button.getSceneCenterCoordinates();
		d.tapHud(c[0], c[1]);
	}

	/** Aims, presses OK and waits until every body sleeps. */
	private void shoot(Chapa c, float dx, float dy) {
		aim(c, dx, dy);
		// HUD layer 11, child 0, is the OK button.
		tapHud(hudLayer(11).getChildByIndex(0));
		settle();
	}

	private void settle() {
		d.waitFor(() -> !g.getEstado().isEnMovimiento());
	}

	/** Puts a body at (x, y) pixels rolling at vx m/s. */
	private static void roll(Body b, float x, float y, float vx) {
		// Pixels divided by 32 give metres; the angle and the vertical speed are set to 0.
		b.setTransform(x / 32, y / 32, 0);
		b.setLinearVelocity(vx, 0);
	}

	/** Rolls the ball into a goal mouth (beside the keeper) and waits for the goal. */
	private void ballTo(float x, float vx) {
		// With y at 310 px, x 1150 moving at +15 m/s reaches the right goal and x 100 at -15 m/s
		// the left one; waiting for play to stop active means waiting for the goal.
		roll(ball().getBody(), x, 310, vx);
		d.waitFor(() -> !g.getEstado().isJuegoActivo());
	}

	private void assertHalosUnder(List<Chapa> caps) {
		IEntity halos = layer(GameScene.LAYER_HALOS);
		// One halo for each cap of the side whose turn it is, in the same order as the caps, each
		// centred within 2 px of its cap's body.
		assertEquals(caps.size(), halos.getChildCount());
		for (int i = 0; i < caps.size(); i++) {
			float[] h = halos.getChildByIndex(i).getSceneCenterCoordinates();
			float[] c = px(caps.get(i).getBody());
			assertEquals(c[0], h[0], 2);
			assertEquals(c[1], h[1], 2);
		}
	}

	/** Every sprite of the score bar at this alpha. */
	private void assertHudAlpha(float alpha) {
		Hud h = g.getHud();
		for (IEntity s : new IEntity[] { h.getBarraHud(), h.getLogoLocalHud(), h.getLogoVisitanteHud(), h.getMarcadorHud(), h.getTiempoHud() }) {
			assertEquals(alpha, s.getAlpha(), 0.01f);
		}
	}

	private void assertAtStart() {
		// chapPosIni holds x, y pairs for the five home caps. Away caps mirror them through the
		// pitch centre, so a home cap at (200, 300) means an away cap at (1080, 473). The sprite
		// centre is checked too, so sprites have followed their bodies after a reset.
		int[] pos = d.activity.getResources().getIntArray(R.array.chapPosIni);
		List<Chapa> home = caps(true), away = caps(false);
		for (int i = 0; i < 5; i++) {
			assertArrayEquals(new float[] { pos[2 * i], pos[2 * i + 1] }, px(home.get(i).getBody()), 1);
			assertArrayEquals(new float[] { 1280 - pos[2 * i], 773 - pos[2 * i + 1] }, px(away.get(i).getBody()), 1);
			assertEquals(pos[2 * i], home.get(i).getSceneCenterCoordinates()[0], 1);
		}
		assertArrayEquals(new float[] { 640, 386 }, px(ball().getBody()), 1);
	}

	// ---- jobs ----

	@Test
	public void twoPlayersStartsMatch() {
		startMatch();
		SmoothCamera cam = (SmoothCamera) d.camera();
		assertEquals(2, layer(GameScene.LAYER_CAMPO).getChildCount()); // pitch and lines
		assertEquals(2, layer(GameScene.LAYER_PORTERIAS).getChildCount());
		assertEquals(5, caps(true).size());
		assertEquals(5, caps(false).size());
		assertAtStart();
		// At kick-off the HUD shows 0 - 0, the goal limit 3 and the banner; the whistle has played
		// once, and home has the turn with halos under its caps.
		assertTrue(hud().containsAll(List.of("0 - 0", "3", "¡Saque inicial!")));
		assertEquals(1, plays("SOUND_SILBATO"));
		assertTrue(g.isTurnoLocal() && g.getEstado().isJuegoActivo());
		assertHalosUnder(caps(true));
		// The smooth camera is aimed at the pitch centre at zoom 1.
		assertEquals(640, cam.getTargetCenterX(), 1);
		assertEquals(386, cam.getTargetCenterY(), 1);
		assertEquals(1, cam.getTargetZoomFactor(), 0);
		// The banner is still there at 2.9 s and gone by 3.1 s.
		d.run(2.9f);
		assertTrue(hud().contains("¡Saque inicial!"));
		d.run(0.2f);
		assertFalse(hud().contains("¡Saque inicial!"));
		// By then the camera has reached its target, not just been aimed at it.
		assertEquals(640, cam.getCenterX(), 1);
		assertEquals(386, cam.getCenterY(), 1);
	}

	@Test
	public void shootWithOkPassesTurnCancelKeepsIt() {
		startMatch();
		Chapa away = caps(false).get(0), cap = caps(true).get(3);
		float[] a = px(away.getBody());
		// Touching an away cap on home's turn shows no shooter.
		d.tap(a[0], a[1]);
		assertEquals(0, layer(GameScene.LAYER_TIRADOR_CHAPA).getChildCount());

		// A 50 px drag shows the shooter, the force vector, the circle and both HUD buttons;
		// cancel removes the shooter and keeps the turn.
		aim(cap, -50, 0);
		assertEquals(1, layer(GameScene.LAYER_TIRADOR_CHAPA).getChildCount());
		assertEquals(1, layer(GameScene.LAYER_VECTOR_FUERZA).getChildCount());
		assertEquals(1, layer(GameScene.LAYER_CIRCULO_TIRADOR).getChildCount());
		assertEquals(2, hudLayer(11).getChildCount());
		tapHud(hudLayer(11).getChildByIndex(1));
		assertEquals(0, layer(GameScene.LAYER_TIRADOR_CHAPA).getChildCount());
		assertTrue(g.isTurnoLocal());
		assertHalosUnder(caps(true));

		// A 300 px drag is clamped, so the handle sits 200 px left of the body. OK then shoots the
		// cap the opposite way, to the right, faster than 20 m/s.
		aim(cap, -300, 0);
		float[] o = px(cap.getBody());
		assertEquals(o[0] - 200, layer(GameScene.LAYER_TIRADOR_CHAPA).getChildByIndex(0).getSceneCenterCoordinates()[0], 1);
		tapHud(hudLayer(11).getChildByIndex(0));
		Vector2 v = cap.getBody().getLinearVelocity();
		assertTrue(v.x > 20 && Math.abs(v.y) < 1);
		// Right after the shot the turn has passed, the halos are cleared and the camera chases
		// the ball; once everything settles, play is still active and the halos sit under the away
		// caps.
		assertFalse(g.isTurnoLocal());
		assertEquals(0, layer(GameScene.LAYER_HALOS).getChildCount());
		assertSame(ball(), d.camera().getChaseEntity());
		settle();
		assertTrue(g.getEstado().isJuegoActivo());
		assertHalosUnder(caps(false));
		assertTrue(plays("SOUND_CHAPAS") > 0);
	}

	@Test
	public void ballPastRightGoalLineScoresForHome() {
		startMatch();
		d.run(3.1f);
		// A goal in the right goal counts for home. It gives 1 - 0, plays the goal sound once,
		// puts two entities in HUD layer 10 and hands the kick-off to away.
		ballTo(1150, 15);
		assertTrue(g.getEstado().isJuegoParado());
		assertTrue(hud().contains("1 - 0"));
		assertEquals(1, plays("SOUND_GOL"));
		assertEquals(2, hudLayer(10).getChildCount());
		assertFalse(g.isTurnoLocal());
		d.run(1);
		assertEquals(1, g.getHud().getMarcadorLocal());
		// A tap on the pitch resumes play: caps and ball go back to their start positions, layer
		// 10 empties, the camera aims at the centre again and the away halos show.
		d.tap(640, 150);
		assertTrue(g.getEstado().isJuegoActivo());
		assertAtStart();
		assertEquals(0, hudLayer(10).getChildCount());
		assertEquals(640, ((SmoothCamera) d.camera()).getTargetCenterX(), 1);
		assertHalosUnder(caps(false));
	}

	@Test
	public void goalsModeEndsAndSummaryGoesBackToMenu() {
		startMatch();
		// Three goals reach the default limit of 3; there is no resume tap after the last one
		// because the match is then over.
		for (int i = 0; i < 3; i++) {
			ballTo(1150, 15);
			if (i < 2) d.tap(640, 150);
		}
		assertTrue(g.getEstado().isJuegoFinalizado());
		assertTrue(hud().contains("Fin del partido"));
		assertEquals(1, plays("SOUND_SILBATO_FIN"));
		// Once the match is over, no touch areas are left in the scene or the HUD, yet a tap, here
		// on an away cap, still moves on to the summary.
		assertTrue(d.scene().getTouchAreas().isEmpty() && d.camera().getHUD().getTouchAreas().isEmpty());
		float[] c = px(caps(false).get(0).getBody());
		d.tap(c[0], c[1]);
		d.waitFor(() -> d.scene() instanceof SummaryScene);
		assertEquals("Local: 3\nVisitante: 0\nGanador: Local", GameDriver.texts(d.scene()).get(0));
		assertTrue(d.activity.getSoundHandler().isMusicLabelPlaying("MUSIC_SUMMARY"));
		d.tap(text(d.scene(), "Volver"));
		assertTrue(d.scene() instanceof MenuPrincipalScene);
		// A new match from the menu starts at 0 - 0 with play active, so nothing carries over from
		// the finished one.
		d.tap(text(d.scene(), "jugadores"));
		d.waitFor(() -> d.scene() instanceof GameScene);
		assertTrue(hud().contains("0 - 0") && g.getEstado().isJuegoActivo());
	}

	@Test
	public void pinchZoomsScrollMovesHudFades() {
		startMatch();
		d.run(3.1f);
		SmoothCamera cam = (SmoothCamera) d.camera();
		IEntity bar = g.getHud().getBarraHud();
		// Holding a finger down fades the score bar to 0.65 after 1 s and to 0.5 after 2.5 s;
		// after the lift it comes back through 0.65 to 0.8.
		d.touchHud(ACTION_DOWN, 600, 150);
		d.run(1);
		assertHudAlpha(0.65f);
		d.run(1.5f);
		assertEquals(0.5f, bar.getAlpha(), 0.01f);
		// Dragging the finger to the right moves the camera the other way, from centre x 640 to
		// 540.
		d.touchHud(ACTION_MOVE, 800, 150);
		d.touchHud(ACTION_UP, 900, 150);
		d.run(1);
		assertHudAlpha(0.65f);
		d.run(1.5f);
		assertHudAlpha(0.8f);
		assertEquals(540, cam.getCenterX(), 1);

		// With the first finger held at half width, moving the second from 0.6 to 0.9 settles the
		// zoom at 2; moving it back from 0.9 to 0.55 brings the zoom to 0.9.
		d.pinch(0.5f, 0.2f, 0.6f, 0.2f, 0.9f, 0.2f);
		d.run(2);
		assertEquals(2, cam.getZoomFactor(), 0.001);
		d.pinch(0.5f, 0.2f, 0.9f, 0.2f, 0.55f, 0.2f);
		d.run(2);
		assertEquals(0.9f, cam.getZoomFactor(), 0.001);
	}

	// ---- rules ----

	@Test
	public void goalAreasPerSide() {
		startMatch();
		// A goal in the left goal counts for away (0 - 1) and gives the kick-off to home.
		ballTo(100, -15);
		assertTrue(hud().contains("0 - 1") && g.isTurnoLocal());
		d.tap(640, 150);
		Body cap = caps(true).get(0).getBody(), b = ball().getBody();
		// A cap rolled at the right goal mouth and the ball rolled beside it at y 150 both stop
		// short of the edge (1280 minus 33 and minus 21 px), and play stays active, so neither
		// counts as a goal.
		roll(cap, 1150, 310, 15);
		roll(b, 1200, 150, 15);
		d.run(1.5f);
		assertTrue(px(cap)[0] < 1280 - 33 && px(b)[0] < 1280 - 21);
		assertTrue(g.getEstado().isJuegoActivo());
	}

	@Test
	public void dragFollowsFingerWithinMaximumAndClampsBeyond() {
		startMatch();
		Chapa cap = caps(true).get(3);
		float[] o = origin(cap);
		// A 50 px drag (30, 40) is within the limit: the handle follows the finger exactly, and
		// the circle is 100 px wide, twice the drag length.
		aim(cap, 30, 40);
		IEntity handle = layer(GameScene.LAYER_TIRADOR_CHAPA).getChildByIndex(0);
		assertArrayEquals(new float[] { o[0] + 30, o[1] + 40 }, handle.getSceneCenterCoordinates(), 1);
		assertEquals(100, layer(GameScene.LAYER_CIRCULO_TIRADOR).getChildByIndex(0).getWidth(), 1);
		tapHud(hudLayer(11).getChildByIndex(1));
		// A 500 px drag (-300, -400) is clamped to 200 px in the same direction, which is (-120,
		// -160), and the circle grows to 400 px.
		aim(cap, -300, -400);
		assertArrayEquals(new float[] { o[0] - 120, o[1] - 160 }, handle.getSceneCenterCoordinates(), 1);
		assertEquals(400, layer(GameScene.LAYER_CIRCULO_TIRADOR).getChildByIndex(0).getWidth(), 1);
		tapHud(hudLayer(11).getChildByIndex(0));
		// The shot goes against the drag with the same slope: 400 / 300 = 4/3.
		Vector2 v = cap.getBody().getLinearVelocity();
		assertTrue(v.x > 0);
		assertEquals(4 / 3f, v.y / v.x, 0.01f);
	}

	@Test
	public void timeModeCountsDownOnlyActiveSeconds() {
		startMatchInMode(1);
		// One press gives time mode at the default 30 s, and 1.05 s of frames brings it to 29.
		assertTrue(hud().contains("30"));
		d.run(1.05f);
		assertTrue(hud().contains("29"));
		ballTo(1150, 15);
		// While play is stopped after the goal, the clock keeps its value for 2 s; after the
		// resume tap, that many seconds plus 0.2 end the match with 0 shown and the final whistle
		// played once.
		int left = g.getHud().getTiempo();
		d.run(2);
		assertTrue(hud().contains("" + left));
		d.tap(640, 150);
		d.run(left + 0.2f);
		assertTrue(g.getEstado().isJuegoFinalizado());
		assertTrue(hud().containsAll(List.of("0", "Fin del partido")));
		assertEquals(1, plays("SOUND_SILBATO_FIN"));
	}

	@Test
	public void turnsModeEndsWhenTurnsAreUsedAndTurnPassesBothWays() {
		startMatchInMode(2);
		// Two presses give turns mode with the default of 2 turns.
		assertTrue(hud().contains("T: 2"));
		shoot(caps(true).get(3), -60, 0);
		// A home shot uses one turn and passes the turn to away.
		assertTrue(hud().contains("T: 1") && g.isTurnoVisitante());
		float[] h = px(caps(true).get(1).getBody());
		// On away's turn, a touch on a home cap shows no shooter.
		d.touch(ACTION_DOWN, h[0], h[1]);
		d.touch(ACTION_UP, h[0], h[1]);
		assertEquals(0, layer(GameScene.LAYER_TIRADOR_CHAPA).getChildCount());
		shoot(caps(false).get(3), 60, 0);
		// The away shot gives the halos back to home; after one more tenth of a second the counter
		// shows T: 0 and the match is over, with the final whistle played once.
		assertHalosUnder(caps(true));
		d.run(0.1f);
		assertTrue(hud().contains("T: 0") && g.getEstado().isJuegoFinalizado());
		assertEquals(1, plays("SOUND_SILBATO_FIN"));
	}
}
