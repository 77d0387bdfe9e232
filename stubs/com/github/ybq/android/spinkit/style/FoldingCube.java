// Stand-in for SpinKit's FoldingCube, which no registry here serves: a square of four tiles that
// unfold one after another, stay, and fold away again.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

public class FoldingCube extends SpinDrawable {

    public FoldingCube() {
        super(2400);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float tile = Math.min(bounds.width(), bounds.height()) * 0.35f;
        canvas.save();
        canvas.rotate(45, cx, cy);
        for (int i = 0; i < 4; i++) {
            // Tile i unfolds an eighth of a cycle after tile i - 1; all fold away in the last eighth.
            float t = fraction * 8 - i;
            float shown = Math.max(0, Math.min(1, Math.min(t, 8 - i - t)));
            canvas.drawRect(cx - tile, cy - tile * shown, cx, cy, paint);
            canvas.rotate(90, cx, cy);
        }
        canvas.restore();
    }
}
