package com.britetec.mplayer.mp3player.musicplayer.base;

/**
 * No-op defaults, so subclasses override only what they need. Errors are ignored unless onError is
 * overridden.
 */
public abstract class SimpleSubscriber<T> extends rx.Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T item) {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
