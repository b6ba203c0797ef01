/*
 * Keeps the head tab group in step with the ViewPager by checking the radio button for the newly
 * selected page; scroll callbacks are ignored.
 */
package ru.welvivel.chat.ui.chat;

import android.support.v4.view.ViewPager;

import ru.welvivel.chat.R;
import ru.welvivel.chat.enums.ViewType;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatFragment fragment;

    PageChangeListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int index, float offset, int pixels) {

    }

    // Checks the head tab that matches the page at the given index
    @Override
    public void onPageSelected(int index) {
        // Stays -1 for NULL, for unmatched types and for out-of-range indexes.
        // RadioGroup.check(-1) clears the group, so no tab appears selected.
        int id = -1;
        if(index >= 0 && index < ViewType.values().length) {
            ViewType viewType = ViewType.values()[index];
            switch(viewType) {
            case MAIN:
                id = R.id.rb_page_main;
                break;
            case NULL:
                break;
            case USER:
                id = R.id.rb_page_user;
                break;
            case USERS:
                id = R.id.rb_page_users;
                break;
            default:
                break;
            }
            fragment.headTabs.check(id);
        } else {
            fragment.headTabs.check(-1);
        }
    }

}
