/*
 * Moves integer result codes, each with an optional Bundle, onto the thread that built the
 * manager, where a subclass handles them by overriding onReceiveResult.
 */
package ru.welvivel.chat.manager;

import android.os.Bundle;
import android.os.Handler;

public class BaseGUIManager {
	private Thread mUiThread;
	private final Handler mHandler;

	/**
	 * Must be constructed on the UI thread: the Handler's Looper and mUiThread both come from the
	 * constructing thread.
	 */
	public BaseGUIManager() {
		mHandler = new Handler();

		mUiThread = Thread.currentThread();
	}
	
	
	public void send(int pResultCode) {
		send(pResultCode, null);
	}
	public void send(int pResultCode, Bundle pData) {
		runOnUiThread(new UIRunnable(pResultCode, pData));
	}
	
	protected void runOnUiThread(Runnable pAction)
	{
		// From another thread the action is posted; on the UI thread it runs at once, so
		// onReceiveResult completes before send returns.
		if (Thread.currentThread() != mUiThread) {
			mHandler.post(pAction);
		} else {
			pAction.run();
		}
	}
	
	protected void onReceiveResult(int pResultCode, Bundle pData)
	{
	}
	
	class UIRunnable
	implements Runnable
	{
		final int mResultCode;
		final Bundle mResultData;

		UIRunnable(int pResultCode, Bundle pData)
		{
			mResultCode = pResultCode;
			mResultData = pData;
		}

		public void run()
		{
			onReceiveResult(mResultCode, mResultData);
		}
	}
}
