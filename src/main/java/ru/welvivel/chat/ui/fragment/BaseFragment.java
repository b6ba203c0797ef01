/*
 * Base fragment that forwards its own start and stop to registered LifecycleListeners. The list
 * exists only from onCreate to onDestroy. Helpers expose a per-class log tag and the current
 * screen orientation.
 */
package ru.welvivel.chat.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {

    protected final String tag = this.getClass().getSimpleName();

    protected ArrayList<LifecycleListener> listeners;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected void addListener(LifecycleListener listener) {
        // The list is created in onCreate, so calling this earlier throws a NullPointerException.
        listeners.add(listener);
    }

    protected String getFragmentTag() {
        return tag;
    }

    public void log(String logString) {
        Log.i(tag, logString);
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new list is made on each creation, so listeners added in a previous lifecycle are not
        // kept.
        listeners = new ArrayList<LifecycleListener>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listeners.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners hear onVisible in the order they were added, after the fragment itself has
        // started.
        for (LifecycleListener listener : listeners) {
            listener.onVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleListener listener : listeners) {
            listener.onHidden();
        }
    }
}
