/*
 * Slides the activity's content view sideways to show or hide the menu. It drives a Scroller and
 * reposts itself on the content view each frame, applying the inverse of the scroller's movement.
 * It writes the activity's closed and menuWidth fields, which toggle and the touch listener share.
 */
package ru.welvivel.chat.ui.fragment;

import android.view.View;
import android.widget.Scroller;

import ru.welvivel.chat.R;

public class ScrollAnimator implements Runnable {

    private final Scroller scroller;
    private int lastX;

    final SlidingMenuActivity activity;

    public ScrollAnimator(SlidingMenuActivity activity, Scroller scroller) {
        this.activity = activity;
        this.lastX = 0;
        this.scroller = scroller;
    }

    private void animateScroll(int fromX, int dX, int duration) {
        // Stops any running animation so that only one animation moves the view. The content stays
        // where it stopped, and open and close read getScrollX as their new starting point.
        if (!scroller.isFinished())
            scroller.forceFinished(true);
        // A dX of zero means the view is already at the target, so nothing is posted. A duration
        // of zero or less jumps there at once.
        if (dX != 0)
            if (duration <= 0)
                activity.contentView.scrollBy(-dX, 0);
            else {
                scroller.startScroll(fromX, 0, dX, 0, duration);
                // run moves the content by the opposite of each scroller step. With fromX 0 and dX
                // 200, the scroller goes from 0 to 200 while the content's scrollX goes from 0 to
                // -200.
                this.lastX = fromX;
                activity.contentView.post(this);
            }
    }

    public void open(int duration) {
        activity.closed = false;
        int fromX = activity.contentView.getScrollX();
        View menuView = activity.findViewById(R.id.menu);
        // The menu must already be measured; its width decides how far the content shifts.
        activity.menuWidth = menuView.getMeasuredWidth();
        // Moves the content to scrollX equal to minus menuWidth. For example, starting at scrollX
        // -50 with a width of 200, dX is 150 and the content moves by -150 to reach -200.
        animateScroll(fromX, fromX + activity.menuWidth, duration);
    }

    public void close(int duration) {
        activity.closed = true;
        int dX = activity.contentView.getScrollX();
        // Moves the content by minus its scrollX, back to 0. From -200 the scroller runs from -200
        // to -400, and the content moves by +200.
        animateScroll(dX, dX, duration);
    }

    @Override
    public void run() {
        if (!scroller.isFinished()) {
            // Moves the scroller forward to the current time. It returns false once the animation
            // has ended, which stops the reposting below.
            boolean scrollPending = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int dx = lastX - x;
            if (dx != 0) {
                activity.contentView.scrollBy(dx, 0);
                lastX = x;
            }
            if (scrollPending)
                activity.contentView.post(this);
        }
    }
}
