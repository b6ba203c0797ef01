/*
 * Fragment that inflates the help layout and sets its title view to a fixed Russian heading each
 * time the view is created.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.ui.fragment.BaseFragment;

public class HelpFragment extends BaseFragment {

   private TextView mTextTitle;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the
      // container.
      View v = inflater.inflate(R.layout.ui_help_fragment, container, false);
      mTextTitle = (TextView) v.findViewById(R.id.txt_title);
      mTextTitle.setText("Помощь");
      return v;
   }

}
