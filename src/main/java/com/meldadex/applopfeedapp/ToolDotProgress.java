/*
 * Draws three dots in a row and lights one at a time. The step runnable moves activeDot on and
 * re-posts itself every STEP_MS, and restart cancels any pending step and schedules a new one only
 * while the view is shown. Attaching and visibility changes call restart, and detaching cancels
 * the step. onMeasure and onDraw use the same row width, so the dots stay centred in the size they
 * ask for.
 */
package com.meldadex.applopfeedapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.meldadex.R;

/**
 * The "loading more" indicator of the feed list footers: a row of dots in which one dot after
 * another is lit while the view is shown.
 */
public class ToolDotProgress extends View {

    private static final int DOT_COUNT = 3;
    private static final long STEP_MS = 300;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private int activeDot;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Cycles the lit dot 0, 1, 2, 0 and redraws.
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            // Re-posts itself, so the cycle runs until removeCallbacks cancels it.
            postDelayed(this, STEP_MS);
        }
    };

    public ToolDotProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp radius in pixels; e.g. density 2 gives 8 px.
        dotRadius = 4 * context.getResources().getDisplayMetrics().density;
        dotPaint.setColor(ContextCompat.getColor(context, R.color.light_grey));
        activePaint.setColor(ContextCompat.getColor(context, R.color.login));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is ten radii wide: three dots and two gaps, each one diameter. With an 8 px
        // radius that is 80 px plus padding; the height is six radii, 48 px plus padding.
        int width = (int) (dotRadius * 2 * (DOT_COUNT * 2 - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (dotRadius * 6) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = dotRadius * 2 * (DOT_COUNT * 2 - 1);
        // Centre of the first dot: the row is centred in the view, then moved right by one radius;
        // each following dot is four radii further, one diameter plus one gap.
        float x = (getWidth() - rowWidth) / 2 + dotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            canvas.drawCircle(x, y, dotRadius, i == activeDot ? activePaint : dotPaint);
            x += dotRadius * 4;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step so nothing is posted to a view that has left the window.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        restart();
    }

    private void restart() {
        // Cancelling first means repeated calls never queue two steps, which would make the dots
        // advance twice as fast.
        removeCallbacks(step);
        // isShown is false when this view or any parent is hidden or the view is not attached, so
        // a hidden indicator does not keep posting.
        if (isShown()) {
            postDelayed(step, STEP_MS);
        }
    }
}
