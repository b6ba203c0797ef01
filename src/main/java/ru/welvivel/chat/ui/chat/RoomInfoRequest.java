/*
 * Request carrying the room-info parameters. Its handler writes the room title and description
 * from the page's shared list, and shows the session position as the in-room status.
 */
package ru.welvivel.chat.ui.chat;

import java.util.Map;

import ru.welvivel.chat.R;
import ru.welvivel.chat.protocol.ParamsRequest;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.util.ResourceUtils;

class RoomInfoRequest extends ParamsRequest {
    final ChatHeadPageMain page;

    RoomInfoRequest(ChatHeadPageMain page, RequestType requestType, Map parameters) {
        super(requestType, parameters);
        this.page = page;
    }

    @Override
    public void handle() {
        // Expects roomInfoLines to hold at least two entries at this point; fewer throw
        // IndexOutOfBoundsException.
        String title = (String) page.roomInfoLines.get(0);
        String description = (String) page.roomInfoLines.get(1);
        page.infoText.setText(title + "\n" + description);
        int count = page.session.getChatSession().getPosition();
        page.statusText.setText(ResourceUtils.getString(R.string.status_in_room) + " " + count);
    }
}
