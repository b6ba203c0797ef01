/*
 * Singleton bridging the chat data and the Android screens: it starts activities, forwards events
 * through its own EventDispatcher and applies filter changes from AppEvents to the UserModule.
 * Result codes sent through the inherited send reach onReceiveResult on the UI thread, which reads
 * the current state from UserModule or DataManager and pushes it to the registered status or chat
 * handler. init must run before anything that uses the dispatcher, context or data manager.
 */
package ru.welvivel.chat.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import ru.welvivel.api.events.Event;
import ru.welvivel.api.events.EventDispatcher;
import ru.welvivel.api.events.IDispatcher;
import ru.welvivel.api.events.IHandler;
import ru.welvivel.chat.Chat;
import ru.welvivel.chat.event.AppEvent;
import ru.welvivel.chat.event.ChatEvent;
import ru.welvivel.chat.module.UserModule;
import ru.welvivel.chat.ui.ChatActivity;
import ru.welvivel.chat.ui.SettingsActivity;
import ru.welvivel.chat.ui.ShopActivity;
import ru.welvivel.chat.ui.handler.IChatHandler;
import ru.welvivel.chat.ui.handler.IStatusHandler;

/** 用户界面信息
 */
public class GUIManager extends BaseGUIManager implements IDispatcher {
	private static  GUIManager instance;
	
	protected final String TAG = getClass().getSimpleName();
	
	
	public final static int CMD_CONNECTION_STATUS = 0;
	public final static int CMD_MESSAGE = 1;
	public final static int CMD_USER_COUNT_CHANGE = 2;
	public final static int CMD_WRITE_MESSAGE = 3;
	
	
	private EventDispatcher mEventDispatcher;
	
	private Context mContext;
	private UserModule mUserModule;
	
	// --------------------------------------------
	// Data
	private DataManager mDataManager;
	// --------------------------------------------
	// Chat Handler
	private IStatusHandler mStatusHandler;
	private IChatHandler mChatHandler;
	
	// --------------------------------------------
	// GUI Handler
	private IHandler mGUIHandler;
	
	
	/**
	 * Creates the instance on the first call, so that call has to be made on the UI thread, where
	 * the base constructor captures the Handler and the thread.
	 */
	public static GUIManager getInstance() {
		if (instance == null) {
			instance = new GUIManager();
			return instance;
		} else {
			return instance;
		}
	}
	
	
	public void init(UserModule pUserModule, EventDispatcher pEventDispatcher) {
		// mContext serves as the initialized flag, so later calls are ignored even when they pass
		// a different module or dispatcher.
		if (mContext == null) {
			mContext = Chat.getInstance();
			mUserModule = pUserModule;
			setDispatcher(pEventDispatcher);
			
			// The module must already hold a DataManager, which the DataManager constructor
			// registers on it.
			mDataManager = mUserModule.getDataManager();
		}
	}
	
	public void openChat() {
		startActivity(ChatActivity.class);
		
		// 发送已打开Chat事件
		mEventDispatcher.dispatchEvent(new ChatEvent(ChatEvent.JOIN));
	}
	public void openOptions() {
		startActivity(SettingsActivity.class);
	}
	public void openShop() {
		startActivity(ShopActivity.class);
	}
	
	public void startActivity(Class<?> pClass) {
		Intent intent = new Intent(mContext, pClass);
		// Android requires this flag when the context used to start an activity is not an
		// Activity; mContext is whatever Chat.getInstance() returned in init.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
	protected void closeApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	protected void showToast(int pId) {
		showToast(mContext.getString(pId));
	}
	protected void showToast(String pText) {
		Toast.makeText(mContext, pText, Toast.LENGTH_SHORT).show();
	}
	
	
	
	/* ------------------------------------------------------------
	 * 事件通知
	 */
	
	public void dispatchEvent(Event<?> pEvent) {
		mEventDispatcher.dispatchEvent(pEvent);
	}
	
	public void setDispatcher(EventDispatcher pEventDispatcher) {
	    // The given dispatcher is wrapped in a new EventDispatcher tagged with this class's simple
	    // name, and a new GUI handler listens for only the two filter-change types; calling this
	    // again replaces both.
	    mEventDispatcher = new EventDispatcher(pEventDispatcher, TAG);
	    mGUIHandler = getGUIHandler();
	    mEventDispatcher.addEventListener(AppEvent.APP_FILTER_USER_CHANGE, mGUIHandler);
	    mEventDispatcher.addEventListener(AppEvent.APP_FILTER_FRIEND_CHANGE, mGUIHandler);
	}
	private IHandler getGUIHandler() {
		return new IHandler() {
			
			public void onEvent(Event<?> pEvent) {
				final String event = pEvent.getType();
				if (event.equalsIgnoreCase(AppEvent.APP_FILTER_USER_CHANGE)) {
					// The target is the event itself, because both AppEvent constructors set
					// target to this.
					AppEvent appevent = (AppEvent)pEvent.getTarget();
					mUserModule.setFilterSexUser(appevent.getFilter());
				} else if (event.equalsIgnoreCase(AppEvent.APP_FILTER_FRIEND_CHANGE)) {
					AppEvent appevent = (AppEvent)pEvent.getTarget();
					mUserModule.setFilterSexFriend(appevent.getFilter());
				}
			}
		};
	}
	
	
	
	/* ------------------------------------------------------------
	 * ChatManager 事件监听
	 */
	
	/** 设置状态监听 */
	public void setStatusListener(IStatusHandler pHandler) {
		// A non-null handler gets the current connection status and user counts at once instead of
		// waiting for the next change; passing null only unregisters.
		mStatusHandler = pHandler;
		if (pHandler != null) {
			changeConnectionStatus();
			changeUserCount();
		}
	}
	/** 设置聊天监听 */
	public void setChatListener(IChatHandler pHandler) {
		mChatHandler = pHandler;
		
		if (mChatHandler != null) {
			// Backfills the new handler's data source with every stored message after the last id
			// it already holds.
			int lastID = mChatHandler.getLastIDMessage();
			mDataManager.readLastMessageFromID(mChatHandler.getDataSource(), lastID);
		}
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle data)
	{
		// Codes other than the four CMD constants are ignored.
		switch (resultCode)
		{
			case CMD_CONNECTION_STATUS:
				changeConnectionStatus();
				break;
			case CMD_MESSAGE:
				changeMessage();
				break;
			case CMD_USER_COUNT_CHANGE:
				changeUserCount();
				break;
			case CMD_WRITE_MESSAGE:
				onWriteMessage();
				break;
		}
	}
	
	private void onWriteMessage() {
		if (mChatHandler != null) {
			mChatHandler.onWriteMessage();
		}
	}
	
	private void changeConnectionStatus() {
		// 连接状态显示
		if (mStatusHandler != null) {
			mStatusHandler.onConnectionStatus(mUserModule.getConnectionStatus());
		}
	}
	private void changeMessage() {
		// 聊天信息显示
		if (mChatHandler != null) {
			// Same incremental read as in setChatListener, followed by a refresh call; while no
			// chat handler is set nothing is read, and the next setChatListener catches up.
			int lastID = mChatHandler.getLastIDMessage();
			mDataManager.readLastMessageFromID(mChatHandler.getDataSource(), lastID);
			
			mChatHandler.onChangeMessages();
		}
	}
	private void changeUserCount() {
		// 在线用户数量
		if (mStatusHandler != null) {
			// The first argument is the user count and the second the room count, both read from
			// the module at the moment of the call.
			mStatusHandler.onUserCountChange(mUserModule.getUsersCount(), mUserModule.getRoomsCount());
		}
	}
	
	
	
	public UserModule getUserModule() {
		return mUserModule;
	}
}
