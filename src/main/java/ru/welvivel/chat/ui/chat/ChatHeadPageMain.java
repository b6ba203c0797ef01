/*
 * Shows the chat head's main page, with the room image, room info text, occupant status, and
 * toggles for auto-scroll and sound. onCreate builds the shared room-info list, the click listener
 * and a refresh task registered through addListener. onCreateView then binds the widgets and
 * attaches that listener, so onCreate must run first. onStart sets the room image and posts a
 * room-info request; RoomInfoRequest later reads roomInfoLines and writes infoText and statusText.
 * The sound toggle and VolumeController's enabled flag are kept in step in both directions.
 */
package ru.welvivel.chat.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welvivel.chat.R;
import ru.welvivel.chat.controller.VolumeController;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.protocol.PacketField;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.ui.fragment.DelayedRunner;
import ru.welvivel.chat.ui.fragment.PresenterFragment;
import ru.welvivel.chat.util.ResourceUtils;

public class ChatHeadPageMain extends PresenterFragment {
    private ImageView roomImage;
    TextView infoText;
    TextView statusText;
    CheckBox listToggle;
    CheckBox soundToggle;
    /**
     * Passed to the room-info request as the ROOM_INFO parameter; RoomInfoRequest.handle reads its
     * first two entries as the title and description.
     */
    List roomInfoLines;
    Button exitButton;
    private View.OnClickListener clickListener;
    private DelayedRunner refreshTask;
    /**
     * Kept across view recreation, so onCreateView restores the list toggle to its last state;
     * starts as true.
     */
    private boolean listChecked = true;
    private boolean soundOn = false;

    /**
     * The position argument is not used.
     */
    public static ChatHeadPageMain create(int position) {
        return new ChatHeadPageMain();
    }

    /**
     * Also called on each tick of ChatHeadRefreshTask, so every refresh posts a new request built
     * around the same list.
     */
    final void loadRoomInfo() {
        Map params = new HashMap();
        params.put(PacketField.ROOM_INFO, roomInfoLines);
        postEvent(new RoomInfoRequest(this, RequestType.GET_ROOM_INFO, params));
    }


    final void onListToggled() {
        listChecked = listToggle.isChecked();
        getChatActivity().setAutoScroll(listChecked);
    }

    private void loadSoundSetting() {
        soundOn = VolumeController.getInstance().isEnabled();
        soundToggle.setChecked(soundOn);
    }

    /**
     * Flips the stored flag rather than reading the checkbox, then pushes the flag to both the
     * checkbox and VolumeController so all three agree.
     */
    final void toggleSound() {
        soundOn = !soundOn;
        soundToggle.setChecked(soundOn);
        VolumeController.getInstance().setEnabled(soundOn);
    }

    @Override
    public void init() {

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        roomInfoLines = new ArrayList();
        clickListener = new ChatHeadClickListener(this);
        // Registered as a listener so its ticks re-run loadRoomInfo.
        refreshTask = new ChatHeadRefreshTask(this);
        addListener(refreshTask);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.chat_head_page_main, null);
        infoText = (TextView) view.findViewById(R.id.page_main_txt_info);
        roomImage = (ImageView) view.findViewById(R.id.page_main_img_room);
        listToggle = (CheckBox) view.findViewById(R.id.page_main_btn_list);
        listToggle.setChecked(listChecked);
        listToggle.setOnClickListener(clickListener);
        soundToggle = (CheckBox) view.findViewById(R.id.page_main_btn_sound);
        soundToggle.setOnClickListener(clickListener);
        exitButton = (Button) view.findViewById(R.id.page_main_btn_exit);
        exitButton.setOnClickListener(clickListener);
        statusText = (TextView) view.findViewById(R.id.page_main_txt_status);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        RoomName room = getChatActivity().getRoomType();
        if(room != null) {
            roomImage.setVisibility(View.VISIBLE);
            roomImage.setImageResource(ResourceUtils.getRoomImage(room));
        } else {
            roomImage.setVisibility(View.GONE);
        }
        loadRoomInfo();
        loadSoundSetting();
    }

}
