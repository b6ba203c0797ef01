package ru.welvivel.chat.state;

public final class CurrentRoom {

	private static int roomId = 0;
	/**
	 * Until setRoom is called, the name is the string "0".
	 */
	private static String roomName = "0";
	
	public static String getRoomName() {
		return roomName;
	}
	
	/**
	 * Static fields hold a single current room for the whole process.
	 */
	public static void setRoom(int id, String name) {
		roomId = id;
		roomName = name;
	}
}
