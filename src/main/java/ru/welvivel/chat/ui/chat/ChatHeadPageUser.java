/*
 * Shows the profile of the user selected in the chat activity: avatar, nickname, name with age and
 * gender, city, status and version. onCreate prepares an empty profile, a reusable StringBuilder
 * and the chat session. Both onStart and init set the profile's login and post a user-data
 * request. That request's handler, UserInfoRequest, formats the profile into the TextViews through
 * setTextOrHide and setFormattedTextOrHide.
 */
package ru.welvivel.chat.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.profile.UserProfile;
import ru.welvivel.chat.profile.UserProfileBuilder;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.state.ChatSession;
import ru.welvivel.chat.ui.fragment.PresenterFragment;

public class ChatHeadPageUser extends PresenterFragment {
    ImageView avatarImage;
    TextView nicknameText;
    TextView nameAgeText;
    TextView cityText;
    TextView statusText;
    TextView versionText;
    UserProfile userInfo;
    StringBuilder textBuilder;
    ChatSession chatSession;

    final void setTextOrHide(TextView textView, String text) {
        setFormattedTextOrHide(textView, text, null);
    }

    /**
     * Null or empty text hides the view with INVISIBLE, which keeps its layout space. Otherwise
     * the view is shown with the text, passed through String.format when a template is given; for
     * example, template "v%s" with "1.2" shows "v1.2".
     */
    final void setFormattedTextOrHide(TextView textView, String text, String template) {
        if(text != null && !text.isEmpty()) {
            if(template != null) {
                textView.setText(String.format(template, text));
            } else {
                textView.setText(text);
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    static ChatHeadPageUser create() {
        return new ChatHeadPageUser();
    }


    private void loadUserInfo() {
        String chatLogin = getChatActivity().getSelectedUser();
        // A missing selection becomes an empty login instead of null, so the request is still
        // posted.
        if(chatLogin == null) {
            chatLogin = "";
        }
        userInfo.setLogin(chatLogin);
        postEvent(new UserInfoRequest(this, RequestType.GET_USER_DATA_IN_CURRENT_ROOM, userInfo));
    }

    @Override
    public void init() {
        loadUserInfo();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // One profile object serves every request; only its login is reset before each post.
        userInfo = new UserProfileBuilder("", "").build();
        textBuilder = new StringBuilder();
        // The session is captured once here. UserInfoRequest reads the sound set from it.
        chatSession = session.getChatSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_head_page_user, null);
        avatarImage = (ImageView) view.findViewById(R.id.img_head_user);
        nicknameText = (TextView) view.findViewById(R.id.txt_head_nickname);
        nameAgeText = (TextView) view.findViewById(R.id.txt_head_name_age);
        cityText = (TextView) view.findViewById(R.id.txt_head_city);
        statusText = (TextView) view.findViewById(R.id.txt_head_status);
        versionText = (TextView) view.findViewById(R.id.txt_head_version);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadUserInfo();
    }
}
