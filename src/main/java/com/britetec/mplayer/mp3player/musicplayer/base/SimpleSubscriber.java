package com.britetec.mplayer.mp3player.musicplayer.base;

/**
 * No-op defaults, so subclasses override only what they need. Errors are ignored unless onError is
 * overridden.
 */
public abstract class SimpleSubscriber<T> extends rx.Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * Hands the item to the three hooks below; subclasses override the one their screen names.
     */
    @Override
    public void onNext(T item) {
        onLoaded(item);
        onSongsLoaded(item);
        onSuccess(item);
    }

    public void onLoaded(T item) {
    }

    public void onSongsLoaded(T item) {
    }

    public void onSuccess(T item) {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
