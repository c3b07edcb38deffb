// Stand-in for the game's server, written for this project: it speaks the protocol the client
// (multiplayer/ServerUtilities and the messages in multiplayer/mensajes) implies.
// Run: java server.GameServer [port]   (default 8080, binds 127.0.0.1)
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class GameServer {

	private static final int LOGIN = 1, ACK = 2, ACK_LOGIN = 3, MATCH = 4, REQUEST_UPDATE = 5,
			LEAVE_QUEUE = 6, SHOOT = 7, QUIT_MATCH = 8, GOAL = 9, RESUME_MATCH = 10, END_MATCH = 11,
			POSITIONS = 12;

	private final int port;
	private HttpServer server;

	private long lastClient = 0;
	private long lastMatch = 0;
	// Clientes esperando rival
	private final List<Long> queue = new ArrayList<Long>();
	// idClient -> idClient del rival
	private final Map<Long, Long> rivals = new HashMap<Long, Long>();
	// idMatch -> {local, visitante}, solo partidos abiertos
	private final Map<Long, long[]> matches = new HashMap<Long, long[]>();
	// idClient -> mensajes por orden
	private final Map<Long, Map<Integer, Map<String, String>>> inboxes = new HashMap<Long, Map<Integer, Map<String, String>>>();
	private final Map<Long, Integer> nextOrder = new HashMap<Long, Integer>();

	public GameServer(int port) {
		this.port = port;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public int getPort() {
		return server != null ? server.getAddress().getPort() : port;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String reply;
		try {
			InputStream in = exchange.getRequestBody();
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			reply = process(parse(body));
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = ack();
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Cuerpo "clave=valor&..." sin codificar: se parte en & y en el primer =.
	 */
	private static Map<String, String> parse(String body) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String pair : body.trim().split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				fields.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return fields;
	}

	private synchronized String process(Map<String, String> msg) {
		int idMessage = (int) number(msg.get("idMessage"));
		long idClient = number(msg.get("idClient"));
		switch (idMessage) {
		case LOGIN:
			return login();
		case LEAVE_QUEUE:
			queue.remove(Long.valueOf(idClient));
			return ack();
		case REQUEST_UPDATE:
			Map<Integer, Map<String, String>> inbox = inboxes.get(idClient);
			Map<String, String> found = inbox == null ? null : inbox.get((int) number(msg.get("orderMessage")));
			return found == null ? ack() : json(found);
		case SHOOT:
		case GOAL:
		case POSITIONS:
		case RESUME_MATCH:
		case QUIT_MATCH:
			Long rival = rivals.get(idClient);
			if (rival != null) {
				deliver(rival, new LinkedHashMap<String, String>(msg));
			}
			return ack();
		case END_MATCH:
			matches.remove(number(msg.get("idMatch")));
			return ack();
		default:
			return ack();
		}
	}

	private String login() {
		long idClient = ++lastClient;
		inboxes.put(idClient, new HashMap<Integer, Map<String, String>>());
		if (queue.isEmpty()) {
			// Queda en cola; su primer mensaje (el MATCH) tendra orden 0
			queue.add(idClient);
			nextOrder.put(idClient, 0);
			Map<String, String> reply = new LinkedHashMap<String, String>();
			reply.put("idMessage", String.valueOf(ACK_LOGIN));
			reply.put("orderMessage", "0");
			reply.put("idClient", String.valueOf(idClient));
			return json(reply);
		}
		long waiting = queue.remove(0);
		long idMatch = ++lastMatch;
		matches.put(idMatch, new long[] { waiting, idClient });
		rivals.put(waiting, idClient);
		rivals.put(idClient, waiting);
		// El que entra emparejado espera primero el orden 1
		nextOrder.put(idClient, 1);
		deliver(waiting, match(idMatch, waiting, "LOCAL_TEAM"));
		return json(match(idMatch, idClient, "VISIT_TEAM"));
	}

	private static Map<String, String> match(long idMatch, long idClient, String team) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("idMessage", String.valueOf(MATCH));
		m.put("orderMessage", "0");
		m.put("idMatch", String.valueOf(idMatch));
		m.put("idClient", String.valueOf(idClient));
		m.put("team", team);
		return m;
	}

	private void deliver(long idClient, Map<String, String> msg) {
		int order = nextOrder.getOrDefault(idClient, 1);
		nextOrder.put(idClient, order + 1);
		msg.put("orderMessage", String.valueOf(order));
		inboxes.computeIfAbsent(idClient, k -> new HashMap<Integer, Map<String, String>>()).put(order, msg);
	}

	private static String ack() {
		return "{\"idMessage\":" + ACK + ",\"orderMessage\":\"0\"}";
	}

	/**
	 * idMessage va como numero, las listas "[...]" tal cual (arrays JSON) y el resto como texto.
	 */
	private static String json(Map<String, String> msg) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : msg.entrySet()) {
			String v = e.getValue();
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append('"').append(escape(e.getKey())).append("\":");
			if (e.getKey().equals("idMessage")) {
				sb.append(number(v));
			} else if (v.startsWith("[") && v.endsWith("]")) {
				sb.append(v);
			} else {
				sb.append('"').append(escape(v)).append('"');
			}
		}
		return sb.append('}').toString();
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static long number(String s) {
		try {
			return s == null ? 0 : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void main(String[] args) throws IOException {
		GameServer gs = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		gs.start();
		System.out.println("GameServer listening on http://127.0.0.1:" + gs.getPort() + "/");
	}
}
