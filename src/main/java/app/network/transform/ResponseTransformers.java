/*
 * Turns a stream of server Response wrappers into a stream of their payloads, for use with
 * compose(). Errors from upstream are first converted by ErrorHandler.toApiException. Each
 * successful response then stores its timestamp as the server time in UserSession before its data
 * is emitted.
 */
package app.network.transform;

import app.http.error.ErrorHandler;
import app.filter.options.UserSession;

import com.galvimex.project.http.response.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformers {

    public static <T> ObservableTransformer<Response<T>, T> unwrapResponse() {
        return new ObservableTransformer<Response<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response<T>> upstream) {
                // onErrorResumeNext sits before flatMap, so only errors from upstream are
                // converted; an exception thrown inside the flatMap passes through unchanged.
                return upstream.onErrorResumeNext(new ErrorResumeFunction<T>()).flatMap(new Function<Response<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Response<T> response) {
                        UserSession.getInstance().setServerTime(response.getTimestamp());
                        // getData() must not be null, since RxJava 2's Observable.just rejects
                        // null.
                        return Observable.just(response.getData());
                    }
                });
            }
        };
    }

    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {

        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(ErrorHandler.toApiException(throwable));
        }
    }
}
