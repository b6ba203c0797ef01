/*
 * BaseFragment calls onVisible from onStart and onHidden from onStop.
 */
package ru.welvivel.chat.ui.fragment;

public interface LifecycleListener {

	void onVisible();

	void onHidden();
}
