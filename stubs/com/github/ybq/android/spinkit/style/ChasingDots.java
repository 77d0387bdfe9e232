// Stand-in for SpinKit's ChasingDots, which no registry here serves: two dots that circle the
// centre, one growing while the other shrinks.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

public class ChasingDots extends SpinDrawable {

    public ChasingDots() {
        super(2000);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float grow = (float) Math.abs(Math.sin(Math.PI * fraction * 2));
        canvas.save();
        canvas.rotate(fraction * 360, cx, cy);
        canvas.drawCircle(cx, cy - radius / 2, radius / 2 * grow, paint);
        canvas.drawCircle(cx, cy + radius / 2, radius / 2 * (1 - grow), paint);
        canvas.restore();
    }
}
