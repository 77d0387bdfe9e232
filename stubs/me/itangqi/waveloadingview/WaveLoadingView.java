// Stand-in for WaveLoadingView, which no registry here serves: a small working view that fills its
// shape up to the progress value with a sine wave that the animation moves along.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Paints a background rectangle, then fills it from the bottom up to progressValue percent, topped
 * by a sine wave that the animator moves one full wavelength per cycle, and outlines it when the
 * border width is above zero; SQUARE centres the largest square that fits. The library's view also
 * offers circle and triangle shapes and reads its XML attributes, but this stub has only two
 * shapes and hands attrs to View alone.
 */
public class WaveLoadingView extends View {

    public enum ShapeType {SQUARE, RECTANGLE}

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private ShapeType shapeType = ShapeType.RECTANGLE;
    private int progressValue = 50;
    private int amplitudeRatio = 50;
    private float phase;
    private long pausedAt = -1;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF2196F3);
        bgPaint.setColor(0xFFE3F2FD);
        borderPaint.setStyle(Paint.Style.STROKE);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /** The filled share of the shape, 0 to 100. */
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    /** The wave's height in tenths of a percent of the shape's height. */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setWaveBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setAnimDuration(long duration) {
        animator.setDuration(duration);
    }

    public void startAnimation() {
        animator.start();
    }

    /** Stops the wave where it is; ValueAnimator.pause() would need API 19. */
    public void pauseAnimation() {
        if (animator.isStarted()) {
            pausedAt = animator.getCurrentPlayTime();
            animator.cancel();
        }
    }

    /** Goes on from where pauseAnimation stopped the wave, if it did. */
    public void resumeAnimation() {
        if (pausedAt >= 0) {
            animator.start();
            animator.setCurrentPlayTime(pausedAt);
            pausedAt = -1;
        }
    }

    public void cancelAnimation() {
        pausedAt = -1;
        animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        if (shapeType == ShapeType.SQUARE) {
            float side = Math.min(width, height);
            canvas.translate((width - side) / 2, (height - side) / 2);
            width = side;
            height = side;
        }
        canvas.drawRect(0, 0, width, height, bgPaint);
        float level = height * (100 - progressValue) / 100f;
        float amplitude = height * amplitudeRatio / 1000f;
        wave.reset();
        wave.moveTo(0, height);
        for (float x = 0; x <= width; x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / width + phase)));
        }
        wave.lineTo(width, height);
        wave.close();
        canvas.drawPath(wave, wavePaint);
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRect(0, 0, width, height, borderPaint);
        }
    }
}
