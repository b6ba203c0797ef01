/*
 * Base for activities that swap fragments into one container view and keep a single exit dialog.
 * The fragment manager and dialog are created in the constructor. A subclass must call
 * setContainerId before showFragment, because the container ID defaults to 0. The chat session is
 * read again on every onStart, so it stays null until the first start.
 */
package ru.welvivel.chat.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import ru.welvivel.chat.Chat;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.ui.dialog.ExitDialogFragment;
import ru.welvivel.chat.ui.dialog.ExitDialogListener;

public class BaseActivity extends FragmentActivity {

	protected Session session;

	/**
	 * Holds the runtime subclass's simple name, not BaseActivity's own.
	 */
	protected final String tag = this.getClass().getSimpleName();

	/**
	 * Holds only the most recent transaction; each showFragment call overwrites it.
	 */
	protected FragmentTransaction transaction;
	protected FragmentManager fragmentManager;

	protected int containerId;
	protected View contentView;

	protected ExitDialogFragment dialogFragment;

	////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	////////////////////////////////////////////////////////////////////////////////////////////////

	public BaseActivity() {
		super();
		fragmentManager = getSupportFragmentManager();
		dialogFragment = new ExitDialogFragment();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// FRAGMENT HANDLING
	////////////////////////////////////////////////////////////////////////////////////////////////

	protected void onInit() {};

	/**
	 * findViewById returns null until setContentView has inflated a layout containing this ID.
	 * Call this only after setting the layout, or contentView stays null.
	 */
	protected void setContainerId(int id) {
		containerId = id;
		contentView = findViewById(containerId);
	}

	/**
	 * Replaces the container's content with the given fragment and adds it to the back stack.
	 */
	public void showFragment(Fragment fragment) {
		transaction = fragmentManager.beginTransaction();
		transaction.replace(containerId, fragment);
		// A null back-stack name means Back pops this replacement and restores the previous
		// fragment.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Every call reuses the same dialog instance and replaces its listener, so only the latest
	 * listener gets the result.
	 */
	protected void showDialog(ExitDialogListener listener, String tag) {
		dialogFragment.setListener(listener);
		dialogFragment.show(fragmentManager, tag);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////

	protected void onReady() {}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// LIFECYCLE
	////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onStart() {
		super.onStart();
		session = Chat.getInstance()
                            .getManager()
                            .getSession();
	}
}
