/*
 * Keeps a process-wide stack of open activities in a static field, shared by all callers.
 * Activities are pushed as they are created, the top element is treated as the current one, and
 * finishing removes them one at a time or all from the top down. The stack is created only on the
 * first push, so the read and remove methods expect at least one push to have happened first.
 */
package com.raldenor.sss.distribution.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityManage {

    private static Stack<Activity> activityStack;

    private static ActivityManage instance;

    private ActivityManage() {}

    /**
     * Lazily creates the instance, which carries no state of its own; every method works on the
     * static stack.
     */
    public static ActivityManage getActivityManager() {
        if (instance == null) {
            instance = new ActivityManage();
        }
        return instance;
    }

    /**
     * 结束指定的Activity
     */
    public static void popActivityStack(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Stack.remove drops the first matching entry and does nothing if the activity is
            // already gone.
            activityStack.remove(activity);
        }
    }

    /**
     * 添加Activity到堆栈
     */
    static void pushActivity2Stack(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    static Activity getCurrentActivity() {
        Activity activity = null;
        // Throws if nothing was ever pushed, because the stack is still null then; an empty stack
        // gives null.
        if (!activityStack.isEmpty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 结束所有Activity
     */
    public void popAllActivityFromStack() {
        // Ends when getCurrentActivity returns null, that is, once the stack is empty.
        while (true) {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                break;
            }
            popActivityStack(activity);
        }
    }

    /**
     * @description 获取Activity堆栈
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * @description 查找当前Activity的前一个Activity
     */
    public static Activity previousActivity() {
        // With three activities on the stack this returns index 1, the one just below the top;
        // with one or none it returns null.
        return activityStack.size() > 1 ? activityStack.get(activityStack.size() - 2) : null;
    }

    /**
     * @description 设置当前的activityStack
     */
    public static void setActivityStack(Stack<Activity> activityStack) {
        ActivityManage.activityStack = activityStack;
    }
}
