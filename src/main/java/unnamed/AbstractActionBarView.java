/*
 * Base ViewGroup for action bar views that holds a themed context, a content height refreshed on
 * configuration change, and a fade animation for visibility. animateVisibility records the running
 * fade in mVisibilityAnim. The one shared VisibilityListener applies the target visibility through
 * superSetVisibility at the start or end, because the overridden setVisibility would cancel that
 * fade. The static helpers measure and place children for subclass layout code.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Resources shared by the various action bar implementations.
 */
public abstract class AbstractActionBarView extends ViewGroup {
    public final Context mContext;
    public ActionMenuView mMenuView;
    public androidx.appcompat.widget.a mMenuPresenter;
    public int mContentHeight;

    public boolean mEatingTouch;
    public boolean mEatingHover;
    public ViewInsetsState mVisibilityAnim;
    /**
     * Shared by every fade this view starts; each animateVisibility call overwrites
     * mFinalVisibility.
     */
    public final VisibilityListener mVisAnimListener = new VisibilityListener();

    public final class VisibilityListener implements ViewAnimatorListener {
        public boolean mCanceled = false;
        public int mFinalVisibility;

        @Override
        public final void onAnimationStart() {
            // Shows the view as soon as a fade begins, so a fade-in from alpha 0 can be seen.
            // Clearing mCanceled lets this run's end be applied.
            AbstractActionBarView.makeVisible(AbstractActionBarView.this);
            mCanceled = false;
        }

        @Override
        public final void onAnimationEnd() {
            // A cancelled run leaves both the visibility and mVisibilityAnim untouched, so a stale
            // end cannot override a newer state.
            if (mCanceled) return;
            AbstractActionBarView.this.mVisibilityAnim = null;
            setVisibilityFromAnimation(AbstractActionBarView.this, mFinalVisibility);
        }

        @Override
        public final void onAnimationCancel() {
            mCanceled = true;
        }
    }

    public AbstractActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 2130968606);
        TypedValue outValue = new TypedValue();
        // The wrapped theme is used only when the attribute resolves to a non-zero resource id;
        // otherwise mContext is the given context.
        if (context.getTheme().resolveAttribute(
                2130968580, outValue, true) && outValue.resourceId != 0) {
            mContext = new ContextThemeWrapper(context, outValue.resourceId);
        } else {
            mContext = context;
        }
    }

    public static void makeVisible(AbstractActionBarView abstractActionBarView) { abstractActionBarView.superSetVisibility(VISIBLE); }
    public static void setVisibilityFromAnimation(AbstractActionBarView abstractActionBarView, int i) { abstractActionBarView.superSetVisibility(i); }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TypedArray a = getContext().obtainStyledAttributes(null, Styleables.ActionBar, 2130968583, 0);
        // The content height is re-read from the ActionBar styleable on each configuration change,
        // defaulting to 0, and setContentHeight then requests a new layout.
        setContentHeight(a.getLayoutDimension(13, 0));
        a.recycle();
        androidx.appcompat.widget.a presenter = this.mMenuPresenter;
        if (presenter != null) {
            Configuration presenterConfig = presenter.t.getResources().getConfiguration();
            // Worked example: 411 by 731 dp with a smallest width of 411 passes every outer limit
            // and every inner limit, and since it is at least 360 wide it gets 3. Under 360 gives
            // 2, a width of 550 gives 4, and a smallest width above 600 gives 5.
            int screenWidthDp = presenterConfig.screenWidthDp;
            int screenHeightDp = presenterConfig.screenHeightDp;
            // Number of action items that fit the current screen size.
            presenter.H = presenterConfig.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                    && (screenWidthDp <= 960 || screenHeightDp <= 720)
                    && (screenWidthDp <= 720 || screenHeightDp <= 960)
                    ? screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640) ? screenWidthDp >= 360 ? 3 : 2 : 4 : 5;
            androidx.appcompat.view.menu.f menu = presenter.u;
            if (menu != null) {
                menu.p(true);
            }
        }
    }

    /**
     * Animates the visibility of the action bar.
     *
     * @param visibility The animated view's visibility
     * @param duration The duration of the animation, in milliseconds
     * @return An animation that will fade the view in or out
     */
    public final ViewInsetsState animateVisibility(int visibility, long duration) {
        ViewInsetsState anim = this.mVisibilityAnim;
        if (anim != null) {
            // Cancels any running fade first; its listener then marks the run cancelled so its end
            // does not apply the old target.
            anim.cancel();
        }
        if (visibility == 0) {
            if (getVisibility() != 0) {
                // A hidden view fading in starts from fully transparent rather than from whatever
                // alpha it last had.
                setAlpha(0f);
            }
            ViewInsetsState fadeIn = ViewCompat.animate(this);
            fadeIn.alpha(1.0f);
            fadeIn.setDuration(duration);
            VisibilityListener listener = this.mVisAnimListener;
            this.mVisibilityAnim = fadeIn;
            listener.mFinalVisibility = visibility;
            fadeIn.setListener(listener);
            return fadeIn;
        }
        ViewInsetsState fadeOut = ViewCompat.animate(this);
        fadeOut.alpha(0.0f);
        fadeOut.setDuration(duration);
        VisibilityListener listener = this.mVisAnimListener;
        this.mVisibilityAnim = fadeOut;
        listener.mFinalVisibility = visibility;
        fadeOut.setListener(listener);
        return fadeOut;
    }

    public static int measureView(View child, int availableWidth, int heightSpec) {
        // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST, so the child may take up to
        // availableWidth. The return is the width left over and is never negative: 300 available
        // with a 120-wide child leaves 180.
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE), heightSpec);
        return Math.max(0, availableWidth - child.getMeasuredWidth());
    }

    public static int positionView(int x, int y, int contentHeight, View view, boolean reverse) {
        int childWidth = view.getMeasuredWidth();
        int childHeight = view.getMeasuredHeight();
        // Centres the child vertically in contentHeight below y; a content height of 56 and a
        // child height of 24 give a top of y + 16.
        int childTop = (contentHeight - childHeight) / 2 + y;
        if (reverse) {
            view.layout(x - childWidth, childTop, x, childTop + childHeight);
        } else {
            view.layout(x, childTop, x + childWidth, childTop + childHeight);
        }
        // Returns a signed advance for the caller to add to x. Normal layout moves x forward,
        // while reverse layout places the child ending at x and moves x back.
        return reverse ? -childWidth : childWidth;
    }

    public void setContentHeight(int height) {
        mContentHeight = height;
        requestLayout();
    }

    public int getContentHeight() {
        return mContentHeight;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mEatingTouch = false;
        }

        // If super did not handle ACTION_DOWN, the rest of that gesture skips super until
        // ACTION_UP or ACTION_CANCEL resets the flag.
        if (!mEatingTouch) {
            boolean result = super.onTouchEvent(ev);
            if (action == MotionEvent.ACTION_DOWN && !result) {
                mEatingTouch = true;
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mEatingTouch = false;
        }

        // Always true, so touches on the bar are consumed rather than reaching views beneath it.
        return true;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            mEatingHover = false;
        }

        if (!mEatingHover) {
            boolean result = super.onHoverEvent(ev);
            if (action == MotionEvent.ACTION_HOVER_ENTER && !result) {
                mEatingHover = true;
            }
        }

        if (action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_CANCEL) {
            mEatingHover = false;
        }

        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change cancels a running fade; the animation callbacks use
        // superSetVisibility to skip this cancel.
        if (visibility != getVisibility()) {
            if (mVisibilityAnim != null) {
                mVisibilityAnim.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    public int getAnimatedVisibility() {
        // While a fade is recorded, this reports its target visibility rather than the current
        // one.
        return mVisibilityAnim != null ? mVisAnimListener.mFinalVisibility : getVisibility();
    }

    // Sets the visibility without cancelling the running animation.
    private void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
