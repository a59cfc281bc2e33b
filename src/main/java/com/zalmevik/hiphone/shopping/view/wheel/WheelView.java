/*
 * Keeps the wheel as plain child rows: every change of the current item, the adapter or the
 * visible count rebuilds all rows around currentItem, so the wheel moves by whole rows and never
 * by a pixel offset. A drag and an animated setCurrentItem both go through moveTo one item at a
 * time, firing one change event per step. Both are wrapped by startScrolling and finishScrolling,
 * whose scrolling flag lets each listener hear one start and one finish. dispatchDraw paints the
 * foreground and the shadows over the rows.
 */
package com.zalmevik.hiphone.shopping.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.zalmevik.hiphone.shopping.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: it shows a few rows of its adapter with the current item in the middle.
 * Dragging moves the current item one row per row height passed; tapping a row reports its item to
 * the clicking listeners. Changes of the current item go to the changing listeners, and the start
 * and end of a drag or an animated move to the scrolling listeners.
 */
public class WheelView extends LinearLayout {

    /**
     * Row height in dp; the constructor turns it into pixels once, and rows, drag steps, taps and
     * drawing all use that one height.
     */
    private static final int ROW_HEIGHT_DP = 40;
    /**
     * Delay before each one-row step of an animated move, so moving three rows takes about 180 ms.
     */
    private static final int STEP_DELAY_MS = 60;

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    /**
     * Index into the adapter's items; only moveTo changes it, and rebuildRows centres the rows on
     * it.
     */
    private int currentItem = 0;
    private final int rowHeight;
    /**
     * Pixels the finger must travel from the down point before a release stops counting as a tap.
     */
    private final int touchSlop;

    private Drawable foreground;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    /**
     * downY is where the touch began and is used for the tap test; lastY is the point the drag has
     * been counted up to, and it moves by whole rows.
     */
    private float downY;
    private float lastY;
    private boolean moved;
    /**
     * True between a start and a finish, so a scroll of many steps reports one start and one
     * finish.
     */
    private boolean scrolling;
    /**
     * The pending step of an animated move, or null; it is kept so that a later setCurrentItem can
     * cancel it.
     */
    private Runnable stepRunnable;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        // Rounds dp to pixels: at density 1.5 this is 40 × 1.5 + 0.5 = 60.5, truncated to 60; at
        // 2.75 it is 110.5, truncated to 110.
        rowHeight = (int) (ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sets default shadows so that dispatchDraw never finds them null.
        setShadowColor(0xFF111111, 0x00AAAAAA, 0x00AAAAAA);
    }

    public void setVisibleItems(int count) {
        // Counts below 1 become 1, so there is always a row to centre on.
        visibleItems = Math.max(1, count);
        rebuildRows();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        foreground = getContext().getResources().getDrawable(resource);
        invalidate();
    }

    /** Colours of the shadows over the top and bottom rows, from the edge inward. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[] {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        rebuildRows();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item; with animated, the wheel moves there one row at a time. An
     * index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // A pending animated move is stopped and its scroll finished first, even when the new
        // index turns out to be the current one.
        if (stepRunnable != null) {
            removeCallbacks(stepRunnable);
            stepRunnable = null;
            finishScrolling();
        }
        if (index == currentItem) {
            return;
        }
        if (!animated) {
            moveTo(index);
            return;
        }
        // Example: from item 2 to item 5 the runnable moves to 3, 4 and 5 in 60 ms steps, firing
        // three change events, then clears itself and finishes scrolling.
        startScrolling();
        final int target = index;
        stepRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run moves one row towards target; because moveTo updates currentItem, the
                // check that follows sees the new position.
                moveTo(currentItem + (target > currentItem ? 1 : -1));
                if (currentItem == target) {
                    stepRunnable = null;
                    finishScrolling();
                } else {
                    postDelayed(this, STEP_DELAY_MS);
                }
            }
        };
        postDelayed(stepRunnable, STEP_DELAY_MS);
    }

    private void moveTo(int index) {
        int old = currentItem;
        currentItem = index;
        rebuildRows();
        // Listeners are called on a copy of the list, so a listener may add or remove listeners
        // during its callback without breaking this loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        // Only the first start after a finish is reported.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /** The rows show the items from currentItem - visibleItems / 2 on; rows with no item stay empty. */
    private void rebuildRows() {
        // All rows are dropped and asked anew from the adapter with no cached view, so each call
        // inflates up to visibleItems new rows.
        removeAllViews();
        // Example: with 5 rows and currentItem 0, first is -2, so the top two rows are empty views
        // and item 0 sits in the middle row.
        int first = currentItem - visibleItems / 2;
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            View row = null;
            if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                row = viewAdapter.getItem(index, null, this);
            }
            if (row == null) {
                // An empty view keeps the slot's height, so the current item stays in the middle
                // row at both ends of the list.
                row = new View(getContext());
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the whole gesture to the parent while the wheel is disabled or
        // has nothing to show.
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                moved = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking over the vertical drag once the finger
                    // is down on the wheel.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                // moving the finger up brings the following items into the middle
                while (Math.abs(lastY - y) >= rowHeight) {
                    // Example with 40 px rows: lastY 100 and y 15 give two steps of +1 and leave
                    // lastY at 20; the remaining 5 px count towards a later step.
                    int step = lastY > y ? 1 : -1;
                    lastY -= step * rowHeight;
                    int next = currentItem + step;
                    // At either end the step is used up without moving, so dragging past the end
                    // builds up no distance that must be undone later.
                    if (next >= 0 && next < viewAdapter.getItemsCount()) {
                        startScrolling();
                        moveTo(next);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag that moved items ends its scroll here and never counts as a click.
                if (scrolling) {
                    finishScrolling();
                } else if (!moved) {
                    // The touched row comes from the y position: with 40 px rows, y 95 is row 2;
                    // with 5 rows and currentItem 7 that is item 7 - 2 + 2 = 7.
                    int row = (int) (event.getY() / rowHeight);
                    int index = currentItem - visibleItems / 2 + row;
                    // Taps on empty rows, or below the last row, report nothing.
                    if (row < visibleItems && index >= 0 && index < viewAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Ends a drag when the gesture is taken away; the next ACTION_DOWN resets the
                // touch points.
                finishScrolling();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        // Top of the middle row: with 5 rows of 40 px it is 2 × 40 = 80, so the foreground covers
        // 80 to 120 px.
        int center = (visibleItems / 2) * rowHeight;
        if (foreground != null) {
            foreground.setBounds(0, center, width, center + rowHeight);
            foreground.draw(canvas);
        }
        // Each shadow is as tall as the rows above the middle one; with a single visible row that
        // height is 0 and no shadow is drawn.
        int shadowHeight = center;
        if (shadowHeight > 0) {
            topShadow.setBounds(0, 0, width, shadowHeight);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - shadowHeight, width, getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
