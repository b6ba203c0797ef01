package ru.welvivel.chat.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import ru.welvivel.chat.ui.dialog.UIAlertDialog;

/**
 * Hosts fragments in one content container and reuses a single confirmation dialog.
 */
public class BaseFragmentActivity extends FragmentActivity implements IBaseFragment {

  protected final String TAG = getClass().getSimpleName();

  /** Менеджер фрагментов*/
  protected FragmentManager mFragmentManager;

  /** фрагмент транзакция*/
  protected FragmentTransaction mFT;

  /** Диалог для принятия решения*/
  protected UIAlertDialog mAlertDialog;

  /** ID виджета для базового отображения*/
  protected int mContentID;
  /** Виджет для базового отображения*/
  protected View mContent;


  /**
   * This one dialog instance is shared by every showDialog call.
   */
  public BaseFragmentActivity() {
    mFragmentManager = getSupportFragmentManager();
    mAlertDialog = new UIAlertDialog();
  }

  /**
   * Инициализация интерфейса
   * */
  protected void initUI(){};

  /**
   * Обновить интерфейс
   * */
  protected void updateUI(){};

  /**
   * Сброс настроек интерфейса
   * */
  protected void resetUI(){};

  /**
   * Найти виджет для базового отображения
   * @param pId ид виджита
   * */
  protected void findContentViewById( int pId ) {
    // The id is kept because startFragment replaces fragments inside this container. Call this
    // before startFragment.
    mContentID = pId;
    mContent = findViewById( mContentID );
  }

  /**
   * Заменить фрагмент в контенте
   * @param pFragment мой фрагмент
   * */
  public void startFragment( Fragment pFragment ) {
    // Each replacement goes on the back stack, so Back restores the previous fragment.
    mFT = mFragmentManager.beginTransaction();
    mFT.replace( mContentID, pFragment );
    mFT.addToBackStack( null );
    mFT.commit();
  }

  /**
   * Показать не надоедливое сообщение
   * @param pMessage сообщение как String
   * */
  protected void showToast( final String pMessage ) {
    Toast.makeText( this, pMessage, Toast.LENGTH_SHORT ).show();
  }

  /**
   * Переопределенный метод для показа не надоедливых сообщений
   * @param pMessage сообщение как id из ресурсов
   * */
  protected void showToast( int pMessage ) {
    // The resource id is resolved to text before the toast is shown.
    showToast( getString( pMessage ) );
  }

  /**
   * Показать диалог с действием
   * @param pAalertDialogListener обработчик принятых решений
   * @param pTag id диалога
   * */
  protected void showDialog( UIAlertDialog.IAlertDialogListener pAalertDialogListener,
      String pTag ) {
    // The dialog instance is shared, so this replaces whatever listener was set on the last call.
    mAlertDialog.setListener( pAalertDialogListener );
    mAlertDialog.show( mFragmentManager, pTag );
  }

  /**
   * Метод для дебага
   * @param pV сообщение
   * */
  protected void debug( String pV ) {
    Log.w( TAG, pV );
  }

}
