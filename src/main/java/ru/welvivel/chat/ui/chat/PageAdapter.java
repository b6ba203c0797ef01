/*
 * Supplies one head fragment per ViewType constant to a ViewPager, picking the constant whose
 * ordinal equals the page position. findFragment looks up an already attached fragment by the tag
 * FragmentPagerAdapter gives it, so callers can reach live pages without creating new ones.
 */
package ru.welvivel.chat.ui.chat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ru.welvivel.chat.enums.ViewType;
import ru.welvivel.chat.ui.fragment.PresenterFragment;

class PageAdapter extends FragmentPagerAdapter {
    /**
     * Computed once from the enum; adding a ViewType constant adds a page, and getItem relies on
     * positions matching enum ordinals.
     */
    private static final int pageCount = ViewType.values().length;
    private final FragmentManager fragmentManager;

    public PageAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }


    // Tag format under which FragmentPagerAdapter stores its fragments
    private static String fragmentTag(int viewId, int position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    public PresenterFragment findFragment(int viewId, int position) {
        return (PresenterFragment) fragmentManager.findFragmentByTag(fragmentTag(viewId, position));
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(final int position) {
        PresenterFragment result = null;
        ViewType viewType = ViewType.values()[position];
        switch(viewType) {
        case MAIN:
            result = ChatHeadPageMain.create(position);
            break;
        // NULL and any constant not listed here both get an empty page.
        case NULL:
            result = ChatHeadPageEmpty.newInstance(position);
            break;
        case USER:
            result = ChatHeadPageUser.create();
            break;
        case USERS:
            result = ChatHeadPageUsers.newInstance(position);
            break;
        default:
            result = ChatHeadPageEmpty.newInstance(position);
            break;
        }
        return result;
    }
}
