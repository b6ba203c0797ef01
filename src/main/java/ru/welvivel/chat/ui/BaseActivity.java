/*
 * Base activity for subclasses to override: empty initUI, resetUI and updateUI hooks, a click
 * listener that finishes the activity, a main-thread check, toast helpers and warning-level
 * logging tagged with the concrete class name.
 */
package ru.welvivel.chat.ui;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class BaseActivity extends Activity {

   /**
    * This is computed per instance from getClass, so a subclass such as ChatActivity logs under
    * its own simple name.
    */
   protected final String TAG = getClass().getSimpleName();
   
   protected void initUI() {}

   protected void resetUI() {}

   protected void updateUI() {}

   protected View.OnClickListener getBackListener() {
      return new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      };
   }
   
   /**
    * Compares the main looper's thread with the calling thread, so it is true only on the UI
    * thread.
    */
   protected static final boolean isOnUiThread() {
      return Looper.getMainLooper().getThread() == Thread.currentThread();
   }

   protected void showToast(String text) {
      Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
   }
   
   protected void showToast(int resId) {
      showToast(getString(resId));
   }
   
   protected void debug(String message) {
      Log.w(TAG, message);
   }
}
