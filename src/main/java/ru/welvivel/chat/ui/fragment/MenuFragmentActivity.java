/*
 * Slides the content view sideways to uncover a menu, animating the shift with a Scroller.
 * toggleMenu opens or closes depending on the current state. The inner controller reposts itself
 * on the content view each frame and scrolls it by the change in the scroller's position. onCreate
 * and findContentViewById must both run before toggleMenu.
 */
package ru.welvivel.chat.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class MenuFragmentActivity extends BaseFragmentActivity implements IMenuFragment {

  /** Длительность выдвижения меню*/
  private static int DURATION = 300;

  /*-------------------------------
  //  Ограничения перемещения контента
  // ------------------------------*/
  /** Правая граница перемещения фрагмента с контентом* */
  private int rightBound;

  /** коэфициент высисления of right bound* */
  private final double RIGTH_BOUND_COFF = 0.6;

  /** Статус текущего отображения контента* */
  private boolean isContentShow = true;

  /*-------------------------------
  //  Перемещения контента
  // ------------------------------*/
  /** Прямоугольник для определения попадания в границы фрагмента с
   * контентом + ограничение групп фрагмента.* */
  private Rect contentHitRect;

  /** Контроллер перемещения-прокрутки и закрытия меню фрагмента*/
  private ContentScrollController menuController;

  @Override
  protected void onCreate( Bundle pSavedInstanceState ) {
    super.onCreate( pSavedInstanceState );

    menuController = new ContentScrollController( new Scroller( getApplicationContext(),
        new DecelerateInterpolator(3) ) );

    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
    // 60% of the screen width: on a 1080-pixel-wide display the menu opens by 648 pixels.
    rightBound = ( int ) ( displayMetrics.widthPixels * RIGTH_BOUND_COFF );
    contentHitRect = new Rect();

  }

  @Override
  protected void findContentViewById( int pId ) {
    super.findContentViewById( pId );

    View.OnTouchListener touchListener = new View.OnTouchListener() {

      @Override
      public boolean onTouch( View pView, MotionEvent pEvent ) {

        // Refreshed on every touch because the content's scroll changes as the menu moves.
        pView.getHitRect( contentHitRect );
        MenuFragmentActivity.this.contentHitRect.offset( -pView.getScrollX(),
            -pView.getScrollY() );

        // Returning true consumes the event; a touch outside the rect is handled by the view
        // itself.
        return MenuFragmentActivity.this.contentHitRect.contains( ( int ) pEvent
            .getX(), ( int ) pEvent.getY() ) ? true : pView
            .onTouchEvent( pEvent );
      }
    };

    // Касания внутри видимой области контента поглощаются
    mContent.setOnTouchListener( touchListener );

  }

  public boolean toggleMenu() {

    // openMenu and closeMenu flip isContentShow, so the returned value is the new state: false
    // after opening, true after closing.
    if( isContentShow ) {
      menuController.openMenu( DURATION );
    } else {
      menuController.closeMenu( DURATION );
    }
    return isContentShow;

  }

  protected class ContentScrollController implements Runnable {

    private int mLastX = 0;
    private final Scroller mScroller;

    public ContentScrollController( Scroller pScroller ) {
      mScroller = pScroller;
    }

    public void run() {

      if( !this.mScroller.isFinished() ) {

        boolean more = this.mScroller.computeScrollOffset();
        int x = this.mScroller.getCurrX();
        // Content scrolls opposite to the scroller, so a scroller running from 0 to 648 scrolls it
        // by -648 in total, shifting it right.
        int diff = mLastX - x;

        if( diff != 0 ) {
          mContent.scrollBy( diff, 0 );
          mLastX = x;
        }

        if( more ) mContent.post( this );

      }

    }

    public void openMenu( int pDuration ) {

      isContentShow = false;
      int from = mContent.getScrollX();
      int to = from + rightBound;
      fling( from, to, pDuration );

    }

    public void closeMenu( int pDuration ) {

      isContentShow = true;
      int from = mContent.getScrollX();
      // The current scroll doubles as the distance, giving a total shift of -from: content at
      // scroll -648 returns to 0, and at 0 nothing moves.
      int to = from;
      fling( from, to, pDuration );

    }

    private void fling( int from, int to, int pDuration ) {

      // Stops a running animation where it stands so the new one starts from there.
      if( !mScroller.isFinished() ) mScroller.forceFinished( true );

      if( to != 0 ) {

        if( pDuration <= 0 ) {

          mContent.scrollBy( -to, 0 );

        } else {

          mScroller.startScroll( from, 0, to, 0, pDuration );
          // Seeding with the start makes the first frame's difference relative to it.
          mLastX = from;
          mContent.post( this );

        }
      }
    }
  }

}
