package ru.welvivel.chat.ui.chat;

import ru.welvivel.chat.R;
import ru.welvivel.chat.enums.GenderSymbol;
import ru.welvivel.chat.protocol.ObjectRequest;
import ru.welvivel.chat.protocol.RequestType;
import ru.welvivel.chat.util.ResourceUtils;

class UserInfoRequest extends ObjectRequest {
    final ChatHeadPageUser page;

    UserInfoRequest(ChatHeadPageUser page, RequestType requestType, Object parameter) {
        super(requestType, parameter);
        this.page = page;
    }

    @Override
    public void execute() {
        // The builder is shared, so it is cleared before each use.
        page.textBuilder.setLength(0);
        page.textBuilder.append(page.userInfo.getFullName());
        // Age is appended only when positive. For example, full name "hi" with age 25 and an empty
        // gender symbol gives "hi, 25".
        int age = page.userInfo.getAge();
        if(age > 0) {
            page.textBuilder.append(", ").append(age);
        }
        String gender = GenderSymbol.fromGender(page.userInfo.getGender()).toString();
        // An empty gender symbol adds nothing, not even a space.
        if(!gender.isEmpty()) {
            page.textBuilder.append(" ").append(gender);
        }
        page.setTextOrHide(page.nicknameText, page.userInfo.getName());
        page.setTextOrHide(page.nameAgeText, page.textBuilder.toString());
        page.setTextOrHide(page.cityText, page.userInfo.getCity());
        page.setTextOrHide(page.statusText, page.userInfo.getStatus());
        page.setFormattedTextOrHide(page.versionText, page.userInfo.getVersion(),
                ResourceUtils.getString(R.string.about_version));
        // The avatar background is the current sound set's icon for the user's player id.
        int avatarResId = page.chatSession.getSoundSet().pickVariant(page.userInfo.getPlayerId()).getResId();
        page.avatarImage.setBackgroundResource(avatarResId);
    }
}
