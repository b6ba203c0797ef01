/*
 * Dialog asking whether to leave the chat, with exit and stay buttons. Clicks on the buttons reach
 * ExitButtonListener, which calls the ExitDialogListener given to setListener. That listener is a
 * plain field, so after the system restores the dialog the host must set it again, as ChatActivity
 * does in onCreate. A DialogTimeoutTimer with a 60000 ms delay follows the dialog: onVisible runs
 * on start and onHidden on stop.
 */
package ru.welvivel.chat.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.ui.fragment.DelayedRunner;
import ru.welvivel.chat.util.ResourceUtils;

public class ExitDialogFragment extends DialogFragment {

	Button positiveButton;
	Button negativeButton;

	/**
	 * Null until setListener is called; a button click before that throws.
	 */
	ExitDialogListener listener;

	private View.OnClickListener buttonClickListener;

	private TextView titleView;
	private TextView descriptionView;
	private DelayedRunner countdownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.AppDialog);
		buttonClickListener = new ExitButtonListener(this);

		countdownTimer = new DialogTimeoutTimer(this);
		countdownTimer.setDelay(60000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.dialog_alert, container);
		titleView = (TextView) result.findViewById(R.id.txt_title);
		descriptionView = (TextView) result.findViewById(R.id.txt_description);
		positiveButton = (Button) result.findViewById(R.id.btn_positive);
		negativeButton = (Button) result.findViewById(R.id.btn_negative);
		positiveButton.setOnClickListener(buttonClickListener);
		negativeButton.setOnClickListener(buttonClickListener);
		// The away text is framed by dots on both sides.
		titleView.setText("... " + ResourceUtils.getString(R.string.dialog_chat_away) + " ...");
		descriptionView.setText(ResourceUtils.getString(R.string.dialog_chat_text));
		positiveButton.setText(ResourceUtils.getString(R.string.dialog_chat_exit));
		negativeButton.setText(ResourceUtils.getString(R.string.dialog_chat_stay));
		return result;
	}

	@Override
	public void onStart() {
		super.onStart();
		countdownTimer.onVisible();
	}

	@Override
	public void onStop() {
		super.onStop();
		countdownTimer.onHidden();
	}

	public void setListener(ExitDialogListener listener) {
		this.listener = listener;
	}
}
