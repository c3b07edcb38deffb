/*
 * Drives the whole app through GameDriver against a real GameServer on a free loopback port,
 * covering queueing, starting a match as home or visitor, relayed shots, positions, goals, resumes
 * and quits, and connection errors. The app finds the server through the chapasFutbol.endpoint
 * system property. startServer points it at the server, and frontAnswering can repoint it at an
 * HTTP front that answers one message type itself. The Rival inner class plays the other client by
 * posting form bodies straight to the server, keeping its own send order and inbox index. Private
 * state of the game and its Multiplayer is read through reflection.
 */
package com.welvovo.chapasFutbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welvovo.chapasFutbol.entidades.Chapa;
import com.welvovo.chapasFutbol.entidades.TiradorChapa;
import com.welvovo.chapasFutbol.multiplayer.Multiplayer;
import com.welvovo.chapasFutbol.multiplayer.ServerUtilities;
import com.welvovo.chapasFutbol.multiplayer.mensajes.AckLoginMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.AckMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.BaseMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.EndMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.GoalMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.LeaveQueueMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.LoginMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.MatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.PositionsMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.QuitMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.RequestUpdateMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.ResumeMatchMessage;
import com.welvovo.chapasFutbol.multiplayer.mensajes.ShootMessage;
import com.welvovo.chapasFutbol.scene.GameScene;
import com.welvovo.chapasFutbol.scene.MenuPrincipalScene;
import com.welvovo.chapasFutbol.scene.SummaryScene;
import com.welvovo.chapasFutbol.scene.WaitMultiplayerScene;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineMatchTest {

	private GameServer server;
	private HttpServer front;
	private GameDriver driver;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the server take any free port; getPort reads it back for the app's endpoint
		// and for every Rival post.
		server = new GameServer(0);
		server.start();
		System.setProperty("chapasFutbol.endpoint", "http://127.0.0.1:" + server.getPort() + "/");
	}

	@After
	public void stopServer() {
		// driver stays null in tests that never start the app, and multiplayer() reads through
		// driver.game(), so the guard skips resetAndStop there.
		if (driver != null && multiplayer() != null) {
			multiplayer().resetAndStop();
		}
		server.stop();
		// front is set only by frontAnswering.
		if (front != null) {
			front.stop(0);
		}
	}

	// ---- jobs ----

	@Test
	public void onlineButtonShowsWaitingSceneAndLogsIn() {
		online();
		assertTrue(GameDriver.texts(driver.scene()).contains("Esperando rival…"));
		// The server numbers clients in login order, so the app, as the only client, gets 1.
		driver.waitFor(() -> multiplayer().getIdClient() == 1);
	}

	@Test
	public void noRivalWithinTimeoutLeavesQueueAndOffersRetryOrCancel() {
		online();
		driver.waitFor(() -> multiplayer().getIdClient() == 1);
		// The queue wait is counted in game time: after 29 seconds no retry is offered, and after
		// 30.1 in all it is.
		driver.run(29);
		assertFalse(GameDriver.texts(driver.scene()).contains("Reintentar"));
		driver.run(1.1f);
		assertTrue(GameDriver.texts(driver.scene()).containsAll(List.of("No hay rivales disponibles", "Reintentar", "Cancelar")));
		// out of the queue: a new client is queued rather than matched
		Rival rival = new Rival();
		// A rival logging in now gets idMessage 3 (AckLogin, no match) as client 2, which shows
		// the app has left the queue. Its LeaveQueue (6) then keeps it from being matched with the
		// retrying app.
		assertEquals(3, rival.login().optInt("idMessage"));
		post("idMessage=6&orderMessage=0&idClient=" + rival.idClient);
		// retry logs in again (client 3) and waits again
		driver.tap(text(driver.scene(), "Reintentar").getParent());
		// Client 1 was the app's first login and client 2 the rival, so the retry's fresh login is
		// client 3.
		assertEquals(3, multiplayer().getIdClient());
		assertFalse(GameDriver.texts(driver.scene()).contains("Reintentar"));
		// A second full wait brings back the offer, so Cancel can be tapped.
		driver.run(30.1f);
		driver.tap(text(driver.scene(), "Cancelar").getParent());
		driver.waitFor(() -> driver.scene() instanceof MenuPrincipalScene);
		// running is Multiplayer's private polling flag, read through reflection.
		assertFalse((Boolean) field(multiplayer(), "running"));
	}

	@Test
	public void rivalArrivingWhileQueuedStartsMatchAsHome() {
		online();
		driver.waitFor(() -> multiplayer().getIdClient() == 1);
		Rival rival = new Rival();
		// The client that arrives second is the visitor, which makes the queued app home
		// ("Local").
		assertEquals("VISIT_TEAM", rival.login().optString("team"));
		countdownToMatch("Local");
		assertEquals("LOCAL_TEAM", multiplayer().getTeam());
		assertEquals(rival.idMatch, multiplayer().getIdMatch());
		// The home side has the first turn, whichever side this client plays.
		assertTrue(driver.game().isTurnoLocal());
	}

	@Test
	public void rivalWaitingAtLoginStartsMatchAsVisitor() {
		Rival rival = new Rival();
		rival.login();
		online();
		// The rival queued first and got AckLogin. The app's login matches them, and the rival's
		// next inbox message is a Match naming it LOCAL_TEAM.
		assertEquals("LOCAL_TEAM", rival.next().optString("team"));
		countdownToMatch("Visitante");
		assertEquals("VISIT_TEAM", multiplayer().getTeam());
		assertEquals(rival.idMatch, multiplayer().getIdMatch());
		assertTrue(driver.game().isTurnoLocal());
	}

	@Test
	public void shotReachesRivalAndRivalShotIsSimulatedHere() {
		Rival rival = matchAsHome();
		// Dragging cap 0 60 px left sends x = 60, y = 0: the shot is the opposite of the drag.
		shoot(0, -60, 0);
		JSONObject shot = rival.next();
		assertEquals(7, shot.optInt("idMessage"));
		assertEquals(0, shot.optInt("idChapa"));
		assertEquals(60, shot.optDouble("x"), 0.5);
		assertEquals(0, shot.optDouble("y"), 0.5);
		assertEquals(multiplayer().getIdClient(), shot.optLong("idClient"));
		// The turn passes to the visitor as soon as the shot is sent, while pieces still move.
		assertTrue(driver.game().isTurnoVisitante());
		driver.waitFor(() -> !driver.game().getEstado().isEnMovimiento());
		// Rival shots are sent only once motion here has stopped. Its cap 5 then gets a velocity
		// with negative x, and the turn is home's again.
		rival.send(7, "&idChapa=5&x=-80.0&y=0.0");
		driver.waitFor(() -> driver.game().isTurnoLocal());
		assertTrue(caps().get(5).getBody().getLinearVelocity().x < 0);
		assertTrue(driver.game().getEstado().isEnMovimiento());
	}

	@Test
	public void shooterSendsPositionsWhenAllSleepsAndRivalPositionsSnapPiecesHere() {
		Rival rival = matchAsHome();
		shoot(0, -60, 0);
		rival.next();
		// The first inbox message is the shot. The second is Positions (12), sent once every body
		// sleeps, so motion has already ended here.
		JSONObject positions = rival.next();
		assertEquals(12, positions.optInt("idMessage"));
		assertFalse(driver.game().getEstado().isEnMovimiento());
		for (int i = 0; i < 10; i++) {
			// localPosition holds the ten caps as flat x, y pairs, with cap i at indices 2i and
			// 2i+1.
			assertEquals(caps().get(i).getX(), positions.optJSONArray("localPosition").optDouble(2 * i), 0.01);
			assertEquals(caps().get(i).getY(), positions.optJSONArray("localPosition").optDouble(2 * i + 1), 0.01);
		}
		assertEquals(ball().getX(), positions.optJSONArray("ballPosition").optDouble(0), 0.01);
		rival.send(7, "&idChapa=5&x=-80.0&y=0.0");
		// Every cap stays where it is here except cap 5, which moves to (900, 100); the ball goes
		// to (600, 300).
		rival.send(12, positionsWith(5, 900, 100) + "&ballPosition=[600.0, 300.0]");
		driver.waitFor(() -> Math.abs(caps().get(5).getX() - 900) < 0.5 && !driver.game().getEstado().isEnMovimiento());
		// Another second of game time runs before the positions are checked, so later updates do
		// not undo the snap.
		driver.run(1);
		assertEquals(100, caps().get(5).getY(), 0.5);
		assertEquals(600, ball().getX(), 0.5);
		assertTrue(driver.game().isTurnoLocal());
		assertTrue(driver.game().getEstado().isJuegoActivo());
	}

	@Test
	public void goalIsRelayedAndCountedOnceOnEachSide() {
		Rival rival = matchAsHome();
		// the rival's last move left a home cap and the ball before its goal mouth
		rival.send(12, positionsWith(0, 1050, 353, 5, 1177, 100) + "&ballPosition=[1180.0, 364.0]");
		driver.waitFor(() -> Math.abs(caps().get(0).getX() - 1050) < 0.5);
		driver.run(0.5f);
		shoot(0, -200, 0);
		assertEquals(7, rival.next().optInt("idMessage"));
		// The goal message follows the shot in the rival's inbox.
		JSONObject goal = rival.next();
		assertEquals(9, goal.optInt("idMessage"));
		assertEquals("LOCAL_TEAM", goal.optString("team"));
		driver.run(2);
		// After two more seconds the inbox is empty, so the goal went out only once.
		assertNull(rival.peek());
		assertEquals("1 - 0", score());
		// the rival resumes, then scores; relayed here
		rival.send(10, "");
		driver.waitFor(() -> driver.game().getEstado().isJuegoActivo());
		rival.send(9, "&team=VISIT_TEAM");
		driver.waitFor(() -> driver.game().getEstado().isJuegoParado());
		driver.run(2);
		assertEquals("1 - 1", score());
	}

	@Test
	public void tapToResumeIsRelayed() {
		Rival rival = matchAsHome();
		rival.send(9, "&team=VISIT_TEAM");
		driver.waitFor(() -> driver.game().getEstado().isJuegoParado());
		// A tap while play is stopped resumes it here and sends Resume (10) to the rival.
		driver.tap(640, 386);
		assertEquals(10, rival.next().optInt("idMessage"));
		assertTrue(driver.game().getEstado().isJuegoActivo());
	}

	@Test
	public void leaveOnlineMenuTellsRival() {
		Rival rival = matchAsHome();
		// The menu key opens a child scene. Its leave item is tapped through the HUD at its
		// scene-centre coordinates.
		driver.key(KeyEvent.KEYCODE_MENU);
		float[] leave = text(driver.scene().getChildScene(), "Abandonar partida").getSceneCenterCoordinates();
		driver.tapHud(leave[0], leave[1]);
		assertEquals(8, rival.next().optInt("idMessage"));
		assertTrue(driver.game().getEstado().isJuegoFinalizado());
		assertFalse((Boolean) field(multiplayer(), "running"));
	}

	@Test
	public void rivalQuitEndsMatchWithItsMessage() {
		Rival rival = matchAsHome();
		// Quit (8) from the rival shows a HUD notice. After 3.1 seconds the match is finished and
		// the notice is gone.
		rival.send(8, "");
		driver.waitFor(() -> GameDriver.texts(driver.camera().getHUD()).contains("El rival ha abandonado"));
		driver.run(3.1f);
		assertTrue(driver.game().getEstado().isJuegoFinalizado());
		assertFalse(GameDriver.texts(driver.camera().getHUD()).contains("El rival ha abandonado"));
	}

	@Test
	public void serverGoneShowsErrorEndsMatchAndOpensSummary() {
		matchAsHome();
		// With the server stopped mid-match, the next request the app sends fails.
		server.stop();
		waitForErrorMessage();
		driver.run(3.1f);
		driver.waitFor(() -> driver.scene() instanceof SummaryScene);
		assertTrue(driver.game().getEstado().isJuegoFinalizado());
	}

	@Test
	public void noServerShowsErrorThenSummary() {
		// With no server, the login itself fails.
		server.stop();
		online();
		waitForErrorMessage();
		driver.waitFor(() -> driver.scene() instanceof SummaryScene);
	}

	@Test
	public void unreadablePollReplyShowsErrorAndStopsPolling() throws IOException {
		// The front answers every RequestUpdate poll (5) with status 200 and a body that is not
		// JSON. All other messages reach the game server.
		frontAnswering(5, 200, "<html>Servicio no disponible</html>");
		online();
		waitForErrorMessage();
		assertFalse((Boolean) field(multiplayer(), "running"));
		driver.waitFor(() -> driver.scene() instanceof SummaryScene);
	}

	@Test
	public void failedRetryLoginShowsErrorThenSummary() throws IOException {
		online();
		driver.waitFor(() -> multiplayer().getIdClient() == 1);
		driver.run(30.1f);
		// Login (1) is now answered with 500, so the retry's login fails.
		frontAnswering(1, 500, "Error");
		driver.tap(text(driver.scene(), "Reintentar").getParent());
		waitForErrorMessage();
		driver.waitFor(() -> driver.scene() instanceof SummaryScene);
	}

	@Test
	public void unreadablePositionsReplyShowsError() throws IOException {
		// The Positions message (12) sent after the shot settles gets the unreadable reply.
		frontAnswering(12, 200, "<html>Servicio no disponible</html>");
		matchAsHome();
		shoot(0, -60, 0);
		waitForErrorMessage();
		driver.waitFor(() -> driver.scene() instanceof SummaryScene);
	}

	// ---- rules ----

	@Test
	public void messagesAreWrittenAndReadBackWithEveryField() throws Exception {
		// Each message is set, turned into the server's JSON form by json(), and read back by its
		// JSON constructor. The fields are compared as one string, so any lost field shows.
		ShootMessage sh = new ShootMessage();
		sh.setOrder(4); sh.setIdMatch(7); sh.setIdClient(3); sh.setIdChapa(6); sh.setX(1.5f); sh.setY(-2.25f);
		sh = new ShootMessage(json(sh, 7));
		assertEquals("4 7 3 6 1.5 -2.25", sh.getOrder() + " " + sh.getIdMatch() + " " + sh.getIdClient() + " " + sh.getIdChapa() + " " + sh.getX() + " " + sh.getY());
		PositionsMessage pm = new PositionsMessage();
		pm.setOrder(5); pm.setIdMatch(7); pm.setIdClient(3); pm.setCapsPos(List.of(1.0, 2.5)); pm.setBallPos(List.of(600.0, 300.5));
		pm = new PositionsMessage(json(pm, 12));
		// getCapsLPos reads back what setCapsPos set.
		assertEquals("5 7 3 [1.0, 2.5] [600.0, 300.5]", pm.getOrder() + " " + pm.getIdMatch() + " " + pm.getIdClient() + " " + pm.getCapsLPos() + " " + pm.getBallPos());
		GoalMessage g = new GoalMessage();
		g.setOrder(2); g.setIdMatch(7); g.setIdClient(3); g.setTeam("VISIT_TEAM");
		g = new GoalMessage(json(g, 9));
		assertEquals("2 7 3 VISIT_TEAM", g.getOrder() + " " + g.getIdMatch() + " " + g.getIdClient() + " " + g.getTeam());
		MatchMessage m = new MatchMessage();
		m.setIdMatch(7); m.setIdClient(3); m.setTeam("LOCAL_TEAM");
		m = new MatchMessage(json(m, 4));
		assertEquals("7 3 LOCAL_TEAM", m.getIdMatch() + " " + m.getIdClient() + " " + m.getTeam());
		QuitMatchMessage q = new QuitMatchMessage();
		q.setOrder(3); q.setIdMatch(7); q.setIdClient(3);
		q = new QuitMatchMessage(json(q, 8));
		ResumeMatchMessage r = new ResumeMatchMessage();
		r.setOrder(6); r.setIdMatch(8); r.setIdClient(2);
		r = new ResumeMatchMessage(json(r, 10));
		EndMatchMessage e = new EndMatchMessage();
		e.setOrder(9); e.setIdMatch(5); e.setIdClient(4);
		e = new EndMatchMessage(json(e, 11));
		assertEquals("3 7 3 6 8 2 9 5 4", q.getOrder() + " " + q.getIdMatch() + " " + q.getIdClient() + " " + r.getOrder() + " " + r.getIdMatch() + " " + r.getIdClient() + " " + e.getOrder() + " " + e.getIdMatch() + " " + e.getIdClient());
		AckLoginMessage al = new AckLoginMessage();
		al.setIdClient(11);
		LeaveQueueMessage lq = new LeaveQueueMessage();
		lq.setIdClient(12);
		RequestUpdateMessage ru = new RequestUpdateMessage();
		ru.setOrder(3); ru.setIdClient(13L);
		assertEquals(11, new AckLoginMessage(json(al, 3)).getIdClient());
		assertEquals(12, new LeaveQueueMessage(json(lq, 6)).getIdClient());
		ru = new RequestUpdateMessage(json(ru, 5));
		assertEquals("3 13", ru.getOrder() + " " + ru.getIdClient());
		// Login and Ack carry no fields to compare, but json() still checks their idMessage.
		json(new LoginMessage(), 1);
		json(new AckMessage(), 2);
	}

	@Test
	public void processResponseMakesTheMessageOfEachType() throws Exception {
		Method process = ServerUtilities.class.getDeclaredMethod("processResponse", String.class);
		process.setAccessible(true);
		// The array index is the idMessage; null entries are skipped.
		Class<?>[] types = { null, null, AckMessage.class, AckLoginMessage.class, MatchMessage.class, null, null, ShootMessage.class,
				QuitMatchMessage.class, GoalMessage.class, ResumeMatchMessage.class, EndMatchMessage.class, PositionsMessage.class };
		for (int id = 0; id < types.length; id++) {
			if (types[id] != null) {
				// orderMessage is sent as a JSON string equal to id, so getOrder has to parse it
				// back to that number.
				BaseMessage message = (BaseMessage) process.invoke(null, "{\"idMessage\":" + id + ",\"orderMessage\":\"" + id + "\"}");
				assertEquals(types[id], message.getClass());
				assertEquals(id, message.getOrder());
			}
		}
	}

	@Test
	public void pollsTakeEachMessageOnceInOrder() {
		Rival rival = matchAsHome();
		// The Match message is the one received so far.
		assertEquals(1, multiplayer().getOrderRecived());
		rival.send(9, "&team=VISIT_TEAM");
		rival.send(10, "");
		rival.send(9, "&team=LOCAL_TEAM");
		// Three messages in order reach a count of 4. Each goal is counted once, so one per side
		// gives 1 - 1.
		driver.waitFor(() -> multiplayer().getOrderRecived() == 4);
		driver.run(2);
		assertEquals("1 - 1", score());
		assertEquals(4, multiplayer().getOrderRecived());
		multiplayer().getOrderMessage();
		multiplayer().resetAndStop();
		// After resetAndStop the received count is 0 and the order read back is 1.
		assertEquals(0, multiplayer().getOrderRecived());
		assertEquals(1, multiplayer().getOrderMessage());
	}

	// ---- helpers ----

	private void waitForErrorMessage() {
		// hasHUD is checked first, so getHUD is read only once a HUD exists.
		driver.waitFor(() -> driver.camera().hasHUD() && GameDriver.texts(driver.camera().getHUD()).contains("Error de conexión"));
	}

	/** Points the app at a server in front of the game server that answers one message type with
	 * (code, body) and passes the others on. */
	private void frontAnswering(int idMessage, int code, String body) throws IOException {
		// Port 0 takes any free port. Requests for other types pass on through post, which always
		// targets the game server, and the JSON reply is re-sent with 200.
		front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		front.createContext("/", exchange -> {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Whole form fields are compared, so "idMessage=1" does not match "idMessage=12".
			boolean answered = Arrays.asList(request.split("&")).contains("idMessage=" + idMessage);
			byte[] reply = (answered ? body : post(request).toString()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(answered ? code : 200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		front.start();
		// This overrides the endpoint set in startServer for the app's later requests.
		System.setProperty("chapasFutbol.endpoint", "http://127.0.0.1:" + front.getAddress().getPort() + "/");
	}

	/** The message as the server hands it on: its form fields, lists as JSON arrays. */
	private static String json(BaseMessage message, int idMessage) throws Exception {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, String> e : message.getMap().entrySet()) {
			// Values starting with "[" become JSON arrays, so "[1.0, 2.5]" becomes [1.0,2.5]; all
			// other values stay strings.
			json.put(e.getKey(), e.getValue().startsWith("[") ? new JSONArray(e.getValue()) : e.getValue());
		}
		// The map's idMessage has to equal the id the test expects for this type.
		assertEquals(String.valueOf(idMessage), json.get("idMessage"));
		return json.toString();
	}

	private Rival matchAsHome() {
		// The app queues first as client 1 and the rival joins as visitor. Once the game scene
		// shows, 3.1 more seconds run before the rival is returned.
		online();
		driver.waitFor(() -> multiplayer().getIdClient() == 1);
		Rival rival = new Rival();
		rival.login();
		driver.waitFor(() -> driver.scene() instanceof GameScene);
		driver.run(3.1f);
		return rival;
	}

	@SuppressWarnings("unchecked")
	private List<Chapa> caps() {
		// Tests move cap 0 as home and cap 5 as the rival's.
		return (List<Chapa>) field(driver.game(), "chapas");
	}

	private IEntity ball() {
		return (IEntity) field(driver.game(), "pelota");
	}

	private String score() {
		return driver.game().getHud().getmScoreText().getText().toString();
	}

	/** The caps where they are here, some moved (cap, x, y, ...), as a positions field. */
	private String positionsWith(float... moves) {
		// Twenty floats hold the ten caps as x, y pairs.
		float[] p = new float[20];
		for (int i = 0; i < 10; i++) {
			p[2 * i] = caps().get(i).getX();
			p[2 * i + 1] = caps().get(i).getY();
		}
		for (int m = 0; m < moves.length; m += 3) {
			// Moves come in triples (cap, x, y), so positionsWith(5, 900, 100) sets p[10] = 900
			// and p[11] = 100.
			p[2 * (int) moves[m]] = moves[m + 1];
			p[2 * (int) moves[m] + 1] = moves[m + 2];
		}
		// Arrays.toString gives "[x, y, ...]", which the server hands on as a JSON array.
		return "&localPosition=" + java.util.Arrays.toString(p);
	}

	/** Touch a cap, drag by (dx, dy) in small steps, lift and press OK. */
	private void shoot(int cap, float dx, float dy) {
		float[] c = caps().get(cap).getSceneCenterCoordinates();
		driver.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		// Twenty moves step by dx/20 and dy/20, so the drag reaches (dx, dy) gradually, not in one
		// jump.
		for (int i = 1; i <= 20; i++) {
			driver.touch(MotionEvent.ACTION_MOVE, c[0] + dx * i / 20, c[1] + dy * i / 20);
		}
		driver.touch(MotionEvent.ACTION_UP, c[0] + dx, c[1] + dy);
		// The OK button belongs to the shooter and is tapped through the HUD.
		float[] ok = ((TiradorChapa) field(driver.game(), "tiradorChapa")).getBotonOk().getSceneCenterCoordinates();
		driver.tapHud(ok[0], ok[1]);
	}

	/** The notice names the team; five seconds later the match starts. */
	private void countdownToMatch(String team) {
		driver.waitFor(() -> GameDriver.texts(driver.scene()).stream().anyMatch(t -> t.startsWith("Rival encontrado")));
		String notice = GameDriver.texts(driver.scene()).stream().filter(t -> t.startsWith("Rival encontrado")).findFirst().get();
		assertTrue(notice, notice.contains(team));
		// At 4.5 seconds the waiting scene still shows. 0.6 more (5.1 in all) passes the
		// five-second mark.
		driver.run(4.5f);
		assertTrue(driver.scene() instanceof WaitMultiplayerScene);
		driver.run(0.6f);
		driver.waitFor(() -> driver.scene() instanceof GameScene);
	}

	/** The rival: plain HTTP posts to the server. */
	private class Rival {
		long idClient;
		long idMatch;
		/**
		 * Order of the next message sent. It starts at 1 because the login used 0.
		 */
		int sent = 1;
		/**
		 * Order of the next inbox message to poll. It is 0 when the login got AckLogin (3), so the
		 * Match is still to come, and 1 when the login reply was the Match itself.
		 */
		int inbox;

		JSONObject login() {
			JSONObject reply = post("idMessage=1&orderMessage=0");
			idClient = reply.optLong("idClient");
			idMatch = reply.optLong("idMatch");
			inbox = reply.optInt("idMessage") == 3 ? 0 : 1;
			return reply;
		}

		void send(int idMessage, String fields) {
			post("idMessage=" + idMessage + "&orderMessage=" + sent++ + "&idMatch=" + idMatch + "&idClient=" + idClient + fields);
		}

		JSONObject peek() {
			JSONObject reply = post("idMessage=5&orderMessage=" + inbox + "&idClient=" + idClient);
			// An Ack (2) means the inbox has nothing new.
			return reply.optInt("idMessage") == 2 ? null : reply;
		}

		/** The next message of its inbox, stepping the game while it waits. */
		JSONObject next() {
			JSONObject[] found = new JSONObject[1];
			// The one-element array lets the lambda keep the reply it found.
			driver.waitFor(() -> (found[0] = peek()) != null);
			// inbox advances only after a message is found, so each message is taken once.
			inbox++;
			if (found[0].optInt("idMessage") == 4) {
				// Match (4) carries the idMatch that a rival queued first did not get at login.
				idMatch = found[0].optLong("idMatch");
			}
			return found[0];
		}
	}

	/** Main menu, tap "multi online", wait for the waiting scene. */
	private void online() {
		driver = GameDriver.start();
		// "multi" and "online" are separate texts; the tap goes to the "multi" text itself.
		driver.tap(text(driver.scene(), "multi"));
		driver.waitFor(() -> driver.scene() instanceof WaitMultiplayerScene);
	}

	private Multiplayer multiplayer() {
		return (Multiplayer) field(driver.game(), "multiplayer");
	}

	private static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the runtime class, not its superclasses. Any
			// reflection failure becomes an AssertionError that fails the test.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first search that returns the first Text in child order with exactly this value, or
	 * null.
	 */
	private static IEntity text(IEntity root, String value) {
		if (root instanceof Text && ((Text) root).getText().toString().equals(value)) {
			return root;
		}
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity found = text(root.getChildByIndex(i), value);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private JSONObject post(String body) {
		try {
			// Posts go straight to the game server, never to the endpoint property, so the front's
			// pass-through never posts back to itself.
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/").openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
