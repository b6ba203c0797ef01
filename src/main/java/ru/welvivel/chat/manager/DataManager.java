/*
 * In-memory message log linked to a UserModule. Each saved message's id is its list index, and the
 * readers copy ranges of the log into lists supplied by the caller.
 */
package ru.welvivel.chat.manager;

import java.util.ArrayList;
import java.util.List;

import ru.welvivel.chat.data.MessageData;
import ru.welvivel.chat.module.UserModule;

/** 数据 */
public class DataManager {
	private UserModule mUserModule;
	
	private List<MessageData> mMessages;
	
	public DataManager(UserModule pUserModule) {
		mUserModule = pUserModule;
		// Registers itself on the module, which is how GUIManager.init later gets this manager
		// through getDataManager.
		mUserModule.setDataManager(this);
		
		mMessages = new ArrayList<MessageData>();
	}
	
	
	/* ------------------------------------------------------------
	 * 消息
	 */
	
	/** 保存消息 */
	public void saveMessage(MessageData pMessageData) {
		// The id equals the index the message is about to occupy, so readMessage(id) finds it;
		// after clearMessages the numbering restarts at 0.
		pMessageData.id = mMessages.size();
		mMessages.add(pMessageData);
	}
	/** 清除消息 */
	public void clearMessages() {
		mMessages.clear();
	}
	
	/** 读取消息 */
	public MessageData readMessage(int pId) {
		// An id outside 0 to size minus 1 makes ArrayList.get throw IndexOutOfBoundsException.
		return mMessages.get(pId);
	}
	/** 读取最后消息 */
	public void readLastMessageFromID(List<MessageData> pList, int pId) {
		int size = mMessages.size();
		// Starts just after the caller's last known id: with 7 messages and pId 4 it appends
		// indices 5 and 6, while pId -1 appends all of them.
		int base = pId + 1;
		
		if (base < 0)
			base = 0;
		
		for (int i = base; i < size; i++) {
			pList.add(mMessages.get(i));
		}
	}
	/** 读取最后几条消息 */
	public void readLastMessage(List<MessageData> pList, int pLastNum) {
		int size = mMessages.size();
		// With 7 messages and pLastNum 3, base is 4 and indices 4 to 6 are appended; a pLastNum
		// above 7 clamps base to 0 and copies everything.
		int base = size - pLastNum;
		
		if (base < 0)
			base = 0;
		
		for (int i = base; i < size; i++) {
			pList.add(mMessages.get(i));
		}
	}
	
	/** 读取所有消息 */
	public void readAllMessages(List<MessageData> pList) {
		int size = mMessages.size();
		
		for (int i = 0; i < size; i++) {
			pList.add(mMessages.get(i));
		}
	}
}
