/*
 * Dialog in the MyFullDialog style that shows a phone number and offers two choices, cancel or
 * called. The number given to the constructor is written into the TextView in onCreate, after the
 * layout is set and its views are bound. Either button first tells the optional OnClickListener
 * which choice was made and then dismisses the dialog. Through BaseDialog, that dismissal ends the
 * delegate's lifecycle.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;

public class CallDialog extends BaseDialog {
    @BindView(R.id.tv_tell_num)
    TextView tellNum;
    private Context context;
    private OnClickListener listener;
    private String tellNumber;


    public CallDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
        this.context = context;

    }

    public CallDialog(@NonNull Context context, String tellNum, int whichMonth) {
        super(context, R.style.MyFullDialog);
        this.context = context;
        this.tellNumber = tellNum;

    }

    protected CallDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call);
        // Binding has to follow setContentView, because views are looked up in the content just
        // set; tellNum stays null until this point.
        ButterKnife.bind(this);
        tellNum.setText(tellNumber);
    }

    @OnClick(R.id.tv_call_cancel)
    public void cancel(View view) {
        if (listener != null) {
            listener.cancel();
        }
        // The listener is notified before dismiss, so it runs while the dialog is still showing.
        dismiss();
    }

    @OnClick(R.id.tv_called)
    public void called(View view) {
        if (listener != null) {
            listener.called();
        }
        dismiss();
    }

    /**
     * Writes straight to the view, so it works only after onCreate has bound tellNum; unlike the
     * constructor value, it is not kept in tellNumber.
     */
    public void setTellNum(String tellNum) {
        this.tellNum.setText(tellNum);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void cancel();

        void called();
    }
}
