/*
 * Base screen that ties every subclass into the shared activity stack and a view delegate.
 * onCreate forces portrait, creates the delegate, pushes the activity onto the stack and tints the
 * status bar on API 21 and later; onDestroy removes it from the stack again. Resume and pause go
 * to the analytics agent and the delegate, and each Viewer method forwards to the delegate. The
 * back key finishes this screen, or on the last remaining screen asks for a second press within
 * two seconds before exiting the process.
 */
package com.raldenor.sss.distribution.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.raldenor.sss.distribution.R;
import com.umeng.analytics.MobclickAgent;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerDestroyListener;
import com.zcliyiran.admin.mvprxjava.contract.OnViewerLifecycleListener;
import com.zcliyiran.admin.mvprxjava.viewer.Viewer;
import com.zcliyiran.admin.mvprxjava.viewer.ViewerDelegateDefault;

public class BaseActivity extends AppCompatActivity implements Viewer {

    /**
     * Created in onCreate; the Viewer methods and lifecycle callbacks all forward to it, so it
     * must exist before any of them runs.
     */
    protected ViewerDelegateDefault mViewerDelegate;

    /**
     * Time of the last exit prompt; starting at 0 means the first back press on the last screen
     * always prompts.
     */
    private long exitTime = 0;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mViewerDelegate = new ViewerDelegateDefault(this);
        //添加当前Activity的实例到堆栈中
        ActivityManage.getActivityManager();
        // Every subclass is pushed here and removed again in onDestroy.
        ActivityManage.pushActivity2Stack(this);

        // Any failure while colouring the status bar is printed and swallowed, so it never stops
        // creation.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.color_e5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 如果堆栈中只剩下一个Activity了，则按两次返回键退出程序。否则就清除该Activity
            if (ActivityManage.getActivityStack().size() == 1) {
                // Example: with exitTime at 10000, a press at 11500 (1500 ms later) finishes and
                // exits, while one at 12500 shows the prompt again and stores 12500.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    mViewerDelegate.toastNormalShort("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            } else {
                // Finishes this activity and removes it from the stack; the later remove in
                // onDestroy then finds nothing.
                ActivityManage.popActivityStack(this);
            }
            // Consumes the event in both branches, so the default back handling never finishes the
            // activity a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        mViewerDelegate.onViewerResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mViewerDelegate.onViewerPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Keeps the stack in step when an activity finishes through a path other than
        // popActivityStack.
        ActivityManage.getActivityStack().remove(this);
        mViewerDelegate.onViewerDestroy();
    }

    @Override public Viewer bind(OnViewerLifecycleListener viewerLifecycleListener) {
        return mViewerDelegate.bind(viewerLifecycleListener);
    }

    @Override public Viewer bind(OnViewerDestroyListener viewerDestroyListener) {
        return mViewerDelegate.bind(viewerDestroyListener);
    }

    @Nullable @Override public Context context() {
        return mViewerDelegate.context();
    }

    @Override public void showToast(String msg) {
        mViewerDelegate.showToast(msg);
    }

    @Override public void showToast(int msgRes) {
        mViewerDelegate.showToast(msgRes);
    }

    @Override public void showLoadingDialog(String message) {
        mViewerDelegate.showLoadingDialog(message);
    }

    @Override public void showLoadingDialog(int message) {
        mViewerDelegate.showLoadingDialog(message);
    }

    @Override public void cancelLoadingDialog() {
        mViewerDelegate.cancelLoadingDialog();
    }
}
