/*
 * Shows a second-chance dialog when a runtime permission request needs a rationale, listing the
 * requested permissions and letting the user resume or give up the pending request through the
 * library's RequestExecutor.
 */
package com.raldenor.sss.distribution.permission;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.raldenor.sss.distribution.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Description : 动态权限获取失败回调-二次提示
 */
public final class RuntimeRationale implements Rationale<List<String>> {
    @SuppressLint("StringFormatInvalid")
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // Permission names are turned into readable text, joined one per line, and inserted into
        // the needPermission string as its format argument.
        String message = context.getString(R.string.needPermission,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it; the
        // user must pick a button, and each button either resumes or cancels the request.
        new AlertDialog.Builder(context).setCancelable(false).setMessage(message)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }

}
