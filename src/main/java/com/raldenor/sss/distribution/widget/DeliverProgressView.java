/*
 * Draws a three-step horizontal progress track, with a label and a time under each step. onDraw
 * recomputes positions from the measured width and paints the full track in grey with
 * baseProgress. drawProgress then overlays the first one, two or three steps in blue, with a
 * bitmap marker per reached step, as chosen by PROGRESS_TYPE. The setProgress overloads and
 * setStatus only store values and call invalidate, so all painting happens in the next onDraw. The
 * middle label depends on status, and a time shows "..." when it is empty or not given.
 */
package com.raldenor.sss.distribution.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.raldenor.sss.distribution.R;

public class DeliverProgressView extends View {

    private Context context;
    /**
     * A single Paint serves every draw step. Each step sets its own colour first, because the
     * previous step's colour stays on it.
     */
    private Paint paint;

    /**
     * 0 shows only the grey track, and 1 to 3 mark that many steps in blue. Any other value also
     * leaves just the grey track.
     */
    private int PROGRESS_TYPE = 0;
    private String responseTime = "...";
    private String pickUpTime = "...";
    private String finishTime = "...";
    /**
     * When this is 7, the middle label reads 无货 instead of 已取件 in both the grey and the blue pass.
     */
    private int status;

    public DeliverProgressView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DeliverProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DeliverProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        paint.setStrokeWidth(5);
        setBackgroundColor(Color.WHITE);
        // Decoded once here and reused as the marker for every reached step.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_ok);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int left;
    private int top;
    private int textTop;
    private int timeTextTop;
    private int interval;
    private Bitmap bitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer math runs left to right. For width 1080, left is 1080/3=360, ×2=720, /5=144, and
        // interval is (1080−288)/2=396. That puts the steps at 144, 540 and 936, with the same
        // margin on both sides.
        left = getMeasuredWidth() / 3 * 2 / 5;
        interval = (getMeasuredWidth() - 2 * left) / 2;
        // The track's y, then label and time baselines 40dp and 60dp below it.
        top = dp2px(20);
        textTop = top + dp2px(40);
        timeTextTop = top + dp2px(60);
        // The grey base is drawn first so the blue overlay from drawProgress lands on top.
        baseProgress(canvas);
        drawProgress(canvas);
    }

    private void baseProgress(Canvas canvas) {
        paint.setColor(Color.parseColor("#CCCCCC"));
        // Circles have a radius of 8 px; lines use the 5 px stroke set in initView.
        canvas.drawCircle(left, top, 8, paint);// 绘制第一个圆
        canvas.drawLine(left, top, left + interval, top, paint);// 绘制第一条线
        canvas.drawCircle(left + interval, top, 8, paint);// 绘制第二个圆
        canvas.drawLine(left + interval, top, left + interval * 2, top, paint);// 绘制第二条线
        canvas.drawCircle(left + interval * 2, top, 8, paint);// 绘制第三个圆
        Rect rect = new Rect();
        paint.getTextBounds("响应", 0, "响应".length(), rect);
        // x is the step centre minus half the measured text width, so each label is centred under
        // its step; y is the text baseline.
        canvas.drawText("响应", left - rect.width() / 2, textTop, paint);
        if (status == 7){
            paint.getTextBounds("无货", 0, "无货".length(), rect);
            canvas.drawText("无货", left + interval - rect.width() / 2, textTop, paint);
        }else {
            paint.getTextBounds("已取件", 0, "已取件".length(), rect);
            canvas.drawText("已取件", left + interval - rect.width() / 2, textTop, paint);
        }
        paint.getTextBounds("配送完成", 0, "配送完成".length(), rect);
        canvas.drawText("配送完成", left + interval * 2 - rect.width() / 2, textTop, paint);
        paint.getTextBounds(responseTime, 0, responseTime.length(), rect);
        canvas.drawText(responseTime, left - rect.width() / 2, timeTextTop, paint);
        paint.getTextBounds(pickUpTime, 0, pickUpTime.length(), rect);
        canvas.drawText(pickUpTime, left + interval - rect.width() / 2, timeTextTop, paint);
        paint.getTextBounds(finishTime, 0, finishTime.length(), rect);
        canvas.drawText(finishTime, left + interval * 2 - rect.width() / 2, timeTextTop, paint);
    }

    private void drawProgress(Canvas canvas) {
        switch (PROGRESS_TYPE) {
            case 0:
                // Repaints the same grey layout, so type 0 looks identical to the base.
                baseProgress(canvas);
                break;
            case 1:
                drawOnePoint(canvas);
                break;
            case 2:
                drawTwoPoint(canvas);
                break;
            case 3:
                drawThreePoint(canvas);
                break;
        }
    }

    private void drawOnePoint(Canvas canvas) {
        paint.setColor(Color.parseColor("#588BEF"));
        // Both offsets use half the bitmap height, so the marker is centred on the step when the
        // image is square.
        int lt = left - bitmap.getHeight() / 2;
        int tp = top - bitmap.getHeight() / 2;
        canvas.drawBitmap(bitmap, lt, tp, paint);// 绘制第一个点
        Rect rect = new Rect();
        paint.getTextBounds("响应", 0, "响应".length(), rect);
        canvas.drawText("响应", left - rect.width() / 2, textTop, paint);
        paint.getTextBounds(responseTime, 0, responseTime.length(), rect);
        canvas.drawText(responseTime, left - rect.width() / 2, timeTextTop, paint);
    }

    private void drawTwoPoint(Canvas canvas) {
        paint.setColor(Color.parseColor("#588BEF"));
        int lt = left - bitmap.getHeight() / 2;
        int tp = top - bitmap.getHeight() / 2;
        // The line is drawn before the markers so the bitmaps cover its ends.
        canvas.drawLine(left, top, left + interval, top, paint);// 绘制第一条线
        canvas.drawBitmap(bitmap, lt, tp, paint);// 绘制第一个点
        canvas.drawBitmap(bitmap, lt + interval, tp, paint);// 绘制第二个点
        Rect rect = new Rect();
        paint.getTextBounds("响应", 0, "响应".length(), rect);
        canvas.drawText("响应", left - rect.width() / 2, textTop, paint);
        if (status == 7){
            paint.getTextBounds("无货", 0, "无货".length(), rect);
            canvas.drawText("无货", left + interval - rect.width() / 2, textTop, paint);
        }else {
            paint.getTextBounds("已取件", 0, "已取件".length(), rect);
            canvas.drawText("已取件", left + interval - rect.width() / 2, textTop, paint);
        }
        paint.getTextBounds(responseTime, 0, responseTime.length(), rect);
        canvas.drawText(responseTime, left - rect.width() / 2, timeTextTop, paint);
        paint.getTextBounds(pickUpTime, 0, pickUpTime.length(), rect);
        canvas.drawText(pickUpTime, left + interval - rect.width() / 2, timeTextTop, paint);
    }

    private void drawThreePoint(Canvas canvas) {
        paint.setColor(Color.parseColor("#588BEF"));
        int lt = left - bitmap.getHeight() / 2;
        int tp = top - bitmap.getHeight() / 2;
        canvas.drawLine(left, top, left + interval, top, paint);// 绘制第一条线
        canvas.drawBitmap(bitmap, lt, tp, paint);// 绘制第一个点
        canvas.drawLine(left + interval, top, left + 2 * interval, top, paint);// 绘制第二条线
        canvas.drawBitmap(bitmap, lt + interval, tp, paint);// 绘制第二个点
        canvas.drawBitmap(bitmap, lt + 2 * interval, tp, paint);// 绘制第三个点
        Rect rect = new Rect();
        paint.getTextBounds("响应", 0, "响应".length(), rect);
        canvas.drawText("响应", left - rect.width() / 2, textTop, paint);
        if (status == 7){
            paint.getTextBounds("无货", 0, "无货".length(), rect);
            canvas.drawText("无货", left + interval - rect.width() / 2, textTop, paint);
        }else {
            paint.getTextBounds("已取件", 0, "已取件".length(), rect);
            canvas.drawText("已取件", left + interval - rect.width() / 2, textTop, paint);
        }
        paint.getTextBounds("配送完成", 0, "配送完成".length(), rect);
        canvas.drawText("配送完成", left + interval * 2 - rect.width() / 2, textTop, paint);
        paint.getTextBounds(responseTime, 0, responseTime.length(), rect);
        canvas.drawText(responseTime, left - rect.width() / 2, timeTextTop, paint);
        paint.getTextBounds(pickUpTime, 0, pickUpTime.length(), rect);
        canvas.drawText(pickUpTime, left + interval - rect.width() / 2, timeTextTop, paint);
        paint.getTextBounds(finishTime, 0, finishTime.length(), rect);
        canvas.drawText(finishTime, left + interval * 2 - rect.width() / 2, timeTextTop, paint);
    }

    /**
     * @param type 设置进度条
     */
    public void setProgress(int type, String re) {
        // Times not passed in reset to "...", so a shorter overload clears times set by an earlier
        // call. An empty re also becomes "...", and a null re throws on equals.
        PROGRESS_TYPE = type;
        if (re.equals("")){
            responseTime = "...";
        }else {
            responseTime = re;
        }
        pickUpTime = "...";
        finishTime = "...";
        invalidate();
    }

    public void setProgress(int type, String re, String takeGoods) {
        PROGRESS_TYPE = type;
        if (re.equals("")){
            responseTime = "...";
        }else {
            responseTime = re;
        }
        if (takeGoods.equals("")){
            pickUpTime = "...";
        }else {
            pickUpTime = takeGoods;
        }
        finishTime = "...";
        invalidate();
    }

    /**
     * Each empty argument maps to "..." independently, so a step can show its label with a
     * placeholder time.
     */
    public void setProgress(int type, String re, String takeGoods, String completed) {
        PROGRESS_TYPE = type;
        if (re.equals("")){
            responseTime = "...";
        }else {
            responseTime = re;
        }
        if (takeGoods.equals("")){
            pickUpTime = "...";
        }else {
            pickUpTime = takeGoods;
        }
        if (completed.equals("")){
            finishTime = "...";
        }else {
            finishTime = completed;
        }
        invalidate();
    }

    /**
     * Clears all three times, leaving only the step markers to change.
     */
    public void setProgress(int type) {
        PROGRESS_TYPE = type;
        responseTime = "...";
        pickUpTime = "...";
        finishTime = "...";
        invalidate();
    }

    /**
     * @param dp 根据Dp值进行转化成px
     */
    private int dp2px(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 20dp at density 3
        // gives 60.5, which becomes 60.
        return (int) (dp * density + 0.5f);
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }
}
