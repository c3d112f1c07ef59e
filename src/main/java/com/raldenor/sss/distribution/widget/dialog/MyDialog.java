/*
 * Shows a two-button dialog styled with R.style.MyFullDialog, with a title and body text. The
 * constructor only stores the four strings. onCreate inflates the layout, binds the views, and
 * then copies the strings into them. Tapping either button first tells the optional
 * OnClickListener and then dismisses the dialog. setContentTextColor changes the body text's
 * colour once the views exist.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;

/**
 * 自定义对话框、可以设置标题和内容等
 *
 */


public class MyDialog extends BaseDialog {

    @BindView(R.id.tv_my_dialog_title)
    TextView title;
    @BindView(R.id.tv_my_dialog_content)
    TextView content;
    @BindView(R.id.btn_my_dialog_cancel)
    Button cancel;
    @BindView(R.id.btn_my_dialog_confirm)
    Button confirm;

    private String titleText;
    private String contentText;
    private String cancelText;
    private String confirmText;

    private OnClickListener listener;

    public MyDialog(@NonNull Context context,String titleText,String contentText,
                    String cancelText,String confirmText){
        super(context,R.style.MyFullDialog);

        this.titleText = titleText;
        this.contentText = contentText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;

    }

    /**
     * This form takes no content argument, so contentText stays null and initView passes that null
     * to the content view as it is.
     */
    public MyDialog(@NonNull Context context,String titleText,
                    String cancelText,String confirmText){
        super(context,R.style.MyFullDialog);

        this.titleText = titleText;

        this.cancelText = cancelText;
        this.confirmText = confirmText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_dialog);

        // bind must come after setContentView because it looks up the ids in the dialog's content.
        // initView must come after bind because the fields are null until then.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        title.setText(titleText);
        content.setText(contentText);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
    }

    @OnClick(R.id.btn_my_dialog_confirm)
    public void confirm(View view){
        // The listener is optional. With none set, a tap only dismisses the dialog. When one is
        // set, it runs before dismiss is called.
        if(listener != null){
            listener.confirm(view);
        }
        dismiss();
    }

    @OnClick(R.id.btn_my_dialog_cancel)
    public void cancel(View view){
        if(listener != null){
            listener.cancel(view);
        }
        dismiss();
    }


    /**
     * 用于设置内容的字体颜色
     * @param color
     */
    public void setContentTextColor(String color){
        // content is bound only in onCreate, so calling this earlier fails. Color.parseColor takes
        // a string such as "#FF0000" and throws IllegalArgumentException on text it cannot parse.
        content.setTextColor(Color.parseColor(color));
    }

    /**
     * 用于监听对话框的点击事件
     */
    public interface OnClickListener{
        //对话框点击确定任务处理
        void confirm(View view);
        //对话框点击取消任务处理
        void cancel(View view);
    }

    /**
     * This replaces any earlier listener. Passing null makes both buttons only dismiss the dialog.
     */
    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

}
