/*
 * Draws a 3x3 grid of dots and records the dots a drag passes near, in order and each at most
 * once. When the finger lifts, it reports them to a listener as a string of digits. onTouchEvent
 * updates the joined list and finger position, and onDraw paints from that same state, so each
 * touch event ends with invalidate to repaint.
 */
package com.cynevex.password.passwordunlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

// The 3x3 grid of dots that Game's player draws on: dots 0 to 8 row by row from the top left,
// joined by dragging from dot to dot; when the finger lifts, the joined dots are handed on in order.
public class PatternView extends View {
    public interface OnPatternListener {
        void onPattern(String pattern);
    }

    /**
     * Dot numbers in the order joined. The list is kept after the finger lifts, so the path stays
     * drawn until clear() or the next touch down.
     */
    private final ArrayList<Integer> joined = new ArrayList<>();
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG), line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float finger_x, finger_y;
    private boolean drawing;
    private OnPatternListener listener;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(getResources().getColor(R.color.colorAccent));
        line.setStrokeWidth(12);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clear() {
        joined.clear();
        invalidate();
    }

    private float x(int dot_number) {
        // This is the centre of a dot's column: dot 5 is in column 2, so on a 300-pixel-wide view
        // x is 2.5 * 300 / 3 = 250.
        return (dot_number % 3 + 0.5f) * getWidth() / 3;
    }

    private float y(int dot_number) {
        return (dot_number / 3 + 0.5f) * getHeight() / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < joined.size(); i++) {
            canvas.drawLine(x(joined.get(i - 1)), y(joined.get(i - 1)), x(joined.get(i)), y(joined.get(i)), line);
        }
        if (drawing && !joined.isEmpty()) {
            int last = joined.get(joined.size() - 1);
            canvas.drawLine(x(last), y(last), finger_x, finger_y, line);
        }
        // The radius is one eighteenth of the smaller side, about 16.7 pixels on a 300-pixel
        // square. Circles are drawn after the lines so they cover the line ends.
        float radius = Math.min(getWidth(), getHeight()) / 18f;
        for (int i = 0; i < 9; i++) {
            dot.setColor(joined.contains(i) ? line.getColor() : Color.WHITE);
            canvas.drawCircle(x(i), y(i), radius, dot);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finger_x = event.getX();
        finger_y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                joined.clear();
                // There is no break here: a touch down also runs the move case, so the dot under
                // the first touch joins at once.
                drawing = true;
            case MotionEvent.ACTION_MOVE:
                // a dot joins when the finger comes near its centre
                for (int i = 0; i < 9; i++) {
                    // The half-width of the box around each centre is a ninth of the view, less
                    // than half a cell (a sixth), so one finger position can join at most one dot.
                    if (!joined.contains(i) && Math.abs(finger_x - x(i)) < getWidth() / 9f
                            && Math.abs(finger_y - y(i)) < getHeight() / 9f) {
                        joined.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                StringBuilder pattern = new StringBuilder();
                for (int i : joined) {
                    pattern.append(i);
                }
                // An empty drag reports nothing, so the listener always gets between one and nine
                // digits.
                if (listener != null && pattern.length() > 0) {
                    listener.onPattern(pattern.toString());
                }
                break;
        }
        invalidate();
        return true;
    }
}
