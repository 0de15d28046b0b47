/*
 * Reusable RxJava transformer that makes an Observable subscribe on the io scheduler and deliver
 * its items on the Android main thread. It builds the two internal operators directly, after the
 * same null and buffer size checks that the library makes. The apply method keeps no state, so the
 * single INSTANCE can be shared by every caller.
 */
package app.listener;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class IoMainTransformer implements ObservableTransformer {

    public static final IoMainTransformer INSTANCE = new IoMainTransformer();

    @Override
    public final ObservableSource apply(Observable upstream) {
        Scheduler schedulerForIo = Schedulers.io();
        Objects.requireNonNull(schedulerForIo, "scheduler is null");
        ObservableSubscribeOn observable = new ObservableSubscribeOn(upstream, schedulerForIo);
        Scheduler schedulerForMain = AndroidSchedulers.mainThread();
        Objects.requireNonNull(schedulerForMain, "scheduler == null");
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // With delayError set to false, an error passes to the main thread as soon as it arrives
        // and drops items still queued. bufferSize sets the queue size between the two threads.
        return new ObservableObserveOn(observable, schedulerForMain, false, bufferSize);
    }
}
