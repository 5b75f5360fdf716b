/*
 * Small stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written from
 * this app's calls only. It is not the library's code.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh / pull-to-load-more container.
 *
 * <p>The scrolling child is the one with id {@code swipe_target} (looked up by name in the app's
 * resources). A child placed before it in the layout is used as the header and is revealed when
 * pulling down; a child placed after it is the footer, revealed when pulling up. Without an id
 * match, the middle of three children (or else the first child) is the target.
 *
 * <p>Pulling down while the target cannot scroll up further, past a threshold, and releasing
 * starts a refresh: the layout enters the refreshing state and calls {@link OnRefreshListener}.
 * Pulling up while the target cannot scroll down further does the same for
 * {@link OnLoadMoreListener}. {@link #setRefreshing(boolean) setRefreshing(true)} and
 * {@link #setLoadingMore(boolean) setLoadingMore(true)} also start a refresh / load and call the
 * listener; {@code false} ends it and puts the content back.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /** Finger travel is halved when moving the content. */
    private static final float DRAG_RATE = 0.5f;
    /** Pull distance (dp) that triggers, used when there is no header / footer to measure. */
    private static final int DEFAULT_THRESHOLD_DP = 64;

    private final int touchSlop;
    private final int defaultThreshold;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnTouchListener touchListener;

    private boolean refreshing;
    private boolean loadingMore;

    private int targetId = -1;
    private View target;
    private View header;
    private View footer;
    /** Child count when target, header and footer were last looked up. */
    private int childCountFound = -1;

    private float downY;
    /** 0 = no drag, 1 = pulling down (refresh), -1 = pulling up (load more). */
    private int dragMode;
    /** Current vertical offset of header, target and footer; positive shows the header. */
    private int offset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultThreshold = (int) (DEFAULT_THRESHOLD_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * true: enters the refreshing state (header shown) and calls the refresh listener, unless a
     * refresh is already running. false: ends it and moves the content back.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (this.refreshing) {
                return;
            }
            this.refreshing = true;
            this.loadingMore = false;
            applyOffset(restingOffset());
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            this.refreshing = false;
            applyOffset(restingOffset());
        }
    }

    /**
     * true: enters the loading state (footer shown) and calls the load-more listener, unless a
     * load is already running. false: ends it and moves the content back.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (this.loadingMore) {
                return;
            }
            this.loadingMore = true;
            this.refreshing = false;
            applyOffset(restingOffset());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            this.loadingMore = false;
            applyOffset(restingOffset());
        }
    }

    /**
     * The listener is kept here and given every touch event that reaches this layout, before the
     * children see it (the app's screens watch the raw down/up positions this way). Returning true
     * from it consumes the event.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null && isEnabled() && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        findChildren();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                break;
            default:
                break;
        }
        return dragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        findChildren();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    startDragIfPulled(ev.getY());
                }
                if (dragMode != 0) {
                    int moved = (int) ((ev.getY() - downY) * DRAG_RATE);
                    applyOffset(dragMode > 0 ? Math.max(0, moved) : Math.min(0, moved));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragMode > 0 && offset >= threshold(header)) {
                    dragMode = 0;
                    setRefreshing(true);
                } else if (dragMode < 0 && -offset >= threshold(footer)) {
                    dragMode = 0;
                    setLoadingMore(true);
                } else {
                    dragMode = 0;
                    applyOffset(restingOffset());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                applyOffset(restingOffset());
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findChildren();
        // The header sits just above the content area and the footer just below it; both are
        // hidden until the content is pulled.
        int contentTop = getPaddingTop();
        int contentBottom = (bottom - top) - getPaddingBottom();
        if (header != null) {
            header.layout(header.getLeft(), contentTop - header.getMeasuredHeight(),
                    header.getLeft() + header.getMeasuredWidth(), contentTop);
        }
        if (footer != null) {
            footer.layout(footer.getLeft(), contentBottom,
                    footer.getLeft() + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
        applyOffset(offset);
    }

    private void startDragIfPulled(float y) {
        float dy = y - downY;
        if (target == null || refreshing || loadingMore) {
            return;
        }
        if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) {
            dragMode = 1;
            downY += touchSlop;
        } else if (dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1)) {
            dragMode = -1;
            downY -= touchSlop;
        }
    }

    /** Offset the content rests at: header height while refreshing, minus footer height while loading. */
    private int restingOffset() {
        if (refreshing) {
            return header != null ? header.getHeight() : 0;
        }
        if (loadingMore) {
            return footer != null ? -footer.getHeight() : 0;
        }
        return 0;
    }

    private int threshold(View edgeView) {
        return edgeView != null && edgeView.getHeight() > 0 ? edgeView.getHeight() : defaultThreshold;
    }

    private void applyOffset(int newOffset) {
        offset = newOffset;
        if (header != null) {
            header.setTranslationY(newOffset);
        }
        if (target != null) {
            target.setTranslationY(newOffset);
        }
        if (footer != null) {
            footer.setTranslationY(newOffset);
        }
    }

    /** Finds target, header and footer among the direct children. */
    private void findChildren() {
        int count = getChildCount();
        if (count == childCountFound && (target == null || target.getParent() == this)) {
            return;
        }
        childCountFound = count;
        if (count == 0) {
            target = null;
            header = null;
            footer = null;
            return;
        }
        if (targetId == -1) {
            targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        }
        int index = -1;
        if (targetId != 0) {
            for (int i = 0; i < count; i++) {
                if (getChildAt(i).getId() == targetId) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            index = count == 3 ? 1 : 0;
        }
        target = getChildAt(index);
        header = index > 0 ? getChildAt(index - 1) : null;
        footer = index + 1 < count ? getChildAt(index + 1) : null;
    }
}
