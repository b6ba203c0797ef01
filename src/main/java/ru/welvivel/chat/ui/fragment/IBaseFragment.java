/*
 * Contract for a host that can replace its shown content with a fragment.
 */
package ru.welvivel.chat.ui.fragment;

import android.support.v4.app.Fragment;

public interface IBaseFragment {
  public void startFragment(Fragment pFragment);
}
