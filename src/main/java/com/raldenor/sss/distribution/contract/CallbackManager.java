/*
 * Keeps one shared instance that stores the latest refresh callback and click-status callback and
 * forwards calls to them; each setter replaces the earlier listener, so only the last one
 * registered is called.
 */
package com.raldenor.sss.distribution.contract;

public class CallbackManager {
    private static final CallbackManager manager = new CallbackManager();
    private Callback callBack;
    private Callback.ClickStatusCallback clickStatusCallback;

    public static CallbackManager getInstance(){
        return manager;
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    public void refresh(){
        // setCallBack must have run before this, because the call goes straight to the stored
        // callback.
        callBack.refresh();
    }

    public void setClickStatusCallback(Callback.ClickStatusCallback clickStatusCallback){
        this.clickStatusCallback = clickStatusCallback;
    }

    public void statusCallback(int background,String status){
        clickStatusCallback.clickCallback(background, status);
    }
}
