package ru.welvivel.chat.ui;

/**
 * The older form's settings screen: it shows nothing of its own.
 */
public class SettingsActivity extends BaseActivity {
}
