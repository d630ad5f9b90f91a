package com.britetec.mplayer.mp3player.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The operations AudioPlayBackService offers to its clients. The service runs in the app's own
 * process, so the binder is a local one: asInterface hands back the service-side object itself and
 * every call runs on the caller's thread.
 */
public interface BeatsService extends IInterface {

    /** Loads a file by its path as a one-song queue, without starting it. */
    void openFile(String path);

    /** Replaces the queue with the ids and starts the song at position. */
    void open(long[] list, int position);

    /** Inserts the ids right after the current song. */
    void playNext(long[] list);

    /** Appends the ids to the end of the queue. */
    void enqueue(long[] list);

    void play();

    void pause();

    boolean isPlaying();

    void next();

    /** Goes to the previous song, or back to the start of this one unless forcePrevious is set. */
    void prev(boolean forcePrevious);

    long seek(long position);

    long position();

    long duration();

    long[] getQueue();

    int getQueuePosition();

    int getQueueSize();

    /** Plays the queue entry at index. */
    void setQueuePosition(int index);

    void moveQueueItem(int from, int to);

    /** Removes the queue entry at position when it holds id. */
    void removeTrack(long id, int position);

    void clearQueue();

    /** 0 = off, any other value = on. */
    void setShuffleMode(int mode);

    int getShuffleMode();

    /** 0 = off, 1 = the current song, 2 = the whole queue. */
    void setRepeatMode(int mode);

    int getRepeatMode();

    long getAudioId();

    long getAlbumId();

    String getTrackName();

    String getArtistName();

    String getAlbumName();

    /** Stops playback delayMillis from now; with stopAfterTrack the song then playing ends first. */
    void setSleepTimer(long delayMillis, boolean stopAfterTrack);

    void cancelSleepTimer();

    void setLockScreenAlbumArt(boolean enabled);

    int getAudioSessionId();

    /**
     * Base of the service-side implementation. asInterface only succeeds for a binder of this
     * process; there is no proxy for other processes.
     */
    abstract class BeatsServiceStub extends Binder implements BeatsService {

        private static final String DESCRIPTOR = "com.britetec.mplayer.mp3player.musicplayer.BeatsService";

        public BeatsServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static BeatsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof BeatsService ? (BeatsService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
