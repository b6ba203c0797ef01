/*
 * Pairs each localized chat command prefix with the server-side prefix it stands for. toString
 * gives the local form, which CommandProcessor matches and replaces.
 */
package ru.welvivel.chat.command;

enum CommandAlias {
	CMD_POLL("//вопрос/", "//poll/"),
	CMD_YES("//да", "//y"),
	CMD_NO("//нет", "//n"),

	CMD_IDS("//ид", "//ids"),
	CMD_IGNORE("//игнор/", "//ignore/"),
	CMD_KICK("//кик/", "//kick/"),
	CMD_BAN("//бан/", "//ban/"),
	CMD_COLOR_RESET("//цвет/новый", "//color/new"),
	CMD_PRIVATE("//сообщение/", "//msg/"),

	CMD_FUN_RANDOM("//шутка", "//fun"),
	/**
	 * For //шутка/5 the earlier CMD_FUN_RANDOM key already matches and gives //fun/5, the same
	 * result this entry would give.
	 */
	CMD_FUN_ID("//шутка/", "//fun/"),

	CMD_JOKE_RANDOM("//анекдот", "//joke"),
	CMD_JOKE_ID("//анекдот/", "//joke/"),

	CMD_REPLY_TIME("//время", "//reply/time"),
	CMD_REPLY_NAME("//имена", "//reply/name"),
	CMD_REPLY_CITY("//города", "//reply/city"),
	;
	private final String localCommand;
	private final String serverCommand;

	private CommandAlias(String localCommand, String serverCommand) {
		this.localCommand = localCommand;
		this.serverCommand = serverCommand;
	}

	public String getServerCommand() {
		return serverCommand;
	}

	@Override
	public String toString() {
		return localCommand;
	}
}
