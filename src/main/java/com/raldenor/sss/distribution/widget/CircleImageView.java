/*
 * ImageView that clips its drawing to a circle centred in the view.
 */
package com.raldenor.sss.distribution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows its image cut to the largest circle centred in the view.
 */
public class CircleImageView extends AppCompatImageView {

    private Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so size changes are picked up. The radius is half the
        // shorter side, so a 200×120 view gets radius 60 at (100, 60).
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must come before super.onDraw, which paints the image. The background is drawn
        // before onDraw and is not clipped.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
