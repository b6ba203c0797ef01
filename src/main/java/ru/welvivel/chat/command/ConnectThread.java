/*
 * Runs SmartFox.connect with a fixed host and port on its own thread; SfsManager.connectAsync
 * starts it so the caller does not wait for the connection.
 */
package ru.welvivel.chat.command;

import sfs2x.client.SmartFox;

class ConnectThread extends Thread {

	private final String host;
	private final int port;
	private final SmartFox smartFox;
	final SfsManager manager;

	ConnectThread(SfsManager manager, SmartFox smartFox, String host, int port) {
		this.manager = manager;
		this.smartFox = smartFox;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		smartFox.connect(host, port);
	}
}
