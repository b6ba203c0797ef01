// Stand-in for SmartFoxServer 2X, the chat's game server, which is not rebuilt: a plain program that
// holds the zone "BasicExamples" and answers the SmartFox client stand-in (stubs/sfs2x) over TCP,
// each message one serialized HashMap. Start it with: java -cp target/classes standin.ZoneServer [port]
package standin;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.smartfoxserver.v2.entities.data.SFSObject;

public class ZoneServer {
	static final String ZONE = "BasicExamples";
	static final String ROOMS = "rooms";
	static final String CHATS = "chats";
	/** The labels of room.RoomName, in its order. */
	static final String[] ROOM_NAMES = {"GLOBAL", "TEST", "main", "The Lobby", "schoolboy", "female", "18+", "trash",
			"english", "2 persons", "4 persons", "8 persons", "bed", "bench", "cats"};

	final List<Room> rooms = new ArrayList<Room>();
	final List<Client> clients = new ArrayList<Client>();
	private final ServerSocket serverSocket;
	private int nextUserId = 1;
	private int nextRoomId = ROOM_NAMES.length + 1;

	static class Room {
		final int id;
		final String name;
		final String group;
		final int max;
		final List<Client> users = new ArrayList<Client>();
		final Map<String, Integer> votes = new HashMap<String, Integer>();

		Room(int id, String name, String group, int max) {
			this.id = id;
			this.name = name;
			this.group = group;
			this.max = max;
		}
	}

	class Client {
		final Socket socket;
		final ObjectOutputStream out;
		int id;
		String name;
		final Map<String, Object> vars = new HashMap<String, Object>();
		Room room;

		/** The poll tally of its room, or its own outside rooms. */
		Map<String, Integer> votes() {
			return room == null ? ownVotes : room.votes;
		}

		final Map<String, Integer> ownVotes = new HashMap<String, Integer>();

		Client(Socket socket) throws IOException {
			this.socket = socket;
			out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();
		}

		void send(Map<String, Object> message) {
			try {
				synchronized (out) {
					out.writeObject(message);
					out.flush();
					out.reset();
				}
			} catch (IOException e) {
				// its reader sees the broken connection and logs it out
			}
		}
	}

	public ZoneServer(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress("127.0.0.1", port));
		for (String name : ROOM_NAMES) {
			int max = name.endsWith(" persons") ? Integer.parseInt(name.substring(0, 1)) : 100;
			rooms.add(new Room(rooms.size() + 1, name, ROOMS, max));
		}
	}

	public static void main(String[] args) throws IOException {
		ZoneServer server = new ZoneServer(args.length > 0 ? Integer.parseInt(args[0]) : 9933);
		server.start();
		System.out.println("Zone " + ZONE + " listening on 127.0.0.1:" + server.serverSocket.getLocalPort());
	}

	public void start() {
		Thread acceptor = new Thread("ZoneServer-accept") {
			@Override
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						serve(serverSocket.accept());
					} catch (IOException e) {
						// closed by stop
					}
				}
			}
		};
		acceptor.start();
	}

	/** Every connected client gets "connectionLost" with the reason, then its connection closes. */
	public synchronized void stop() throws IOException {
		serverSocket.close();
		for (Client client : new ArrayList<Client>(clients)) {
			// The reason "server stopped" is not one the real client reports; its reasons are
			// idle, kick, ban, manual and unknown.
			client.send(event("connectionLost", "reason", "server stopped"));
			client.socket.close();
		}
	}

	/** How many users are logged in. */
	public synchronized int userCount() {
		return clients.size();
	}

	/** The name of the room the user is in, or null. */
	public synchronized String roomOf(String userName) {
		for (Client client : clients) {
			if (client.name.equals(userName) && client.room != null) {
				return client.room.name;
			}
		}
		return null;
	}

	private void serve(final Socket socket) throws IOException {
		final Client client = new Client(socket);
		Thread reader = new Thread("ZoneServer-client") {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
					while (true) {
						handle(client, (Map<String, Object>) in.readObject());
					}
				} catch (Exception e) {
					logout(client);
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	@SuppressWarnings("unchecked")
	synchronized void handle(Client client, Map<String, Object> request) {
		String req = (String) request.get("req");
		if (req.equals("login")) {
			login(client, (String) request.get("name"));
		} else if (client.name == null) {
			return;
		} else if (req.equals("vars")) {
			Map<String, Object> changed = (Map<String, Object>) request.get("vars");
			client.vars.putAll(changed);
			Map<String, Object> user = user(client, false);
			user.put("vars", changed);
			Map<String, Object> update = event("userVariablesUpdate", "user", user);
			for (Client other : client.room == null ? List.of(client) : client.room.users) {
				other.send(update);
			}
		} else if (req.equals("leave")) {
			leave(client);
			zoneChanged();
		} else if (req.equals("pub") && client.room != null) {
			Map<String, Object> message = message("publicMessage", client, request);
			message.put("room", room(client.room, false));
			for (Client other : client.room.users) {
				other.send(message);
			}
		} else if (req.equals("priv")) {
			Map<String, Object> message = message("privateMessage", client, request);
			for (Client other : clients) {
				if (other.id == (Integer) request.get("to") || other == client) {
					other.send(message);
				}
			}
		} else if (req.equals("ext")) {
			extension(client, (String) request.get("cmd"), (SFSObject) request.get("params"));
		}
	}

	private Map<String, Object> message(String type, Client sender, Map<String, Object> request) {
		Map<String, Object> message = event(type, "sender", user(sender, true));
		message.put("message", request.get("message"));
		message.put("data", request.get("params"));
		return message;
	}

	/** The zone's extension: its commands and what it answers. */
	void extension(Client client, String cmd, SFSObject params) {
		if (cmd.equals("join")) {
			Room waiting = null;
			for (Room room : rooms) {
				if (room.group.equals(CHATS) && room.users.size() == 1 && room.users.get(0) != client) {
					waiting = room;
				}
			}
			if (waiting == null) {
				waiting = new Room(nextRoomId++, "chat " + client.id, CHATS, 2);
				rooms.add(waiting);
			}
			join(client, waiting);
		} else if (cmd.equals("join_in_rooms")) {
			for (Room room : rooms) {
				if (room.group.equals(ROOMS) && room.name.equals(params.getUtfString("name"))) {
					join(client, room);
				}
			}
		} else if (cmd.startsWith("joke.") || cmd.startsWith("fun.")) {
			String[] texts = cmd.startsWith("joke.") ? JOKES : FUN;
			int id = params == null ? -1 : params.getInt("id");
			String text = id >= 0 && id < texts.length ? texts[id] : texts[random.nextInt(texts.length)];
			toRoom(client, response(cmd.substring(0, cmd.indexOf('.')), 1, text));
		} else if (cmd.equals("widget_poll") && params.containsKey("msg")) {
			client.votes().clear();
			toRoom(client, response(cmd, 1, params.getUtfString("msg")));
		} else if (cmd.equals("widget_poll")) {
			Map<String, Integer> votes = client.votes();
			String vote = params.getUtfString("vote");
			votes.put(vote, votes.containsKey(vote) ? votes.get(vote) + 1 : 1);
			toRoom(client, response(cmd, 0, "yes " + votes.getOrDefault("y", 0) + ", no " + votes.getOrDefault("n", 0)));
		} else if (cmd.startsWith("reply.")) {
			int type = List.of("reply.time", "reply.name", "reply.city").indexOf(cmd) + 1;
			String asker = client.vars.get("nick") != null ? (String) client.vars.get("nick") : client.name;
			for (Client other : client.room == null ? List.<Client>of() : client.room.users) {
				if (other != client) {
					other.send(response("reply", type, asker));
				}
			}
		} else if (cmd.equals("kick") || cmd.equals("ban")) {
			for (Client other : new ArrayList<Client>(clients)) {
				if (other.name.equals(params.getUtfString("u_name"))) {
					if (cmd.equals("kick")) {
						leave(other);
						zoneChanged();
					} else {
						logout(other);
					}
				}
			}
		} else if (cmd.equals("support")) {
			log("support from " + client.name + ": " + params.getUtfString("message"));
		} else if (cmd.equals("away")) {
			log(client.name + " is away");
		}
	}

	static final String[] JOKES = {"A cat walks into a bar.<br>It orders nothing and knocks a glass off.",
			"Why do cats sit on keyboards?<br>To keep an eye on the mouse.",
			"The dog asked the cat for a secret.<br>The cat said: meow."};
	static final String[] FUN = {"Knock knock.<br>Who is there?<br>A chat.", "Two rooms met in a hall.<br>Both were full."};
	private final java.util.Random random = new java.util.Random();
	private final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<String>();

	void log(String line) {
		log.add(line);
		System.out.println(line);
	}

	/** What the server has written to its log. */
	public List<String> log() {
		return log;
	}

	private static Map<String, Object> response(String cmd, int t, String msg) {
		SFSObject params = new SFSObject();
		params.putByte("t", (byte) t);
		params.putUtfString("msg", msg);
		Map<String, Object> response = event("extensionResponse", "cmd", cmd);
		response.put("params", params);
		return response;
	}

	/** To everyone in the client's room, or to the client alone outside rooms. */
	private void toRoom(Client client, Map<String, Object> message) {
		for (Client other : client.room == null ? List.of(client) : client.room.users) {
			other.send(message);
		}
	}

	/** Moves the client into the room: "roomJoin" to it, "userEnterRoom" to the others there. */
	void join(Client client, Room room) {
		if (client.room == room) {
			return;
		}
		leave(client);
		// Nothing checks room.max, so a full room still takes the user. The real server answers a
		// join to a full room with roomJoinError.
		room.users.add(client);
		client.room = room;
		client.send(event("roomJoin", "room", room(room, true)));
		Map<String, Object> enter = event("userEnterRoom", "user", user(client, true));
		enter.put("room", room(room, false));
		for (Client other : room.users) {
			if (other != client) {
				other.send(enter);
			}
		}
		zoneChanged();
	}

	private void login(Client client, String name) {
		for (Client other : clients) {
			if (other.name.equals(name)) {
				Map<String, Object> error = event("loginError", "errorCode", (short) 6);
				error.put("errorArgs", new Object[]{name, ZONE});
				client.send(error);
				return;
			}
		}
		client.id = nextUserId++;
		client.name = name;
		clients.add(client);
		Map<String, Object> login = event("login", "user", user(client, false));
		login.put("zone", ZONE);
		login.put("rooms", roomList());
		client.send(login);
		zoneChanged();
	}

	synchronized void logout(Client client) {
		if (clients.remove(client)) {
			leave(client);
			zoneChanged();
		}
		try {
			client.socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** Takes the client out of its room; the others there get "userExitRoom". */
	void leave(Client client) {
		Room room = client.room;
		if (room == null) {
			return;
		}
		Map<String, Object> exit = event("userExitRoom", "user", user(client, false));
		exit.put("room", room(room, false));
		for (Client other : room.users) {
			other.send(exit);
		}
		room.users.remove(client);
		client.room = null;
		if (room.group.equals(CHATS) && room.users.isEmpty()) {
			rooms.remove(room);
		}
	}

	/** Every logged-in user gets the rooms' user counts and the zone's totals. */
	void zoneChanged() {
		// roomCounts is not a SmartFoxServer event. The real server sends userCountChange for each
		// room instead.
		Map<String, Object> counts = event("roomCounts", "rooms", roomList());
		SFSObject params = new SFSObject();
		params.putInt("count", clients.size());
		params.putInt("rooms", rooms.size());
		Map<String, Object> zone = event("extensionResponse", "cmd", "zone");
		zone.put("params", params);
		for (Client client : clients) {
			client.send(counts);
			client.send(zone);
		}
	}

	private List<Object> roomList() {
		List<Object> list = new ArrayList<Object>();
		for (Room room : rooms) {
			if (room.group.equals(ROOMS)) {
				list.add(room(room, false));
			}
		}
		return list;
	}

	static Map<String, Object> event(String type, String key, Object value) {
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("type", type);
		event.put(key, value);
		return event;
	}

	/** A user as clients see it; with its place in its room when asked. */
	Map<String, Object> user(Client client, boolean place) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("id", client.id);
		user.put("name", client.name);
		user.put("vars", new HashMap<String, Object>(client.vars));
		if (place && client.room != null) {
			user.put("roomId", client.room.id);
			user.put("pid", client.room.users.indexOf(client) + 1);
		}
		return user;
	}

	/** A room as clients see it; with its users when asked. */
	Map<String, Object> room(Room room, boolean withUsers) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", room.id);
		map.put("name", room.name);
		map.put("group", room.group);
		map.put("max", room.max);
		map.put("count", room.users.size());
		if (withUsers) {
			List<Object> users = new ArrayList<Object>();
			for (Client client : room.users) {
				users.add(user(client, true));
			}
			map.put("users", users);
		}
		return map;
	}
}
