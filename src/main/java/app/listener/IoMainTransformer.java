package app.listener;

import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import java.util.Objects;

/**
 * Subscribes upstream on the first scheduler and delivers on the second; with delayError false, an
 * error overtakes items still queued.
 */
public final class IoMainTransformer implements b.a.p {

    public static final IoMainTransformer INSTANCE = new IoMainTransformer();

    @Override
    public final b.a.o a(b.a.l upstream) {
        b.a.r schedulerForIo = b.a.c0.a_2.a_5;
        Objects.requireNonNull(schedulerForIo, "scheduler is null");
        ObservableSubscribeOn observable = new ObservableSubscribeOn(upstream, schedulerForIo);
        b.a.r schedulerForMain = b.a.v.a.a_2.a;
        Objects.requireNonNull(schedulerForMain, "scheduler == null");
        int bufferSize = b.a.e.a_5;
        b.a.z.b.a_2.b(bufferSize, "bufferSize");
        return new ObservableObserveOn(observable, schedulerForMain, false, bufferSize);
    }
}
