// Stand-in for the SmartFoxServer 2X client API's User: one object per user id, kept up to date by
// the SmartFox stand-in from what the server sends.
package sfs2x.client.entities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sfs2x.client.entities.variables.SFSUserVariable;
import sfs2x.client.entities.variables.UserVariable;

public class User {
	private final int id;
	private final String name;
	private final boolean me;
	private final Map<String, UserVariable> variables = new ConcurrentHashMap<String, UserVariable>();
	private final Map<Integer, Integer> playerIds = new ConcurrentHashMap<Integer, Integer>();
	private volatile int playerId;

	public User(int id, String name, boolean me) {
		this.id = id;
		this.name = name;
		this.me = me;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isItMe() {
		return me;
	}

	public UserVariable getVariable(String name) {
		return variables.get(name);
	}

	/** The user's place in the room it last entered, from 1. */
	public int getPlayerId() {
		return playerId;
	}

	public int getPlayerId(Room room) {
		Integer id = playerIds.get(room.getId());
		return id == null ? 0 : id;
	}

	/** Called by SmartFox with the variables the server sends. */
	public void setVariables(Map<String, Object> values) {
		for (Map.Entry<String, Object> e : values.entrySet()) {
			if (e.getValue() == null) {
				variables.remove(e.getKey());
			} else {
				variables.put(e.getKey(), new SFSUserVariable(e.getKey(), e.getValue()));
			}
		}
	}

	/** Called by SmartFox when the server tells this user's place in a room. */
	public void setPlayerId(int roomId, int id) {
		playerIds.put(roomId, id);
		playerId = id;
	}
}
