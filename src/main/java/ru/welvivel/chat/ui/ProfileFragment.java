/*
 * Edits the user's profile through a single ProfileData created in onCreate. onStart asks the host
 * activity, cast to ProfileCallbacks, to fill that object and copies its text fields into the
 * inputs. onResume then paints the color and checks the gender button. onStop reads the inputs
 * back into the same object and hands it to the host to save. Color changes arrive through
 * ColorPickListener calling pickColor, which writes profile.color directly. If the host activity
 * does not implement ProfileCallbacks, the casts throw ClassCastException.
 */
package ru.welvivel.chat.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import ru.welvivel.chat.R;
import ru.welvivel.chat.profile.Gender;
import ru.welvivel.chat.util.ColorPalette;
import ru.welvivel.chat.util.ResourceUtils;
import ru.welvivel.chat.ui.fragment.BaseFragment;

public class ProfileFragment extends BaseFragment {
	private EditText nickInput;
	View colorView;
	private TextView colorLabel;
	private RadioGroup filterGroup;
	private EditText nameInput;
	private EditText ageInput;
	private EditText cityInput;
	private EditText statusInput;

	private ProfileData profile;
	private View.OnClickListener colorListener;

	/**
	 * Maps MAN to the left button and WOMAN to the right button; ALL and any other value map to
	 * the center button. A null gender throws NullPointerException at the switch.
	 */
	private int genderToButtonId(Gender gender) {
		int resId;
		switch (gender) {
			case MAN:
				resId = R.id.btn_filter_left;
				break;
			case WOMAN:
				resId = R.id.btn_filter_right;
				break;
			case ALL:
			default:
				resId = R.id.btn_filter_center;
				break;
		}
		return resId;
	}

	/**
	 * Inverse of genderToButtonId. When no button is checked, getCheckedRadioButtonId returns -1,
	 * which falls to the default and yields ALL, as does any unknown id.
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
			case R.id.btn_filter_center:
			default:
				gender = Gender.ALL;
				break;
		}
		return gender;
	}

	private void loadProfile() {
		// The host fills the shared profile before any field is read, so the inputs show the
		// values it provided. Color and gender are applied later, in onResume.
		getProfileCallbacks().provideProfile(profile);
		nickInput.setText(profile.nickname);
		nameInput.setText(profile.name);
		// An age of 0 is shown as the text "0", not as an empty field.
		ageInput.setText(String.valueOf(profile.age));
		cityInput.setText(profile.city);
		statusInput.setText(profile.status);
	}

	private void saveProfile() {
		// Line breaks are stripped so the nickname stays on one line; for example "ab\ncd" becomes
		// "abcd".
		profile.nickname = nickInput.getText().toString().replaceAll("[\\n\\r]", "");
		profile.gender = buttonToGender(filterGroup);

		String ageText = ageInput.getText().toString();
		// Empty text stores 0, and "42" stores 42. The field is capped at two characters of number
		// input, and text that does not parse as an int makes Integer.valueOf throw
		// NumberFormatException.
		if (!ageText.isEmpty()) {
			profile.age = Integer.valueOf(ageText);
		}
		else {
			profile.age = 0;
		}

		profile.name = nameInput.getText().toString();
		profile.city = cityInput.getText().toString();
		profile.status = statusInput.getText().toString();

		// The host receives the same object it filled in loadProfile, now carrying the edited
		// values.
		getProfileCallbacks().saveProfile(profile);
	}

	/**
	 * The color serves both as the swatch background and as the nickname label's text color.
	 */
	private void applyProfileColor() {
		int bg = profile.color;
		colorView.setBackgroundColor(bg);
		colorLabel.setTextColor(bg);
	}

	/**
	 * Called from ColorPickListener. The new color lives only in profile until onStop passes it to
	 * the host.
	 */
	final void pickColor() {
		profile.color = ColorPalette.randomColor();
		colorView.setBackgroundColor(profile.color);
		colorLabel.setTextColor(profile.color);
	}

	private void restoreFilter() {
		int id = genderToButtonId(profile.gender);
		filterGroup.check(id);
	}

	private ProfileCallbacks getProfileCallbacks() {
		return (ProfileCallbacks) getActivity();
	}

	@Override
	protected String getFragmentTag() {
		return "profile_fragment";
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		// Created once per fragment instance so that load, display and save all share one object.
		profile = new ProfileData();
		// Must exist before onCreateView attaches it to the color swatch.
		colorListener = new ColorPickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
		View content = inflater.inflate(R.layout.ui_profile_fragment, parent, false);

		// Every row reuses the same child ids, such as txt_title and txt_edit, so each lookup is
		// scoped to its row view and not to content.
		View nickItem = content.findViewById(R.id.item_nick);
		TextView nickTitle = (TextView) nickItem.findViewById(R.id.txt_title);
		nickTitle.setText(ResourceUtils.getString(R.string.profile_nick_name));
		nickInput = (EditText) nickItem.findViewById(R.id.txt_edit);
		nickInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

		View colorItem = content.findViewById(R.id.item_color);
		colorView = colorItem.findViewById(R.id.img_color);
		colorView.setOnClickListener(colorListener);
		colorLabel = (TextView) colorItem.findViewById(R.id.txt_nick);

		View sexItem = content.findViewById(R.id.item_filter_user);
		filterGroup = (RadioGroup) sexItem.findViewById(R.id.filter);
		TextView sexTitle = (TextView) sexItem.findViewById(R.id.txt_title);
		sexTitle.setText(R.string.profile_sex_user);

		View nameItem = content.findViewById(R.id.item_name);
		TextView nameTitle = (TextView) nameItem.findViewById(R.id.txt_title);
		nameTitle.setText(ResourceUtils.getString(R.string.profile_name));
		nameInput = (EditText) nameItem.findViewById(R.id.txt_edit);

		View ageItem = content.findViewById(R.id.item_age);
		TextView ageTitle = (TextView) ageItem.findViewById(R.id.txt_title);
		ageTitle.setText(ResourceUtils.getString(R.string.profile_age));
		ageInput = (EditText) ageItem.findViewById(R.id.txt_edit);

		View cityItem = content.findViewById(R.id.item_city);
		TextView cityTitle = (TextView) cityItem.findViewById(R.id.txt_title);
		cityTitle.setText(ResourceUtils.getString(R.string.profile_city));
		cityInput = (EditText) cityItem.findViewById(R.id.txt_edit);

		View statusItem = content.findViewById(R.id.item_status);
		TextView statusTitle = (TextView) statusItem.findViewById(R.id.txt_title);
		statusTitle.setText(ResourceUtils.getString(R.string.profile_status));
		statusInput = (EditText) statusItem.findViewById(R.id.txt_edit);

		// Length caps are 12 for the name, 2 for age, 18 for city and 256 for status; the age
		// field also takes number input only.
		nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
		ageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
		ageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		cityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
		statusInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});

		return content;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onStart, so the profile provided in loadProfile is already in place
		// when color and gender are applied.
		applyProfileColor();
		restoreFilter();
	}

	@Override
	public void onStart() {
		super.onStart();
		loadProfile();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Saving on every stop keeps edits without an explicit save action.
		saveProfile();
	}
}
