/*
 * Adds menu toggling with a boolean result to a host that starts fragments.
 */
package ru.welvivel.chat.ui.fragment;

public interface IMenuFragment extends IBaseFragment {
    public boolean toggleMenu();
}
