/*
 * Chat screen that lists messages, sends typed text, shows typing, connection status and the
 * online count, and saves a screenshot of the list. Sent messages, leaving and text edits go out
 * as ChatEvents through the GUIManager dispatcher. Incoming updates arrive through the
 * IChatHandler and IStatusHandler callbacks, which are registered with GUIManager only between
 * onStart and onStop. getDataSource hands out the same list the adapter reads, so changes to it
 * appear once onChangeMessages is called. onCreate must build the list, adapter and click listener
 * before initUI binds them to views.
 */
package ru.welvivel.chat.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.welvivel.api.events.IDispatcher;
import ru.welvivel.api.io.ExternalStorage;
import ru.welvivel.chat.R;
import ru.welvivel.chat.common.ChatListAdapter;
import ru.welvivel.chat.constant.ChatConst;
import ru.welvivel.chat.data.MessageData;
import ru.welvivel.chat.enums.UserStatus;
import ru.welvivel.chat.event.ChatEvent;
import ru.welvivel.chat.factory.ChatFactory;
import ru.welvivel.chat.helper.CaptureHelper;
import ru.welvivel.chat.manager.GUIManager;
import ru.welvivel.chat.module.TimeModule;
import ru.welvivel.chat.ui.dialog.UIAlertDialog;
import ru.welvivel.chat.ui.fragment.BaseFragmentActivity;
import ru.welvivel.chat.ui.handler.IChatHandler;
import ru.welvivel.chat.ui.handler.IStatusHandler;
import ru.welvivel.chat.ui.views.SwapControl;

public class ChatActivity extends BaseFragmentActivity implements IChatHandler, IStatusHandler {

   private IDispatcher mDispatcher;
   /**
    * This is the adapter's backing list and the instance returned by getDataSource, so it is
    * cleared in place and never replaced.
    */
   private List<MessageData> mListMessage;
   private EditText mTextMessage;
   private Button mButtonSend;
   private ListView mListView;
   private ChatListAdapter mAdapter;
   private View.OnClickListener mButtonListener;
   private InputMethodManager mInputManager;
   private SwapControl mSwapControl;
   /**
    * True while the add panel is shown; the add button toggles it and closePanel resets it to
    * false.
    */
   private boolean mIsOpenAddPanel;
   private ImageButton mButtonAdd;
   private Button mButtonExit;
   private ImageView mTyping;
   /**
    * Taken from the typing image's background in initUI; the cast requires that background to be
    * an AnimationDrawable.
    */
   private AnimationDrawable typingAnim;
   private ImageView mImageStatus;
   private TextView mTextStatusOnline;
   private ImageButton mButtonSmile;
   private View mViewSmiles;
   private ImageButton[] mSmiles;
   private Button mButtonPhoto;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The list and adapter are created before initUI, because initUI attaches mAdapter to the
      // list view.
      mListMessage = new ArrayList<MessageData>();
      mAdapter = new ChatListAdapter(this);
      mAdapter.setDataSource(mListMessage);
      mDispatcher = GUIManager.getInstance();
      // One listener serves all five buttons and picks its branch by comparing the clicked view
      // with each button field.
      mButtonListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (v == mButtonSend) {
               sendChatMessage();
            } else
            if (v == mButtonAdd) {
               // Flips the flag and snaps to match; for example, closed (false) becomes true and
               // the swap control moves to the panel screen.
               mIsOpenAddPanel = !mIsOpenAddPanel;
               mSwapControl.snapToScreen(mIsOpenAddPanel);
            } else
            if (v == mButtonExit) {
               leaveFromChat();
            } else
            if (v == mButtonPhoto) {
               saveCapture();
            } else
            if (v == mButtonSmile) {
               mViewSmiles.setVisibility(View.VISIBLE);
            }
            
         }
      };
      mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // initUI sets the layout and binds the views, then resetUI shows the offline level and
      // closes the panel, so the screen starts as offline until a status callback arrives.
      initUI();
      resetUI();
   }

   @Override
   protected void onStart() {
      super.onStart();
      // The listeners are registered only while the activity is started; onStop sets both to null
      // so callbacks stop reaching a stopped screen.
      GUIManager.getInstance().setStatusListener(this);
      GUIManager.getInstance().setChatListener(this);
   }

   @Override
   protected void onStop() {
      super.onStop();
      GUIManager.getInstance().setStatusListener(null);
      GUIManager.getInstance().setChatListener(null);
   }
   
   @Override
   protected void onDestroy() {
      super.onDestroy();
   }
   
   @Override
   protected void initUI() {
      setContentView(R.layout.ui_chat);
      mSwapControl = (SwapControl) findViewById(R.id.swap_view);
      
      mImageStatus = (ImageView) findViewById(R.id.img_status);
      mTextStatusOnline = (TextView) findViewById(R.id.txt_status_online);
      
      mListView = (ListView) findViewById(R.id.list_view);
      mListView.setAdapter(mAdapter);
      mTextMessage = (EditText) findViewById(R.id.txt_message);
      mButtonSend = (Button) findViewById(R.id.btn_send);
      mButtonAdd = (ImageButton) findViewById(R.id.btn_add);
      mButtonExit = (Button) findViewById(R.id.btn_exit);
      mButtonPhoto = (Button) findViewById(R.id.btn_photo);
      // Each text edit is passed to a ChatFactory listener that reports to the dispatcher.
      mTextMessage.addTextChangedListener(ChatFactory.createTextChangedListener(mDispatcher));
      mButtonSend.setOnClickListener(mButtonListener);
      mButtonAdd.setOnClickListener(mButtonListener);
      mButtonExit.setOnClickListener(mButtonListener);
      mButtonPhoto.setOnClickListener(mButtonListener);
      
      mTyping = (ImageView) findViewById(R.id.img_typing);
      // The animation is fetched once so that onWriteMessage can restart the same instance.
      typingAnim = (AnimationDrawable) mTyping.getBackground();
      mViewSmiles = findViewById(R.id.v_smiles);
      mButtonSmile = (ImageButton) findViewById(R.id.btn_smile);
      mButtonSmile.setOnClickListener(mButtonListener);
   }
   
   @Override
   protected void resetUI() {
      setOfflineStatus();
      closePanel();
   }
   
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
   }
   
   @Override
   public void onBackPressed() {
      // Back asks for confirmation through the same dialog as the exit button instead of finishing
      // directly.
      leaveFromChat();
   }
   
   private void setOfflineStatus() {
      // The status image is chosen by drawable level, where UserStatus codes pick the level;
      // onConnectionStatus passes raw status values into the same mechanism.
      mImageStatus.setImageLevel(UserStatus.OFFLINE.getCode());
   }
   
   private void setOnlineStatus() {
      mImageStatus.setImageLevel(UserStatus.ONLINE.getCode());
   }
   
   private void sendChatMessage() {
      String message = mTextMessage.getText().toString();
      // Empty input does nothing: no event is sent and the keyboard stays open. Whitespace still
      // counts, so " " has length 1 and is sent.
      if (message.length() > 0) {
         // The field is cleared before dispatch; the text has already been copied into message.
         mTextMessage.setText("");
         ChatEvent event = new ChatEvent("chat.send.message");
         event.setMessage(message);
         mDispatcher.dispatchEvent(event);
         // Hides the soft keyboard using the text field's window token.
         mInputManager.hideSoftInputFromWindow(mTextMessage.getWindowToken(), 0);
      }
   }
   
   @Override
   public List<MessageData> getDataSource() {
      return mListMessage;
   }

   @Override
   public void onChangeMessages() {
      // Redraws the rows from mListMessage, then scrolls to the newest one.
      mAdapter.notifyDataSetChanged();
      scrollListViewToBottom();
   }

   @Override
   public void onWriteMessage() {
      // Stopping then starting restarts the animation from its first frame on each typing notice,
      // even if it is already running.
      typingAnim.stop();
      typingAnim.start();
   }

   private void setStatus(int pStatus) {
      mImageStatus.setImageLevel(pStatus);
   }
   
   @Override
   public void onConnectionStatus(int status) {
      setStatus(status);
   }
   
   @Override
   public void onUserCountChange(int users, int rooms) {
      // Only the user count is shown; the rooms argument is not used.
      mTextStatusOnline.setText("онлайн: " + users);
   }
   
   private void scrollListViewToBottom() {
      // The scroll is posted so it runs after the list view has taken in the adapter change and
      // knows the new count. For example, with 10 rows, row 9 is selected.
      mListView.post(new Runnable() {
         @Override
         public void run() {
            mListView.setSelection(mListView.getCount() - 1);
         }
      });
   }
   
   @Override
   public int getLastIDMessage() {
      int size = mListMessage.size();
      // Returns the id of the last element (not the largest id), or -1 when the list is empty. For
      // example, ids 3, 7, 4 give 4.
      return size > 0 ? mListMessage.get(size - 1).id : -1;
   }
   
   private void closePanel() {
      mIsOpenAddPanel = false;
      mSwapControl.snapToScreen(mIsOpenAddPanel);
   }
   
   private void leaveFromChat() {
      // On confirmation the messages are cleared, a "chat.leave" event is dispatched and the
      // activity finishes; the negative choice leaves everything as it was.
      UIAlertDialog.IAlertDialogListener listener = new UIAlertDialog.IAlertDialogListener() {
         @Override
         public void onPositiveClick() {
            mListMessage.clear();
            mDispatcher.dispatchEvent(new ChatEvent("chat.leave"));
            finish();
         }
         
         @Override
         public void onNegativeClick() {
         }
      };
      showDialog(listener, "df12");
   }
   
   private void saveCapture() {
      closePanel();
      // Runs on a new background thread, and every toast is sent back through runOnUiThread.
      new Thread() {
         @Override
         public void run() {
            // If external storage cannot be written, only a failure toast is shown and no capture
            // is attempted.
            if (!ExternalStorage.isWriteable()) {
               // toasts may only be shown from the UI thread
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     showToast(R.string.photo_not_save_in_album);
                  }
               });
            } else {
               // Holds the activity for the callbacks, which may run on whatever thread
               // CaptureHelper uses.
               final ChatActivity activity = ChatActivity.this;
               CaptureHelper.ICaptureCallback callback = new CaptureHelper.ICaptureCallback() {
                  @Override
                  public void onScreenCaptured(String pFilePath) {
                     activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           activity.showToast(R.string.photo_saved_in);          
                        }
                     });
                     
                  }

                  @Override
                  public void onScreenCaptureFailed(final String pFilePath, Exception pException) {
                     activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           activity.showToast(activity.getString(R.string.photo_not_save) + " " + pFilePath);          
                        }
                     });
                  }
               };
               // The file name is "chat ", then the current locale-formatted date and time, then
               // ".png", resolved under the gallery path constant.
               String fileName = "chat " + TimeModule.getCurrentDataTime() + ".png";
               String absolutePath = ExternalStorage.getAbsolutePath(ChatConst.STORAGE_GALLERY_PATH + fileName); 
               // The list view is handed to CaptureHelper from this background thread, and the
               // outcome arrives through the callback; on failure the toast appends the file path.
               CaptureHelper.capture(mListView, absolutePath, callback);
            }
         }
      }.start();
   }
   
}
