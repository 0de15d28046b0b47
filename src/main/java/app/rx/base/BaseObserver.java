/*
 * Gives Observer empty onComplete and onSubscribe bodies, so subclasses supply only onNext and
 * onError; the Disposable passed to onSubscribe is not kept.
 */
package app.rx.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T>
{
    @Override
    public void onComplete()
    {
    }

    @Override
    public void onSubscribe(Disposable disposable)
    {
    }
}
