/*
 * Base for fragments that send AppEvents through the ChatRouter and read the current chat session.
 * Both are looked up in onCreate. The host activity is exposed as a ChatView.
 */
package ru.welvivel.chat.ui.fragment;

import android.os.Bundle;

import ru.welvivel.chat.Chat;
import ru.welvivel.chat.events.ChatRouter;
import ru.welvivel.chat.session.Session;
import ru.welvivel.chat.ui.view.ChatView;
import ru.welvivel.core.events.AppEvent;
import ru.welvivel.core.events.ChatClient;

public abstract class PresenterFragment extends BaseFragment {

    public Session session;

    private ChatClient client;

    public abstract void init();

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FRAGMENT INTERACTION
    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected void postEvent(AppEvent event) {
        // client is set in onCreate, so posting any earlier throws a NullPointerException.
        client.send(event);
    }

    /**
     * Throws ClassCastException if the host activity does not implement ChatView. Returns null
     * while the fragment is not attached.
     */
    public ChatView getChatActivity() {
        return (ChatView) getActivity();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = ChatRouter.getInstance();
        // The session is read once per creation. A session changed later is not seen until the
        // fragment is created again.
        session = Chat.getInstance()
                            .getManager()
                            .getSession();
    }
}
