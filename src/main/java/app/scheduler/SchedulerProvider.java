/*
 * Lists the schedulers a stream needs, computation, IO and UI, plus a transformer that applies
 * them to an Observable.
 */
package app.scheduler;

import android.support.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface SchedulerProvider {
    @NonNull
    Scheduler computation();

    @NonNull
    <T> ObservableTransformer<T, T> applySchedulers();

    @NonNull
    Scheduler ui();

    @NonNull
    Scheduler io();
}
