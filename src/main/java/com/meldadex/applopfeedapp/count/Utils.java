/*
 * Paints a numeric badge into one layer of a layered menu icon. setBadgeCount takes the
 * BadgeDrawable already in the ic_badge layer, or makes a new one, sets its count and puts it back
 * into that layer. The badge then draws a filled circle with the count centred in it, or draws
 * nothing when the count is not positive.
 */
package com.meldadex.applopfeedapp.count;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;

import com.meldadex.R;

/**
 * Draws a count badge on a menu icon built from the ic_notifications_layer layer list.
 */
public class Utils {

    /**
     * Puts count into the icon's ic_badge layer (a red circle at the top right); 0 hides it.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {
        BadgeDrawable badge;
        // Reusing the layer's badge keeps one badge per icon across repeated calls, so a later
        // call only changes its text.
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.setCount(count);
        // mutate gives this icon a state of its own, so swapping the layer does not reach other
        // drawables made from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    private static class BadgeDrawable extends Drawable {

        private final Paint badgePaint;
        private final Paint textPaint;
        private final Rect textRect = new Rect();
        private String count = "";
        private boolean willDraw;

        BadgeDrawable(Context context) {
            // 12 scaled pixels, so the text follows the user's font size setting.
            float textSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            badgePaint.setColor(ContextCompat.getColor(context, R.color.red));
            badgePaint.setStyle(Paint.Style.FILL);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ContextCompat.getColor(context, R.color.white_pure));
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setCount(int count) {
            // Counts above 99 show as "99+", e.g. 150 gives "99+" and 7 gives "7". Zero and
            // negative counts still set a string but turn drawing off.
            this.count = count > 99 ? "99+" : Integer.toString(count);
            willDraw = count > 0;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (!willDraw) {
                return;
            }
            Rect bounds = getBounds();
            float width = bounds.right - bounds.left;
            float height = bounds.bottom - bounds.top;
            // A quarter of the larger side: bounds of 48 by 48 give radius 12 and centre (48 - 12
            // - 1 + 5, 12 - 5) = (40, 7). The circle is then drawn with radius 17.5, reaching past
            // the top and right edges.
            float radius = ((Math.max(width, height) / 2)) / 2;
            float centerX = width - radius - 1 + 5;
            float centerY = radius - 5;
            canvas.drawCircle(centerX, centerY, radius + 5.5f, badgePaint);
            textPaint.getTextBounds(count, 0, count.length(), textRect);
            float textHeight = textRect.bottom - textRect.top;
            // Text is drawn from its baseline, so moving it down by half the measured text height
            // centres the glyphs on the circle's centre.
            float textY = centerY + (textHeight / 2f);
            canvas.drawText(count, centerX, textY, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }
}
