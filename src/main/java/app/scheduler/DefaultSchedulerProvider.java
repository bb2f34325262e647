/*
 * Default SchedulerProvider backed by the standard RxJava schedulers and the Android main thread.
 * It is a lazily made singleton. applySchedulers combines io() and ui() so work subscribes on the
 * IO pool and results come back on the main thread.
 */
package app.scheduler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultSchedulerProvider implements SchedulerProvider {

    @Nullable
    public static DefaultSchedulerProvider instance;

    /**
     * synchronized keeps two threads from each creating an instance on the first call.
     */
    public static synchronized DefaultSchedulerProvider getInstance() {
        if (instance == null) {
            instance = new DefaultSchedulerProvider();
        }
        return instance;
    }

    @Override
    @NonNull
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @Override
    @NonNull
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the upstream runs and observeOn where subscribers get
                // items.
                return upstream.subscribeOn(io()).observeOn(ui());
            }
        };
    }

    @Override
    @NonNull
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    @NonNull
    public Scheduler io() {
        return Schedulers.io();
    }
}
