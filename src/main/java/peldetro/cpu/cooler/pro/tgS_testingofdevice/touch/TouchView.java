/*
 * Keeps every touched point in a list that only grows, and redraws all of them as dots on each
 * frame. onTouchEvent appends points and invalidates the view; onDraw only reads the list.
 */
package peldetro.cpu.cooler.pro.tgS_testingofdevice.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a dot at every point that a finger has touched.
 */
public class TouchView extends View {

    /**
     * Never cleared, so the dots stay for the life of the view.
     */
    private final List<PointF> dots = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE91E63);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each pointer of a multi-touch event adds its own dot; the historical points batched into
        // a move event are not read.
        for (int i = 0; i < event.getPointerCount(); i++) {
            dots.add(new PointF(event.getX(i), event.getY(i)));
        }
        invalidate();
        // Returning true claims the gesture, so the move and up events keep arriving at this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 12 dp to pixels, for example 24 px at a density of 2.0.
        float radius = 12 * getResources().getDisplayMetrics().density;
        for (PointF dot : dots) {
            canvas.drawCircle(dot.x, dot.y, radius, paint);
        }
    }
}
