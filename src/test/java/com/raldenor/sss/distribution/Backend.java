package com.raldenor.sss.distribution;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.raldenor.sss.distribution.activity.ActivityManage;
import com.raldenor.sss.distribution.activity.login.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import server.DeliveryServer;

/**
 * The backend stand-in for tests: one in-process server on a free port of 127.0.0.1, which the app
 * reaches through the delivery.baseUrl setting. With delivery.baseUrl already given (the README's
 * start command), the server running there is used instead.
 */
public final class Backend {

    private static DeliveryServer server;
    private static int port;
    private static final boolean external = System.getProperty("delivery.baseUrl") != null
            && System.getProperty("delivery.inProcess") == null;

    /** Every subscription to a request, so that none of one test answers in the next. */
    private static final List<Request> requests = new ArrayList<>();

    private static final class Request implements Observer<Object> {
        private final Observer<Object> observer;
        private volatile Disposable disposable;
        private volatile boolean answered;

        Request(Observer<Object> observer) {
            this.observer = observer;
        }

        boolean open() {
            return !answered && (disposable == null || !disposable.isDisposed());
        }

        @Override public void onSubscribe(Disposable d) {
            disposable = d;
            observer.onSubscribe(d);
        }

        @Override public void onNext(Object t) {
            observer.onNext(t);
        }

        @Override public void onError(Throwable e) {
            answered = true;
            observer.onError(e);
        }

        @Override public void onComplete() {
            answered = true;
            observer.onComplete();
        }
    }

    static {
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            Request request = new Request(observer);
            synchronized (requests) {
                requests.add(request);
            }
            return request;
        });
    }

    private Backend() {}

    /** A backend in its seeded state and a clean screen stack; call it first in each test. */
    public static synchronized DeliveryServer fresh() {
        ActivityManage.setActivityStack(new Stack<>());
        synchronized (requests) {
            for (Request request : requests) {
                if (request.disposable != null) {
                    request.disposable.dispose();
                }
            }
            requests.clear();
        }
        // ButterKnife takes no click until a post of its own has run; an earlier test may have ended before it
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (external) {
            return null;
        }
        if (server != null) {
            server.stop();
        }
        server = new DeliveryServer(Paths.get("stubs/server/seed.txt"));
        port = server.start(port);
        System.setProperty("delivery.inProcess", "true");
        System.setProperty("delivery.baseUrl", "http://127.0.0.1:" + port + "/");
        return server;
    }

    /** Runs the main looper until the condition holds, for 30 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 30 s");
    }

    /** Runs the main looper until every request sent so far has been answered. */
    public static void settle() {
        waitFor(() -> {
            synchronized (requests) {
                for (Request request : requests) {
                    if (request.open()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Logs in on the app's login screen with the seeded password; the courier's data is then stored. */
    public static void logIn(String mobile) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_login_account)).setText(mobile);
        ((EditText) login.get().findViewById(R.id.et_login_pwd)).setText("abc12345");
        login.get().findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.get().isFinishing());
        login.pause().stop().destroy();
    }
}
