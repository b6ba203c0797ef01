/*
 * Top bar that shows a status icon, an online user count and the room title. init reads the zone
 * state taken from the session and the room name from ChatActivity. The activity reruns it on
 * status or title changes. The view fields must exist before init runs, so onCreateView calls it
 * only after the lookups.
 */
package ru.welvivel.chat.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.room.RoomName;
import ru.welvivel.chat.session.ZoneState;
import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.ui.fragment.PresenterFragment;
import ru.welvivel.chat.util.ResourceUtils;

public class ChatTopFragment extends PresenterFragment {

	private TextView onlineCountView;
	private TextView titleView;
	private ZoneState zoneState;
	private StringBuilder statusBuilder;
	private ImageView statusIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusBuilder = new StringBuilder();
		zoneState = session.getZoneState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.ui_chat_top, null);
		statusIcon = (ImageView) result.findViewById(R.id.top_img_status);
		onlineCountView = (TextView) result.findViewById(R.id.top_txt_status_online);
		titleView = (TextView) result.findViewById(R.id.top_txt_title);
		init();
		return result;
	}

	@Override
	public void init() {
		updateStatusIcon(zoneState.getStatus());
		updateOnlineCount(zoneState.getUserCount());
		RoomName type = getChatActivity().getRoomType();
		// A null room name keeps the current title.
		if (type != null) {
			String title = ResourceUtils.getString(type.getLabelRes());
			// Sets the text only when it differs from the one shown.
			if (!titleView.getText().equals(title)) {
				titleView.setText(title);
			}
		}
	}

	private void updateOnlineCount(int userCount) {
		// Reuses one builder; with a count of 12 the text is the online label, a space, then 12.
		statusBuilder.setLength(0);
		statusBuilder.append(ResourceUtils.getString(R.string.status_online)).append(" ").append(userCount);
		onlineCountView.setText(statusBuilder.toString());
	}

	private void updateStatusIcon(UserStatus status) {
		// The status code selects the image level of the icon's drawable.
		statusIcon.setImageLevel(status.getCode());
	}
}
