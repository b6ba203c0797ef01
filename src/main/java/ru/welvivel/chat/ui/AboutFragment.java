/*
 * Fragment that inflates the about screen and fills its text view with the about_text resource,
 * formatted with the version name from AppVersion. The text is set only when the view is created.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.state.AppVersion;
import ru.welvivel.chat.ui.fragment.BaseFragment;

public class AboutFragment extends BaseFragment {

   private TextView mTextAbout;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View v = inflater.inflate(R.layout.ui_about_fragment, container, false);
      mTextAbout = (TextView) v.findViewById(R.id.txt_about);
      // about_text needs one format slot for the version name. It shows "0" until ChatService.start
      // has set it.
      mTextAbout.setText(String.format(getString(R.string.about_text), AppVersion.getVersionName()));
      return v;
   }

}
