// Stand-in for the colour picker com.flask.colorpicker, which no registry serves: a square view
// showing a wheel of colour dots ("flower"), hue going round and saturation going outwards in
// `density` rings. A touch selects the nearest dot and tells the listener.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /**
     * Only FLOWER is listed here, while the library's WHEEL_TYPE also has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> dots = new ArrayList<>(); // x, y, radius, colour
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float[] selectedDot;
    private OnColorSelectedListener listener;

    /**
     * Only a Context constructor is given, so unlike the library's view this one can't be inflated
     * from layout XML or take its wheel settings from attributes.
     */
    public ColorPickerView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.BLACK);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (300 * getResources().getDisplayMetrics().density);
        int size = resolveSize(preferred, widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
        selectedDot = null;
        float centre = Math.min(w, h) / 2f;
        float step = centre / density;
        float[] hsv = {0f, 0f, 1f};
        for (int ring = 0; ring < density; ring++) {
            float distance = ring * step;
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = ring / (float) (density - 1);
                dots.add(new float[]{centre + (float) (distance * Math.cos(angle)),
                        centre - (float) (distance * Math.sin(angle)), step * 0.45f, Color.HSVToColor(hsv)});
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] dot : dots) {
            paint.setColor((int) dot[3]);
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
        if (selectedDot != null) {
            canvas.drawCircle(selectedDot[0], selectedDot[1], selectedDot[2], ringPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float[] nearest = null;
            float best = Float.MAX_VALUE;
            for (float[] dot : dots) {
                float dx = dot[0] - event.getX();
                float dy = dot[1] - event.getY();
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = dot;
                }
            }
            if (nearest != null && nearest != selectedDot) {
                selectedDot = nearest;
                selectedColor = (int) nearest[3];
                invalidate();
                if (listener != null) {
                    listener.onColorSelected(selectedColor);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
