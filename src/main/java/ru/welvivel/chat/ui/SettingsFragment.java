/*
 * Edits app settings held in one SettingsData created with the fragment. onStart lets the host
 * activity, cast to SettingsCallbacks, fill it. onResume pushes its values into the switches,
 * labels and radio groups. onStop reads the radio groups back and passes the same object to the
 * host to save. Sound, language and clear changes are written into settings at click time through
 * SettingsClickListener. Friend gender and text size are read from their radio groups only at
 * stop.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.enums.TextSize;
import ru.welvivel.chat.profile.Gender;
import ru.welvivel.chat.util.ResourceUtils;
import ru.welvivel.chat.ui.fragment.BaseFragment;

public class SettingsFragment extends BaseFragment {
	private RadioGroup friendSexGroup;
	private RadioGroup textSizeGroup;
	CheckBox soundSwitch;
	private TextView soundOnLabel;
	private TextView soundOffLabel;
	CheckBox languageSwitch;
	private TextView languageOnLabel;
	private TextView languageOffLabel;
	Button clearButton;

	/**
	 * Created with the fragment object, so it exists before the first onStart, and the host fills
	 * this same instance on each start.
	 */
	private SettingsData settings = new SettingsData();
	private View.OnClickListener clickListener;

	@Override
	protected String getFragmentTag() {
		return "settings_fragment";
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		// Must exist before onCreateView attaches it to the clear button and both switches.
		clickListener = new SettingsClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
		View content = inflater.inflate(R.layout.ui_settings_fragment, parent, false);
		TextView title = (TextView) content.findViewById(R.id.txt_title);
		title.setText(ResourceUtils.getString(R.string.menu_settings));

		// Rows share child ids such as filter, txt_title and cb_switch, so each lookup is scoped
		// to its row view.
		View friendSexItem = content.findViewById(R.id.settings_filter_friend);
		friendSexGroup = (RadioGroup) friendSexItem.findViewById(R.id.filter);
		TextView txtFriendSex = (TextView) friendSexItem.findViewById(R.id.txt_title);
		txtFriendSex.setText(ResourceUtils.getString(R.string.settings_sex_friend));

		View textSizeItem = content.findViewById(R.id.settings_text_size);
		textSizeGroup = (RadioGroup) textSizeItem.findViewById(R.id.filter);
		TextView txtTextSize = (TextView) textSizeItem.findViewById(R.id.txt_title);
		txtTextSize.setText(ResourceUtils.getString(R.string.settings_text_size));

		View clearItem = content.findViewById(R.id.settings_clear_ignore);
		clearButton = (Button) clearItem.findViewById(R.id.btn_submit);
		clearButton.setText(ResourceUtils.getString(R.string.settings_clear));
		clearButton.setOnClickListener(clickListener);
		TextView txtClear = (TextView) clearItem.findViewById(R.id.txt_title);
		txtClear.setText(ResourceUtils.getString(R.string.settings_clear_ignore));

		View soundItem = content.findViewById(R.id.settings_sound);
		TextView txtSound = (TextView) soundItem.findViewById(R.id.txt_title);
		txtSound.setText(ResourceUtils.getString(R.string.settings_sound));
		soundSwitch = (CheckBox) soundItem.findViewById(R.id.cb_switch);
		soundSwitch.setOnClickListener(clickListener);
		soundOnLabel = (TextView) soundItem.findViewById(R.id.txt_switch_on);
		soundOffLabel = (TextView) soundItem.findViewById(R.id.txt_switch_off);

		View languageItem = content.findViewById(R.id.settings_language);
		TextView txtLanguage = (TextView) languageItem.findViewById(R.id.txt_title);
		txtLanguage.setText(ResourceUtils.getString(R.string.settings_language));
		languageSwitch = (CheckBox) languageItem.findViewById(R.id.cb_switch);
		languageSwitch.setOnClickListener(clickListener);
		languageOnLabel = (TextView) languageItem.findViewById(R.id.txt_switch_on);
		languageOffLabel = (TextView) languageItem.findViewById(R.id.txt_switch_off);

		return content;
	}

	/**
	 * Flips the stored value instead of reading the CheckBox, then sets the box to match. For
	 * example, soundEnabled false becomes true, the box is checked and the on label is shown.
	 */
	final void toggleSound() {
		settings.soundEnabled = !settings.soundEnabled;
		updateSoundViews();
	}

	/**
	 * Exactly one of the two labels is visible; INVISIBLE keeps the hidden label's space in the
	 * layout.
	 */
	private void updateSoundViews() {
		boolean on = settings.soundEnabled;
		soundSwitch.setChecked(on);
		if (on) {
			soundOnLabel.setVisibility(View.VISIBLE);
			soundOffLabel.setVisibility(View.INVISIBLE);
		}
		else {
			soundOnLabel.setVisibility(View.INVISIBLE);
			soundOffLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onStart, so every view here reflects the settings the host provided.
		updateSoundViews();
		updateLanguageViews();
		restoreFriendSex();
		restoreTextSize();
		// The button is re-enabled on every resume, so a clear only greys it out until the next
		// resume; ignoreCleared is not reset here.
		enableClear();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The host fills settings before onResume copies the values into the views.
		getSettingsCallbacks().provideSettings(settings);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Saving on every stop keeps changes without an explicit save action.
		saveSettings();
	}

	/**
	 * MAN maps to the left button and WOMAN to the right; ALL and any other value keep the initial
	 * center id. A null gender throws NullPointerException at the switch.
	 */
	private int genderToButtonId(Gender gender) {
		int resId = R.id.btn_filter_center;
		switch (gender) {
			case MAN:
				resId = R.id.btn_filter_left;
				break;
			case WOMAN:
				resId = R.id.btn_filter_right;
				break;
		}
		return resId;
	}

	/**
	 * SMALL maps to the left button and BIG to the right; NORMAL and any other value keep the
	 * initial center id.
	 */
	private int textSizeToButtonId(TextSize ts) {
		int resId = R.id.btn_item_center;
		switch (ts) {
			case BIG:
				resId = R.id.btn_item_right;
				break;
			case SMALL:
				resId = R.id.btn_item_left;
				break;
		}
		return resId;
	}

	/**
	 * When no button is checked, the id is -1, which yields ALL, as does any unknown id.
	 */
	private Gender buttonToGender(RadioGroup radioGroup) {
		Gender gender;
		switch (radioGroup.getCheckedRadioButtonId()) {
			case R.id.btn_filter_left:
				gender = Gender.MAN;
				break;
			case R.id.btn_filter_right:
				gender = Gender.WOMAN;
				break;
			default:
				gender = Gender.ALL;
				break;
		}
		return gender;
	}

	/**
	 * An unchecked group or an unknown id yields NORMAL, which matches the SettingsData default.
	 */
	private TextSize buttonToTextSize(RadioGroup radioGroup) {
		TextSize size;
		switch (radioGroup.getCheckedRadioButtonId()) {
			case R.id.btn_item_left:
				size = TextSize.SMALL;
				break;
			case R.id.btn_item_right:
				size = TextSize.BIG;
				break;
			default:
				size = TextSize.NORMAL;
				break;
		}
		return size;
	}

	private void restoreFriendSex() {
		int id = genderToButtonId(settings.friendSex);
		friendSexGroup.check(id);
	}

	private void restoreTextSize() {
		int id = textSizeToButtonId(settings.textSize);
		textSizeGroup.check(id);
	}

	private void enableClear() {
		clearButton.setEnabled(true);
	}

	final void toggleLanguage() {
		// Works like toggleSound: the stored flag is the source of truth and the switch is set
		// from it.
		settings.languageEnabled = !settings.languageEnabled;
		updateLanguageViews();
	}

	/**
	 * Records the clear request in settings; it reaches the host only when onStop saves.
	 */
	final void disableClear() {
		settings.ignoreCleared = true;
		clearButton.setEnabled(false);
	}

	private void updateLanguageViews() {
		boolean on = settings.languageEnabled;
		languageSwitch.setChecked(on);
		if (on) {
			languageOnLabel.setVisibility(View.VISIBLE);
			languageOffLabel.setVisibility(View.INVISIBLE);
		}
		else {
			languageOnLabel.setVisibility(View.INVISIBLE);
			languageOffLabel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only the two radio groups are read here, because the toggles and ignoreCleared were already
	 * written into settings by the click handlers.
	 */
	private void saveSettings() {
		settings.friendSex = buttonToGender(friendSexGroup);
		settings.textSize = buttonToTextSize(textSizeGroup);
		getSettingsCallbacks().saveSettings(settings);
	}

	private SettingsCallbacks getSettingsCallbacks() {
		return (SettingsCallbacks) getActivity();
	}
}
