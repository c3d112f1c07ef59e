/*
 * Turns an EditText into a six-cell numeric code box. Input is limited to six digits. onDraw
 * covers the real text with a white rounded box, grey dividers and a blue border, then draws one
 * black dot per entered digit. A TextWatcher redraws on every change and hands the full text to
 * InputCompleteListener once it reaches six characters.
 */
package com.raldenor.sss.distribution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PasswordFrame extends AppCompatEditText {

    private Paint paint;

    public PasswordFrame(Context context) {
        super(context);
        initView();
    }

    public PasswordFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PasswordFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at six characters, matching the six cells drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super.onDraw so the white fill hides the text the EditText drew.
        drawBackground(canvas);
        drawHidePassword(canvas);
    }

    /**
     * 绘制密码框
     */
    private void drawBackground(Canvas canvas) {
        // This fill relies on the style being FILL: a new Paint starts that way, and
        // drawHidePassword resets it at the end of every draw.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRoundRect(new RectF(3, 3, getWidth() - 3, getHeight() - 3), 5, 5, paint);
        drawDivider(canvas);
        paint.setColor(Color.parseColor("#588BEF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawRoundRect(new RectF(3, 3, getWidth() - 3, getHeight() - 3), 5, 5, paint);
    }

    /**
     * 绘制矩形中间的竖线
     */
    private void drawDivider(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        for (int i = 1; i < 6; i++) {
            // Integer division happens before the multiply. For example, width 605 puts the lines
            // at 100, 200, 300, 400 and 500.
            canvas.drawLine(getWidth() / 6 * i, 2, getWidth() / 6 * i, getHeight() - 2, paint);
        }
    }

    /**
     * 绘制黑圆点
     */
    private void drawHidePassword(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        int length = getText().length();
        for (int i = 0; i < length; i++) {
            // Dot i is centred in cell i; width 600 puts the dots at 50, 150, 250 and so on.
            canvas.drawCircle(getWidth() / 12 + getWidth() * i / 6, getHeight() / 2, 8, paint);
        }
    }

    /**
     * 清空文本
     */
    public void clearText() {
        // Goes through the TextWatcher, which redraws the empty box; length 0 means no completion
        // call.
        setText("");
    }

    /**
     * A field initialiser runs before the constructor body, so the watcher exists when initView
     * registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            invalidate();
            // Fires each time the text reaches exactly six characters, including after deleting
            // and re-entering the last digit.
            if (s.toString().length() == 6) {
                if (listener != null)
                    listener.inputComplete(s.toString());
            }
        }
    };

    private InputCompleteListener listener;

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.listener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete(String password);
    }
}
