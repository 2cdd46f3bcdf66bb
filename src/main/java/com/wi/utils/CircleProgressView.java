/*
 * Draws a grey ring, a blue arc over it and the rounded percentage in the centre.
 * setProgressWithAnimation moves the stored percent in steps and invalidates on each step, so
 * onDraw paints whatever value is current.
 */
package com.wi.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle whose arc shows a percentage, with the rounded number in its middle.
 */
public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(10 * density);
        trackPaint.setColor(Color.rgb(0xCF, 0xD8, 0xDC));
        // Copying the track paint gives the arc the same stroke style and width; only the colour
        // then differs.
        arcPaint.set(trackPaint);
        arcPaint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * density);
        textPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
    }

    /**
     * Animates the arc from its current value to percent in the given milliseconds.
     */
    public void setProgressWithAnimation(float percent, int millis) {
        // The animation starts from the value currently shown, not from zero.
        ValueAnimator animator = ValueAnimator.ofFloat(this.percent, percent);
        animator.setDuration(millis);
        animator.addUpdateListener(animation -> {
            this.percent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // The arc starts at the top (-90 degrees) and sweeps clockwise; 60 percent gives 216
        // degrees.
        canvas.drawArc(bounds, -90, 360 * percent / 100, false, arcPaint);
        // Ascent is negative, so subtracting the average of ascent and descent centres the glyphs
        // vertically on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(Math.round(percent) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
