/*
 * Activity with a sliding menu behind its fragment container. toggle asks ScrollAnimator to slide
 * the container open or closed. The closed flag and menuWidth are shared with the animator, and
 * hitRect with SlidingTouchListener.
 */
package ru.welvivel.chat.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public abstract class SlidingMenuActivity extends BaseActivity implements Toggleable {
	
	protected ScrollAnimator animator;

	/**
	 * Reused on every touch event, so no rectangle is allocated per event.
	 */
	Rect hitRect;
	boolean closed = true;
	int menuWidth;

	/**
	 * A 300 ms slide, shared by all instances because the field is static.
	 */
	private static int duration = 300;

	////////////////////////////////////////////////////////////////////////////////////////////////
	// TOGGLE MENU
	////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean toggle() {
		if (closed) {
			animator.open(duration);
		} else {
			animator.close(duration);
		}
		// open and close set closed before this returns it, so true means the menu is now closing.
		return closed;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FRAGMENT HANDLING
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void setContainerId(int id) {
        super.setContainerId(id);
        // The listener reads hitRect, which is created in onCreate, so this must run after
        // onCreate.
        SlidingTouchListener touchListener = new SlidingTouchListener(this);
        contentView.setOnTouchListener(touchListener);
    }

	////////////////////////////////////////////////////////////////////////////////////////////////
	// LIFECYCLE
	////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // An interpolator factor of 3 makes the slide slow down sharply near its end.
        animator = new ScrollAnimator(this, new Scroller(getApplicationContext(), new DecelerateInterpolator(3)));
		this.hitRect = new Rect();
	}
}
