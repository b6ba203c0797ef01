/*
 * Request for the users list whose handler only tells the page's adapter to redraw, so rows show
 * whatever the adapter's backing list holds at that moment.
 */
package ru.welvivel.chat.ui.chat;

import java.util.Map;

import ru.welvivel.chat.protocol.ParamsRequest;
import ru.welvivel.chat.protocol.RequestType;

class UsersListRequest extends ParamsRequest {
    final ChatHeadPageUsers page;

    UsersListRequest(ChatHeadPageUsers page, RequestType requestType, Map parameters) {
        super(requestType, parameters);
        this.page = page;
    }

    @Override
    public void handle() {
        page.userAdapter.notifyDataSetChanged();
    }
}
