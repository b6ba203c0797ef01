/*
 * Static helpers that turn SmartFox user and room state into the chat's own types. User variables
 * become a UserProfile, a room becomes a RoomInfo, and raw message text is cut and tidied. A
 * missing variable falls back to a default instead of failing. The nick list reuses one static
 * buffer, which each call clears first.
 */
package ru.welvivel.chat.command;

import java.util.List;

import ru.welvivel.chat.R;
import ru.welvivel.chat.profile.Gender;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.profile.UserProfileBuilder;
import ru.welvivel.chat.room.RoomBuilder;
import ru.welvivel.chat.room.RoomInfo;
import ru.welvivel.chat.room.RoomKind;
import ru.welvivel.chat.util.ResourceUtils;
import ru.welvivel.chat.util.TextUtils;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.entities.variables.UserVariable;

public class ChatHelper {

	/**
	 * Shared by all calls to buildNickList. Each call resets it to length 0, and the string
	 * returned is a toString snapshot of it.
	 */
	private static final StringBuilder nickBuffer = new StringBuilder();

	public static int getIntVariable(User user, String name, int defValue) {
		UserVariable variable = user.getVariable(name);
		return (variable != null) ? variable.getIntValue() : defValue;
	}

	public static String sanitizeMessage(String text) {
		final int max = 256;
		String s;

		// The text is cut to its first 256 chars before any cleanup, and the collapsing steps can
		// only shorten it further.
		s = (text.length() > max)
		? text.substring(0, max)
		: text;

		// Runs of two or more newlines become one newline, then runs of three or more whitespace
		// chars become a single space. After normalizing, whitespace between a word char and a
		// period or comma is dropped, so "hi ," becomes "hi,".
		return TextUtils.normalize(
			s.replaceAll("\\n{2,}", "\n")
			.replaceAll("\\s{3,}", " ")
		).replaceAll("(\\w)(\\s+)([\\.,])", "$1$3");
	}

	public static String buildNickList(SmartFox smartFox) {
		UserVariable variable;
		nickBuffer.setLength(0);

		// Each user with a nick variable adds a " {id=nick} " entry, such as " {7=Bob} ". Users
		// without one are skipped, so a list with no nicks gives "".
		for (User user : smartFox.getUserManager().getUserList()) {
			variable = user.getVariable("nick");

			if (variable != null) {
				nickBuffer.append(" {")
						.append(user.getId())
						.append("=")
						.append(variable.getStringValue())
						.append("} ");
			}
		}

		return nickBuffer.toString();
	}

	public static String getNick(User user, String sessionName) {
		String nick;

		UserVariable variable = user.getVariable("nick");

		// A nick that is missing, null-valued or empty falls back to the session name plus the
		// user id, such as "User 12". With no session name the result is "".
		if (variable != null && !variable.isNull() && !variable.getStringValue().equals("")) {
			nick = variable.getStringValue();
		} else {
			nick = (sessionName != null)
			? sessionName + " " + user.getId()
			: "";
		}

		return nick;
	}

	public static RoomInfo toRoomInfo(Room fromRoom) {
		RoomBuilder builder = new RoomBuilder(
				fromRoom.getName(),
				fromRoom.getGroupId(),
				fromRoom.getMaxUsers());

		builder.withUserCount(fromRoom.getUserCount());

		return builder.build();
	}

	public static Gender getGender(User user) {
		// Without a sex variable the gender is ALL; otherwise Gender.fromCode maps the int code.
		UserVariable variable = user.getVariable("sex");
		return (variable != null)
				? Gender.fromCode(variable.getIntValue())
				: Gender.ALL;
	}

	/**
	 * Only rooms whose group id matches RoomKind.ALL, ignoring case, are counted. The result is 0
	 * when none of them has any users.
	 */
	public static int findLargestRoomId(SmartFox smartFox) {
		int max = 0, userCount, result = 0;
		for (Room room : smartFox.getRoomList()) {
			userCount = room.getUserCount();
			// Strict greater-than keeps the first room found when two rooms tie on user count.
			if (userCount > max && room.getGroupId().equalsIgnoreCase(RoomKind.ALL.toString())) {
				max = userCount;
				result = room.getId();
			}
		}
		return result;
	}

	public static String getStringVariable(User user, String name) {
		UserVariable variable = user.getVariable(name);
		return (variable != null) ? variable.getStringValue() : "";
	}

	public static UserProfile toUserInfo(User fromUser) {
		UserProfileBuilder builder;

		// When the user has no usable nick, the localized chat_user string serves as the session
		// name for the fallback nick.
		String nick = getNick(fromUser, ResourceUtils.getString(R.string.chat_user));
		// Missing variables take defaults: color 0xFFFF3600, age 0, and empty strings for the text
		// fields below.
		int color = getIntVariable(fromUser, "color", 0xFFFF3600);
		int age = getIntVariable(fromUser, "age", 0);
		String city = getStringVariable(fromUser, "city");
		String fullName = getStringVariable(fromUser, "u_name");
		String status = getStringVariable(fromUser, "status");
		String version = getStringVariable(fromUser, "ver");
		Gender gender = getGender(fromUser);

		builder = new UserProfileBuilder(fromUser.getName(), nick);

		builder.withFullName(fullName)
				.withGender(gender)
				.withColor(color)
				.withAge(age)
				.withCity(city)
				.withStatus(status)
				.withVersion(version);

		builder.withPlayerId(fromUser.getPlayerId());

		return builder.build();
	}

}
