/*
 * Translates a chat line into its server form, then chooses an action by exact or prefix match.
 * Leave, nick list and ignore act locally through manager. The other commands become
 * ExtensionRequests sent on manager's client. Numeric arguments come from parseCommandId, which
 * returns -1 when there are none. Joke and fun treat -1 as a request for a random item.
 * handleCommand returns false only when no branch matches.
 */
package ru.welvivel.chat.command;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;
import ru.welvivel.chat.session.Session;

/**
 * Turns chat text starting with // into extension requests. attach must run first, because every
 * request goes through manager.
 */
class CommandProcessor {

	/**
	 * Set only by attach.
	 */
	private SfsManager manager;

	private void kickUser(int userId) {
		// Looks the id up in the client's user manager. If no user has that id, nothing is sent.
		// The request carries the user's name, not the id.
		User user = manager.getClient().getUserManager().getUserById(userId);
		if (user == null)
			return;
		//-----------------------------------
		ISFSObject params = new SFSObject();
		params.putUtfString("u_name", user.getName());
		manager.getClient().send(new ExtensionRequest("kick", params));
	}

	private void sendReply(ReplyType type) {
		ISFSObject params = new SFSObject();
		params.putUtfString("msg", "");
		// Starts as reply.time, so a type outside the three cases, such as INFO, still sends the
		// time request.
		String command = "reply.time";
		switch (type) {
		case TIME:
			command = "reply.time";
			break;
		case NAME:
			command = "reply.name";
			break;
		case CITY:
			command = "reply.city";
			break;
		default:
			break;
		}
		//----------------------------------
		manager.getClient().send(new ExtensionRequest(command, params));
	}

	private void showNickList() {
		String nickList = ChatHelper.buildNickList(manager.getClient());
		manager.showInfo(nickList);
	}

	private void banUser(int userId) {
		User user = manager.getClient().getUserManager().getUserById(userId);
		if (user == null)
			return;
		//-----------------------------------
		ISFSObject params = new SFSObject();
		params.putUtfString("u_name", user.getName());
		manager.getClient().send(new ExtensionRequest("ban", params));
	}

	private void requestJoke(int id) {
		ISFSObject params = null;
		String name = "joke.random";
		// -1 means no id was given, so params stays null and joke.random is sent. Any other id
		// sends joke.id, for example 7 gives joke.id with id=7.
		if (id != -1) {
			params = new SFSObject();
			name = "joke.id";
			params.putInt("id", id);
		}
		//---------------------------
		manager.getClient().send(new ExtensionRequest(name, params));
	}

	// Replaces a localized command prefix with its server counterpart
	private String translateCommand(String localCommand) {
		String serverCommand = localCommand;
		// Checks every alias in declaration order against the current, possibly already rewritten,
		// string. For example, //бан/12 becomes //ban/12. replaceFirst treats the key as a regex,
		// which works because no key contains regex metacharacters.
		for (CommandAlias a : CommandAlias.values()) {
			String key = a.toString();
			if (serverCommand.indexOf(key) == 0) {
				serverCommand = serverCommand.replaceFirst(key, a.getServerCommand());
			}
		}
		return serverCommand;
	}

	private void requestFun(int id) {
		ISFSObject params = null;
		String name = "fun.random";
		if (id != -1) {
			params = new SFSObject();
			name = "fun.id";
			params.putInt("id", id);
		}
		manager.getClient().send(new ExtensionRequest(name, params));
	}

	private String stripCommandPrefix(String text) {
		// Removes one //word/ prefix made of lowercase Latin letters, so //poll/Lunch? becomes
		// Lunch?. Text without such a prefix is returned unchanged.
		return text.replaceFirst("^//([a-z]+)/", "");
	}

	private int parseCommandId(String text) {
		int result = -1;
		// Only digits right after //word/ count: //kick/42 gives 42 and //kick/abc gives -1.
		// Digits too large for an int make Integer.valueOf fail, and the catch keeps -1.
		Pattern pattern = Pattern.compile("^//[a-z]+/([0-9]+)");
		Matcher matcher = pattern.matcher(text);
		if (matcher.find()) {
			String s = matcher.group(1);
			try {
				result = Integer.valueOf(s);
			} catch (Exception e) {
			}
		}
		return result;
	}

	private void ignoreUser(String text) {
		int userId = parseCommandId(text);
		// The parsed id is passed on without a check, so -1 reaches manager.ignoreUser when no
		// digits follow the prefix.
		manager.ignoreUser(userId);
	}

	public void attach(Session session, SfsManager manager) {
		this.manager = manager;
	}

	// Returns true if the text was recognized as a command
	public boolean handleCommand(String localCommand) {
		boolean result = true;
		//////////////////////////////////////////////////////////////////
		String serverCommand = translateCommand(localCommand);
		// //room counts as a command but does nothing, so it returns before the other checks.
		if (serverCommand.equals("//room"))
			return true;
		//////////////////////////////////////////////////////////////////
		if (serverCommand.equalsIgnoreCase("//leave")) {
			manager.leaveRoom();
		} else if (serverCommand.equalsIgnoreCase("//ids")) {
			showNickList();
		} else if (serverCommand.equalsIgnoreCase("//joke")) {
			requestJoke(-1);
		} else if (serverCommand.equalsIgnoreCase("//fun")) {
			requestFun(-1);
		} else if (serverCommand.equalsIgnoreCase("//reply/time")) {
			sendReply(ReplyType.TIME);
		} else if (serverCommand.equalsIgnoreCase("//reply/name")) {
			sendReply(ReplyType.NAME);
		} else if (serverCommand.equalsIgnoreCase("//reply/city")) {
			sendReply(ReplyType.CITY);
		} else if (serverCommand.indexOf("//kick/") == 0) { // /kick/
			kickUser(parseCommandId(serverCommand));
		} else if (serverCommand.indexOf("//ban/") == 0) { // /ban/
			banUser(parseCommandId(serverCommand));
		} else if (serverCommand.indexOf("//poll/") == 0) { // /poll/
			sendPoll(stripCommandPrefix(serverCommand));
		} else if (serverCommand.indexOf("//joke/") == 0) { // joke
			requestJoke(parseCommandId(serverCommand));
		} else if (serverCommand.indexOf("//fun/") == 0) {//fun
			requestFun(parseCommandId(serverCommand));
		} else if (serverCommand.equalsIgnoreCase("//y")) {
			sendVote("y");
		} else if (serverCommand.equalsIgnoreCase("//n")) {
			sendVote("n");
		} else if (serverCommand.indexOf("//ignore/") == 0) { // /ignore/
			ignoreUser(serverCommand);
		} else if (serverCommand.indexOf("//color/new") == 0) { //-- color/new
		} else if (serverCommand.indexOf("//msg/") == 0) { //-- msg/
		} else { // not matched
			result = false;
		}
		return result;
	}

	public void sendPoll(String text) {
		if (text == null)
			return;
		ISFSObject params = new SFSObject();
		// Polls and votes use the same widget_poll command and differ only in the key: msg here,
		// vote in sendVote.
		params.putUtfString("msg", text);
		manager.getClient().send(new ExtensionRequest("widget_poll", params));
	}

	public void sendVote(String vote) {
		if (vote == null)
			return;
		ISFSObject params = new SFSObject();
		params.putUtfString("vote", vote);
		manager.getClient().send(new ExtensionRequest("widget_poll", params));
	}

}
