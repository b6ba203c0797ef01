/*
 * Switches screens by scrolling its content sideways by one full width.
 */
package ru.welvivel.chat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Two screens side by side; snapToScreen shows the second one or the first.
 */
public class SwapControl extends FrameLayout {

	public SwapControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void snapToScreen(boolean second) {
		// Reads the current width, so before layout the scroll is 0 and nothing moves.
		scrollTo(second ? getWidth() : 0, 0);
	}
}
