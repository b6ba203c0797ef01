/*
 * Wires the chat together: it builds one user module and one event dispatcher, hands them to the
 * data, GUI and server managers, and registers two handlers that turn named events into calls on
 * those managers. The GUI handler answers the app.* events. The server handler turns chat.*
 * requests into SmartFox calls, and server.* results into user-module status updates, stored
 * messages, numbered GUI notifications and sounds. The user module is the state all managers
 * share, so it gets its version info before any manager is built. destroy tears down the SmartFox
 * client held by the server manager.
 */
package ru.welvivel.chat.manager;

import android.content.pm.PackageInfo;

import ru.welvivel.api.events.Event;
import ru.welvivel.api.events.EventDispatcher;
import ru.welvivel.api.events.IHandler;
import ru.welvivel.chat.Chat;
import ru.welvivel.chat.common.Status;
import ru.welvivel.chat.data.ConnectionData;
import ru.welvivel.chat.data.LoginData;
import ru.welvivel.chat.data.MessageData;
import ru.welvivel.chat.event.ChatEvent;
import ru.welvivel.chat.event.ServerEvent;
import ru.welvivel.chat.module.TimeModule;
import ru.welvivel.chat.module.UserModule;
import ru.welvivel.chat.sfs.SFSConst;
import ru.welvivel.chat.util.Utils;

public class MainManager {
	
	/**
	 * Resolved at runtime, so a subclass gets its own simple name as tag.
	 */
	protected final String				TAG				= getClass()
																.getSimpleName();
	/**
	 * Shared with GUIManager and SFSManager; every listener registered in the constructor lives on
	 * this dispatcher.
	 */
	private EventDispatcher				mEventDispatcher;
	
	// class
	private UserModule					mUserModule;
	
	// handler
	private IHandler					mGUIHandler;
	private IHandler					mSFSHandler;
	
	// manager
	private DataManager					mDataManager;
	private GUIManager					mGUIManager;
	private SFSManager					mSFSManager;
	private AudioManager				mAudioManager;
	
	/**
	 * Order matters: the user module and dispatcher exist before the managers that receive them,
	 * and handlers are registered only after every manager field they read at event time has been
	 * assigned.
	 */
	public MainManager() {
		
		mEventDispatcher = new EventDispatcher();
		mUserModule = new UserModule();
		
		// Reads the installed package's version code and name so the user module can report them.
		PackageInfo pInfo = Utils.getPackageInfo(Chat.getInstance(), Chat.getInstance().getPackageName());
		mUserModule.setVersionInfo(pInfo.versionCode, pInfo.versionName);

		mDataManager = new DataManager(mUserModule);

		// GUIManager is a singleton; init hands it the same user module and dispatcher used here.
		mGUIManager = GUIManager.getInstance();
		mGUIManager.init(mUserModule, mEventDispatcher);

		mSFSManager = new SFSManager(mUserModule, mEventDispatcher);
		
		mGUIHandler = getGUIHandler();
		mEventDispatcher.addEventListener("app.open.chat", mGUIHandler);
		mEventDispatcher.addEventListener("app.close.chat", mGUIHandler);
		
		// One handler serves every chat request and server result type; its body picks the branch
		// by event type, ignoring case.
		mSFSHandler = getSFSHandler();
		mEventDispatcher.addEventListener("chat.connect", mSFSHandler);
		mEventDispatcher.addEventListener("chat.disconnect", mSFSHandler);
		mEventDispatcher.addEventListener("chat.join", mSFSHandler);
		mEventDispatcher.addEventListener("chat.leave", mSFSHandler);
		mEventDispatcher.addEventListener("chat.send.message", mSFSHandler);
		mEventDispatcher.addEventListener("chat.send.message.support", mSFSHandler);
		mEventDispatcher.addEventListener("chat.write.message", mSFSHandler);
		
		mEventDispatcher.addEventListener("server.connection", mSFSHandler);
		mEventDispatcher.addEventListener("server.message", mSFSHandler);
		mEventDispatcher.addEventListener("server.user.count", mSFSHandler);
		
		mEventDispatcher.addEventListener("server.message.write", mSFSHandler);
		
		mEventDispatcher.addEventListener("server.user.enter", mSFSHandler);
		mEventDispatcher.addEventListener("server.user.exit", mSFSHandler);
		
		mEventDispatcher.addEventListener("server.login", mSFSHandler);
		
		mAudioManager = new AudioManager(Chat.getInstance());
	}
	
	/**
	 * Only the SmartFox client is torn down; the listeners stay registered on the dispatcher.
	 */
	public void destroy() {
		mSFSManager.destroySmartFox();
	}
	
	// HANDLERS
	private IHandler getGUIHandler() {
		return new IHandler() {

			@Override
			public void onEvent(Event<?> pEvent) {
				String event = pEvent.getType();
				if (event.equalsIgnoreCase("app.open.chat"))
					mGUIManager.openChat();
				else
					if (event.equalsIgnoreCase("app.close.chat"))
						mGUIManager.openChat();
			}
		};
	}
	
	/**
	 * The handler holds two independent if-chains, so each event is tested against both, but no
	 * type appears in both chains, so at most one branch runs.
	 */
	private IHandler getSFSHandler() {
		return new IHandler() {

			@Override
			public void onEvent(Event<?> pEvent) {
				String event = pEvent.getType();
				if (event.equalsIgnoreCase("chat.connect"))
					mSFSManager.connectToServer(SFSConst.SFS_IP, SFSConst.SFS_PORT);
				else
					if (event.equalsIgnoreCase("chat.disconnect"))
						mSFSManager.disconnect();
					else
						if (event.equalsIgnoreCase("chat.send.message"))
						{
							// Request events carry a ChatEvent as target; its text becomes a
							// public message in the client's last joined room.
							ChatEvent chatEvent = (ChatEvent)pEvent.getTarget();
							mSFSManager.sendPublicMessage(chatEvent.getMessage());
						}
						else
							if (event.equalsIgnoreCase("chat.send.message.support"))
							{
								ChatEvent chatEvent = (ChatEvent)pEvent.getTarget();
								mSFSManager.sendSupportMessage(chatEvent.getMessage());
							}
							else
							if (event.equalsIgnoreCase("chat.write.message"))
								mSFSManager.sendWriteMessage();
							else
								if (event.equalsIgnoreCase("chat.join"))
									mSFSManager.joinInChatRoom();
								else
									if (event.equalsIgnoreCase("chat.leave"))
									{
										// Stored messages are cleared before the leave request is
										// sent, so the local history is gone whether or not the
										// leave succeeds.
										mDataManager.clearMessages();
										mSFSManager.leaveFromRoom();
									}
				
				if (event.equalsIgnoreCase("server.connection"))
				{
					debug(event.toString());
					ServerEvent serverEvent = (ServerEvent)pEvent.getTarget();
					ConnectionData connection = serverEvent.getConnectionData();
					int status = Status.getStatus(connection);
					
					mUserModule.setConnectionStatus(status); 
					
					mGUIManager.send(0);
					// SFSManager sets type 1 only when the connect result reports success, so each
					// successful connection starts a login with the user module's name; failure
					// (8) or a lost connection (6) only updates the status and the GUI.
					if (connection.type == 1) mSFSManager.login(mUserModule.getUserName()); 
				} 
				else
					if (event.equalsIgnoreCase("server.login"))
					{
						debug(event.toString());
						ServerEvent serverEvent = (ServerEvent)pEvent.getTarget();
						LoginData login = serverEvent.getLoginData();
						int status = Status.getStatus(login);
						mUserModule.setConnectionStatus(status);
						mGUIManager.send(0);
					}
				else
					if (event.equalsIgnoreCase("server.message"))
				{
					ServerEvent serverEvent = (ServerEvent)pEvent.getTarget();
					MessageData message = serverEvent.getMessageData();
					// The date is stamped on arrival with local time, replacing any date the
					// message data carried, before the message is saved.
					message.date = TimeModule.getCurrentTime();
					mDataManager.saveMessage(message);
					// Every server.message, info and admin notices included, is stored, signalled
					// to the GUI with code 1 and plays the message sound.
					mGUIManager.send(1);
					mAudioManager.playSendMessage();
				}
				else
					if (event.equalsIgnoreCase("server.user.count"))
				{
					// SFSManager has already written the counts into the user module, so the GUI
					// only needs the signal.
					mGUIManager.send(2);
				} 
				else
					if (event.equalsIgnoreCase("server.message.write"))
				{
					mGUIManager.send(3);
				} 
				else
					if (event.equalsIgnoreCase("server.user.enter"))
				{
					// Enter and exit only play sounds; the matching text notice arrives separately
					// as a server.message.
					mAudioManager.playUserEnter();
				} 
				else
					if (event.equalsIgnoreCase("server.user.exit"))
				{
					mAudioManager.playUserLeave();
				} 
				
			}
			
		};
	}
	
	private void debug(String text)
	{
	}
}
