/*
 * Android service that creates a MainManager when the system creates it and calls its destroy when
 * the service is destroyed, showing a toast and writing an error-level log line at creation, start
 * and stop. Binding is not offered, because onBind returns null.
 */
package ru.welvivel.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import ru.welvivel.chat.manager.MainManager;

public class ChatService extends Service {
   
   private MainManager mMainManager;

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }
   
   @Override
   public void onCreate() {
      mMainManager = new MainManager();
      Toast.makeText(this, "Служба создана", Toast.LENGTH_SHORT).show();
      Log.e("", "создана");
   }

   /**
    * A start request only shows a toast and logs; the manager is created once, in onCreate.
    */
   @Override
   public void onStart(Intent intent, int startid) {
      Toast.makeText(this, "Служба запущена", Toast.LENGTH_SHORT).show();
      Log.e("", "запущена");
   }
   
   @Override
   public void onDestroy() {
      mMainManager.destroy();
      Toast.makeText(this, "Служба остановлена", Toast.LENGTH_SHORT).show();
      Log.e("", "остановлена");
   }
}
