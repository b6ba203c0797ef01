package ru.welvivel.chat.ui;

/**
 * The older form's shop screen: it shows nothing of its own.
 */
public class ShopActivity extends BaseActivity {
}
