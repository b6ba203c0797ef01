package ru.welvivel.chat.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.welvivel.chat.R;

/**
 * Диалог подтверждения выхода из чата
 * @see UIAlertDialog#setListener(IAlertDialogListener)
 * */
public class UIAlertDialog extends DialogFragment {

  private TextView mTitle;
  private TextView mDescription;
  private Button mPositive;
  private Button mNegative;

  private View.OnClickListener mButtonListener;
  private IAlertDialogListener mAlertDialogListener;

  @Override
  public void onCreate( Bundle pSavedInstanceState ) {
    super.onCreate( pSavedInstanceState );
    // The style must be set in onCreate, before the dialog window is built, or it has no effect.
    setStyle( DialogFragment.STYLE_NORMAL, R.style.AppDialog );

    // One listener serves both buttons and tells them apart by identity. Each press notifies the
    // listener first, then closes the dialog. A dialog that the system restored has no listener,
    // so a press there only closes it.
    mButtonListener = new View.OnClickListener() {

      @Override
      public void onClick( View pV ) {

        if( pV == mPositive ) {
          if( mAlertDialogListener != null ) mAlertDialogListener.onPositiveClick();
          UIAlertDialog.this.dismiss();
        } else if( pV == mNegative ) {
          if( mAlertDialogListener != null ) mAlertDialogListener.onNegativeClick();
          UIAlertDialog.this.dismiss();
        }
      }
    };

  }

  /**
   * Must be called before any button is pressed, or the press only closes the dialog.
   */
  public void setListener( IAlertDialogListener pAlertDialogListener ) {
    mAlertDialogListener = pAlertDialogListener;
  }

  @Override
  public View onCreateView( LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState ) {

    View view = pInflater.inflate( R.layout.dialog_alert, pContainer );
    mTitle = ( TextView ) view.findViewById( R.id.txt_title );
    mDescription = ( TextView ) view.findViewById( R.id.txt_description );
    mPositive = ( Button ) view.findViewById( R.id.btn_positive );
    mNegative = ( Button ) view.findViewById( R.id.btn_negative );

    mPositive.setOnClickListener( mButtonListener );
    mNegative.setOnClickListener( mButtonListener );

    mTitle.setText( "Завершить диалог" );
    mDescription.setText( "вы действительно хотите выйти из чата с данным человеком?" );
    mPositive.setText( "Выйти" );
    mNegative.setText( "Остаться" );
    return view;

  }

  /**
   * Exactly one of these methods runs per button press.
   */
  public interface IAlertDialogListener {

    public abstract void onPositiveClick();

    public abstract void onNegativeClick();

  }

}
