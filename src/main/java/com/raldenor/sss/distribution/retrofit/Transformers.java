/*
 * Supplies the RxJava operators and observer base for RetrofitApi streams. switchSchedulers runs
 * the request on the io scheduler and delivers results on the main thread. getErrorTransformers
 * passes a BaseLatestBean only when its result is "success" or its errcode is "0"; it routes every
 * other outcome, including transport exceptions, through ExceptionEngine into an ApiException.
 * NewSubscriber receives those ApiExceptions and keeps exceptions thrown in its subclasses'
 * callbacks from propagating.
 */
package com.raldenor.sss.distribution.retrofit;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.raldenor.sss.distribution.SongHuoYiApp;
import com.raldenor.sss.distribution.activity.ActivityManage;
import com.raldenor.sss.distribution.activity.HomeActivity;
import com.raldenor.sss.distribution.bean.BaseLatestBean;
import com.raldenor.sss.distribution.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class Transformers {

    public static <T>ObservableTransformer<T, T> switchSchedulers(){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> observable) {
                // subscribeOn makes the HTTP call run on the io pool, and observeOn moves
                // downstream emissions to the main thread, where Toast and view updates must
                // happen.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T extends BaseLatestBean<?>>ObservableTransformer<T, T> getErrorTransformers(){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> observable) {
                // The onErrorResumeNext applied after this map catches both the ServerException
                // thrown here and any error raised by the request itself, so every failure leaving
                // this transformer is an ApiException.
                return observable.map(new Function<T, T>() {
                    @Override
                    public T apply(@NonNull T bean) throws Exception {
                        // The ServerException thrown inside this try is caught by the method's own
                        // catch, so a non-success result fails only if errcode is also not "0".
                        // For example, result "fail" with errcode "0" returns the bean, while
                        // errcode "30001" throws ServerException("30001", errmsg). A null result
                        // takes the same path.
                        try {
                            if (!ErrorCode.RESULT_SUCCESS.equals(bean.result)){
                                throw new ServerException(bean.errcode, bean.errmsg);
                            }
                        }catch (Exception e){
                            // 结果不是 success 时，errcode 为 "0" 仍视为成功
                            if (!ErrorCode.SUCCESS.equals(bean.errcode)){
                                throw new ServerException(bean.errcode, bean.errmsg);
                            }
                        }
                        return bean;
                    }
                }).onErrorResumeNext(new OnErrorHttpResponseFunc<T>());
            }
        };
    }


   /**
    * Wraps the mapped ApiException in an error-only Observable, so the stream ends with onError.
    */
   public static class OnErrorHttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
            return Observable.error(ExceptionEngine.handleException(throwable));
        }
    }


    /**
     * 请求异常
     */
    public static class ExceptionEngine {

        // 对应HTTP的状态码
        private static final int UNAUTHORIZED = 401;//未授权
        private static final int FORBIDDEN = 403;//禁止访问
        private static final int NOT_FOUND = 404;//找不到响应的服务器
        private static final int REQUEST_TIMEOUT = 408;//请求超时
        private static final int INTERNAL_SERVER_ERROR = 500;//服务器内部错误
        private static final int BAD_GATEWAY = 502;//错误的网关
        private static final int SERVICE_UNAVAILABLE = 503;//服务不可用
        private static final int GATEWAY_TIMEOUT = 504;//网关超时

        /**
         * Picks the errcode by exception type, checked in order. An HttpException gives its status
         * as text, e.g. 404 gives "404", and a ServerException gives the server's code. Connect,
         * unknown-host and timeout failures give NETWORK_ERROR, and JSON errors give PARSE_ERROR.
         * Anything else gives UNKNOWN with the exception's own message.
         */
        public static ApiException handleException(Throwable e) {
            ApiException ex;
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                ex = new ApiException(e, String.valueOf(httpException.code()));
                // Every status, listed or not, reaches the same message, so callers tell statuses
                // apart only through errcode.
                switch (httpException.code()) {
                    case UNAUTHORIZED:
                    case FORBIDDEN:
                    case NOT_FOUND:
                    case REQUEST_TIMEOUT:
                    case GATEWAY_TIMEOUT:
                    case INTERNAL_SERVER_ERROR:
                    case BAD_GATEWAY:
                    case SERVICE_UNAVAILABLE:
                    default:
                        ex.errmsg = "网络错误";
                        break;
                }
            } else if (e instanceof ServerException) {
                ServerException resultException = (ServerException) e;
                ex = new ApiException(resultException, resultException.code);
                try {
                    // 需要重新登录：清除用户并回到首页
                    if(ErrorCode.ERROR_30001.equals(resultException.code) ||
                            ErrorCode.ERROR_30002.equals(resultException.code) ){
                        // Preferences are wiped before the activity stack is emptied.
                        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
                        // application context, not from an Activity.
                        SharedPreferencesUtils.clearSp();
                        Intent loginIntent = new Intent();
                        ActivityManage.getActivityManager().popAllActivityFromStack();
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        loginIntent.setClass(SongHuoYiApp.getInstance().getApplicationContext(), HomeActivity.class);
                        SongHuoYiApp.getInstance().getApplicationContext().startActivity(loginIntent);
                    }
                    ex.errmsg = resultException.message;
                }catch (Exception ee){
                    // If the navigation above throws, errmsg is still set, so the caller receives
                    // the server message either way.
                    ex.errmsg = resultException.message;
                }
            } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                ex = new ApiException(e, ErrorCode.NETWORK_ERROR);
                ex.errmsg = "网络连接失败，请检查网络连接";
            } else if (e instanceof JsonParseException || e instanceof JSONException ) {
                ex = new ApiException(e, ErrorCode.PARSE_ERROR);
                ex.errmsg = "解析错误";
            }else {
                ex = new ApiException(e, ErrorCode.UNKNOWN);
                ex.errmsg = e.getMessage();
            }
            Log.d("ExceptionEngine", "retrofit_error_interrupt----" + ex.errcode);
            Log.d("ExceptionEngine", "retrofit_error_interrupt----" + ex.errmsg);
            Log.d("ExceptionEngine", "retrofit_error_interrupt----" + ex.throwable);
            return ex;
        }
    }

    public static class ServerException extends RuntimeException{
        public String code;
        public String message;
        public Throwable throwable;
        public ServerException(String code, String message) {
            this.code = code;
            this.message = message;
            // No cause is passed to the superclass, so getCause() returns null here; the code and
            // message fields, not getMessage(), carry the server's values.
            this.throwable = getCause();
        }
    }

    public static class ApiException extends Exception{
        public String errcode;
        public String errmsg;
        public Throwable throwable;
        /**
         * super(throwable) records the wrapped exception as the cause. errmsg starts null until
         * handleException or NewSubscriber fills it in.
         */
        public ApiException(Throwable throwable, String errcode){
            super(throwable);
            this.errcode = errcode;
            this.throwable = throwable;
        }

        public void showError(){
            // Concatenating with "" turns a null errmsg into the text "null" instead of throwing.
            Toast.makeText(SongHuoYiApp.getInstance(), "" + errmsg, Toast.LENGTH_SHORT).show();
        }
    }


    public abstract static class NewSubscriber<T> implements Observer<T> {

        @Override
        public abstract void onSubscribe(@NonNull Disposable d);

        @Override
        public void onNext(@NonNull T t) {
            // Exceptions from onRxNext are printed and dropped, so a failing handler never reaches
            // onError.
            try {
                onRxNext(t);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        @Override
        public void onError(@NonNull Throwable e) {
            try {
                // Errors from getErrorTransformers already arrive as ApiException. Any other
                // error, e.g. from a stream composed only with switchSchedulers, is wrapped with
                // errcode "101", so onRxError always receives an ApiException.
                if(e instanceof ApiException) {
                    onRxError((ApiException) e);
                }else{
                    ApiException apiException = new ApiException(e,"101");
                    apiException.errmsg="我是BasePresenter里的新的异常";
                    onRxError(apiException);
                }
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
        }

        /**
         * 请求输出
         * @param t 请求到的输出
         */
        protected abstract void onRxNext(T t);

        /**
         * 错误回调，主要是ApiException
         * @param e ApiException
         */
        protected abstract void onRxError(ApiException e);

    }
}
