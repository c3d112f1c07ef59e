/*
 * Offers take-photo and from-album choices using the dialog_pic_select layout and the MyFullDialog
 * style. Each tap calls the matching method of the listener set by setOnClickListener and then
 * dismisses the dialog.
 */
package com.raldenor.sss.distribution.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldenor.sss.distribution.R;

/**
 * 底部的相片选项对话框
 */

public class PicSelectDialog extends BaseDialog {

    private OnClickListener listener;

    public PicSelectDialog(@NonNull Context context) {
        // The style is fixed here, so callers cannot choose a theme.
        super(context, R.style.MyFullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_select);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_take_photo)
    public void takePhoto(View view){
        // The listener is used without a null check, so it must be set before the dialog is shown.
        // The listener runs before dismiss.
        listener.takePhoto(view);
        dismiss();
    }

    @OnClick(R.id.tv_from_album)
    public void openAlbum(View view){
        listener.openAlbum(view);
        dismiss();
    }

    /**
     * 用于监听对话框的点击事件
     */
    public interface OnClickListener{
        //对话框点击拍照任务处理
        void takePhoto(View view);
        //对话框点击从相册选择任务处理
        void openAlbum(View view);
    }

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

}
