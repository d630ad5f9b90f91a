/*
 * Parcelable creator for LyricInfo. It rebuilds a LyricInfo from a parcel through the protected
 * parcel constructor and makes typed arrays of the requested size.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class LyricInfoCreator implements Parcelable.Creator<LyricsDialogFragment.LyricInfo> {
    @Override
    public LyricsDialogFragment.LyricInfo createFromParcel(Parcel source) {
        return new LyricsDialogFragment.LyricInfo(source);
    }

    @Override
    public LyricsDialogFragment.LyricInfo[] newArray(int size) {
        return new LyricsDialogFragment.LyricInfo[size];
    }
}
