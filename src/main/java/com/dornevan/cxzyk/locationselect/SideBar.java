/*
 * Draws the letter index as one column, with each letter in an equal-height cell of the padded
 * area, and maps touch positions to cells. On down or move, a change of cell updates choose, calls
 * the listener, shows the letter in the overlay and redraws so that letter is painted bold in the
 * selected color. Up or cancel resets choose to -1, hides the overlay and redraws. Every touch
 * event is reported as handled.
 */
package com.dornevan.cxzyk.locationselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏: draws A–Z and "#" in one column. Touching or sliding over it reports the letter
 * under the finger and shows it in the overlay TextView set by {@link #setTextView(TextView)},
 * which is hidden again when the finger lifts.
 */
public class SideBar extends View {

    /** Told the letter under the finger whenever it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#3399FF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12sp converted to pixels, fixed at construction. onDraw uses it as the upper bound of the
     * text size.
     */
    private final float maxTextSize;

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /** Index of the touched letter, -1 when not touching. */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** The overlay that shows the touched letter (hidden when not touching). */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        int height = getHeight() - top - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // The content height is split evenly over the 27 letters. For example, a 540 px content
        // height gives 20 px cells, and the text is 80% of a cell (16 px) unless 12sp is smaller.
        float cell = height / (float) LETTERS.length;
        paint.setTextSize(Math.min(maxTextSize, cell * 0.8f));
        // Horizontal center of the padded content area. With Align.CENTER each letter is centered
        // on this x.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // ascent is negative and descent is positive, so subtracting their mean from the cell
        // center puts the glyphs' vertical midpoint on that center.
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == choose;
            paint.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // 文字在每格内垂直居中
            float baseline = top + cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = letterIndexAt(event.getY());
                // Only a change of cell fires the listener and the redraw, so sliding within one
                // letter's cell reports that letter once.
                if (index != choose) {
                    choose = index;
                    // letterIndexAt clamps its result, so index is a valid LETTERS index even when
                    // the finger drifts above or below the bar.
                    String letter = LETTERS[index];
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letter);
                    }
                    if (textView != null) {
                        textView.setText(letter);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // -1 matches no letter in onDraw, so every letter returns to the normal color.
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            // Other actions are also reported as handled.
            default:
                return true;
        }
    }

    /** Letter index under y, clamped to the first / last letter. */
    private int letterIndexAt(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A zero-height or not yet laid-out bar maps every touch to the first letter.
        if (height <= 0) {
            return 0;
        }
        // Maps y within the padded area to a cell. With top padding 10, height 540 and y 100,
        // (100-10)/540*27 = 4.5, which truncates to 4 ("E"). Touches above the top give negative
        // values that clamp to 0.
        int index = (int) ((y - getPaddingTop()) / height * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }
}
