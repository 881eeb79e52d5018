// Small stand-in for RxLife's ObservableLife, written for this app: callbacks run on the main
// thread, and the subscription is dropped when the owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        Life<T> life = new Life<>(observer, owner.getLifecycle());
        life.onMain(life::watch);
        upstream.subscribe(life);
    }

    private static final class Life<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final AtomicReference<Disposable> up = new AtomicReference<>();
        private final Observer<? super T> down;
        private final Lifecycle lifecycle;
        private volatile boolean disposed;

        Life(Observer<? super T> down, Lifecycle lifecycle) {
            this.down = down;
            this.lifecycle = lifecycle;
        }

        void onMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else main.post(r);
        }

        void watch() {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) dispose();
            else if (!disposed) lifecycle.addObserver(this);
        }

        /** Runs r on the main thread unless disposed by then; a terminal event also ends the watch. */
        private void deliver(Runnable r, boolean terminal) {
            // Every event, onSubscribe too, waits for a main-looper turn, so tests must idle the
            // looper; RxLife passes onSubscribe straight through.
            main.post(() -> {
                if (disposed) return;
                if (terminal) {
                    disposed = true;
                    lifecycle.removeObserver(this);
                }
                r.run();
            });
        }

        @Override public void onSubscribe(Disposable d) {
            if (up.compareAndSet(null, d)) deliver(() -> down.onSubscribe(this), false); else d.dispose();
        }
        @Override public void onNext(T t) { deliver(() -> down.onNext(t), false); }
        @Override public void onError(Throwable e) { deliver(() -> down.onError(e), true); }
        @Override public void onComplete() { deliver(down::onComplete, true); }

        @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }

        @Override public void dispose() {
            disposed = true;
            Disposable d = up.getAndSet(Disposable.disposed());
            if (d != null) d.dispose();
            onMain(() -> lifecycle.removeObserver(this));
        }

        @Override public boolean isDisposed() { return disposed; }
    }
}
