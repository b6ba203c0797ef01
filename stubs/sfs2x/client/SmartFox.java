// Stand-in for the SmartFoxServer 2X Java client (sfs2x.client.SmartFox), which no registry serves:
// only the members this app calls. It holds a real TCP connection to the stand-in server
// (stubs/standin/ZoneServer): each message either way is one serialized HashMap. Requests go out
// on the caller's thread; events come back on this client's own reader thread.
package sfs2x.client;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.entities.managers.SFSUserManager;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.util.SFSErrorCodes;

public class SmartFox {
	private final Map<String, List<IEventListener>> listeners = new ConcurrentHashMap<String, List<IEventListener>>();
	private final SFSUserManager userManager = new SFSUserManager();
	private final Map<Integer, Room> rooms = Collections.synchronizedMap(new LinkedHashMap<Integer, Room>());
	private Socket socket;
	private ObjectOutputStream out;
	private volatile User mySelf;
	private volatile Room lastJoinedRoom;
	private volatile int myId = -1;
	private volatile boolean manualDisconnect;
	private volatile boolean lost;

	/**
	 * The debug flag is ignored, whereas the real client prints debug output when it is true.
	 */
	public SmartFox(boolean debug) {
	}

	public void addEventListener(String type, IEventListener listener) {
		List<IEventListener> list = listeners.get(type);
		if (list == null) {
			list = new CopyOnWriteArrayList<IEventListener>();
			listeners.put(type, list);
		}
		list.add(listener);
	}

	public void removeEventListener(String type, IEventListener listener) {
		List<IEventListener> list = listeners.get(type);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * Does nothing, so no pingPong event ever comes. The real client pings the server at intervals
	 * and reports the lag.
	 */
	public void enableLagMonitor(boolean enabled) {
	}

	/**
	 * There is no BlueBox fallback here. The real client can tunnel over HTTP when the socket
	 * connection fails.
	 */
	public void setUseBlueBox(boolean enabled) {
	}

	public void setReconnectionSeconds(int seconds) {
	}

	/** Blocks until the connection is made or refused; the outcome comes as a "connection" event. */
	public void connect(String host, int port) {
		// Unlike the real client, whose connect returns at once and connects in the background,
		// the caller here waits up to 5 seconds.
		final ObjectInputStream in;
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(host, port), 5000);
			out = new ObjectOutputStream(s.getOutputStream());
			out.flush();
			in = new ObjectInputStream(s.getInputStream());
			socket = s;
		} catch (IOException e) {
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("success", Boolean.FALSE);
			args.put("errorMessage", e.toString());
			dispatch(SFSEvent.CONNECTION, args);
			return;
		}
		manualDisconnect = false;
		lost = false;
		Thread reader = new Thread("SmartFox-reader") {
			@Override
			public void run() {
				Map<String, Object> args = new HashMap<String, Object>();
				args.put("success", Boolean.TRUE);
				dispatch(SFSEvent.CONNECTION, args);
				read(in);
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	@SuppressWarnings("unchecked")
	private void read(ObjectInputStream in) {
		try {
			while (true) {
				handle((Map<String, Object>) in.readObject());
			}
		} catch (Exception e) {
			if (!lost) {
				lost = true;
				Map<String, Object> args = new HashMap<String, Object>();
				args.put("reason", manualDisconnect ? "manual" : "unknown");
				dispatch(SFSEvent.CONNECTION_LOST, args);
			}
		}
	}

	public void disconnect() {
		manualDisconnect = true;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			// already closed
		}
	}

	public void send(BaseRequest request) {
		if (out == null) {
			return;
		}
		try {
			synchronized (out) {
				out.writeObject(request.data);
				out.flush();
				out.reset();
			}
		} catch (IOException e) {
			// the reader sees the broken connection and reports it
		}
	}

	public SFSUserManager getUserManager() {
		return userManager;
	}

	public List<Room> getRoomList() {
		synchronized (rooms) {
			return new ArrayList<Room>(rooms.values());
		}
	}

	public Room getRoomById(int id) {
		return rooms.get(id);
	}

	public Room getLastJoinedRoom() {
		return lastJoinedRoom;
	}

	public User getMySelf() {
		return mySelf;
	}

	@SuppressWarnings("unchecked")
	private void handle(Map<String, Object> message) {
		String type = (String) message.remove("type");
		Map<String, Object> args = new HashMap<String, Object>(message);
		if (SFSEvent.LOGIN.equals(type)) {
			myId = (Integer) ((Map<String, Object>) message.get("user")).get("id");
		}
		if (message.containsKey("rooms")) {
			for (Object room : (List<Object>) message.get("rooms")) {
				room((Map<String, Object>) room);
			}
		}
		Room room = message.containsKey("room") ? room((Map<String, Object>) message.get("room")) : null;
		args.put("room", room);
		User user = message.containsKey("user") ? user((Map<String, Object>) message.get("user")) : null;
		args.put("user", user);
		if (message.containsKey("sender")) {
			args.put("sender", user((Map<String, Object>) message.get("sender")));
		}
		if (SFSEvent.LOGIN.equals(type)) {
			mySelf = user;
		} else if (SFSEvent.LOGIN_ERROR.equals(type) || SFSEvent.ROOM_JOIN_ERROR.equals(type)) {
			args.put("errorMessage", SFSErrorCodes.getErrorMessage((Short) message.get("errorCode"),
					(Object[]) message.get("errorArgs")));
		} else if (SFSEvent.ROOM_JOIN.equals(type)) {
			lastJoinedRoom = room;
		} else if (SFSEvent.USER_ENTER_ROOM.equals(type)) {
			if (!room.getUserList().contains(user)) {
				room.getUserList().add(user);
			}
		} else if (SFSEvent.USER_EXIT_ROOM.equals(type)) {
			room.getUserList().remove(user);
			if (user == mySelf) {
				room.getUserList().clear();
				if (lastJoinedRoom == room) {
					lastJoinedRoom = null;
				}
			} else {
				userManager.remove(user);
			}
		} else if (SFSEvent.USER_VARIABLES_UPDATE.equals(type)) {
			args.put("changedVars", new ArrayList<String>(
					((Map<String, Object>) ((Map<String, Object>) message.get("user")).get("vars")).keySet()));
		} else if (SFSEvent.CONNECTION_LOST.equals(type)) {
			lost = true;
		} else if ("roomCounts".equals(type)) {
			return;
		}
		dispatch(type, args);
	}

	@SuppressWarnings("unchecked")
	private User user(Map<String, Object> description) {
		int id = (Integer) description.get("id");
		User user = userManager.getOrAdd(id, (String) description.get("name"), id == myId);
		if (description.get("vars") != null) {
			user.setVariables((Map<String, Object>) description.get("vars"));
		}
		if (description.get("pid") != null) {
			user.setPlayerId((Integer) description.get("roomId"), (Integer) description.get("pid"));
		}
		return user;
	}

	@SuppressWarnings("unchecked")
	private Room room(Map<String, Object> description) {
		int id = (Integer) description.get("id");
		Room room = rooms.get(id);
		if (room == null) {
			room = new Room(id, (String) description.get("name"), (String) description.get("group"),
					(Integer) description.get("max"));
			rooms.put(id, room);
		}
		room.setUserCount((Integer) description.get("count"));
		if (description.get("users") != null) {
			List<User> users = new ArrayList<User>();
			for (Object user : (List<Object>) description.get("users")) {
				users.add(user((Map<String, Object>) user));
			}
			room.getUserList().retainAll(users);
			for (User user : users) {
				if (!room.getUserList().contains(user)) {
					room.getUserList().add(user);
				}
			}
		}
		return room;
	}

	private void dispatch(String type, Map<String, Object> args) {
		List<IEventListener> list = listeners.get(type);
		if (list == null) {
			return;
		}
		for (IEventListener listener : list) {
			try {
				listener.dispatch(new SFSEvent(type, args));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
