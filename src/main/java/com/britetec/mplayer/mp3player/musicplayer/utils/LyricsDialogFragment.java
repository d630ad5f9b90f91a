/*
 * Dialog fragment that shows a title and message pair. newInstance stores a parcelable LyricInfo
 * in the arguments, and onCreateDialog reads it back under the same key to build a MaterialDialog.
 * Keeping the data in arguments rather than fields lets it survive the fragment being recreated.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

public class LyricsDialogFragment extends DialogFragment {

    /**
     * The framework needs this public empty constructor to recreate the fragment, so data must
     * come through newInstance.
     */
    public LyricsDialogFragment() {
    }

    public static LyricsDialogFragment newInstance(LyricInfo lyricInfo) {
        LyricsDialogFragment dialog = new LyricsDialogFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("LyricInfo", lyricInfo);
        dialog.setArguments(arg);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LyricInfo lyricInfo = getArguments().getParcelable("LyricInfo");
        return new MaterialDialog.Builder(getActivity()).title(lyricInfo.title).content(lyricInfo.message).build();
    }

    public static class LyricInfo implements Parcelable {
        public final String title;
        public final String message;

        public LyricInfo(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public static final Creator<LyricInfo> CREATOR = new LyricInfoCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel constructor reads title and then message, so this write order must match
            // it.
            dest.writeString(title);
            dest.writeString(message);
        }

        protected LyricInfo(Parcel in) {
            title = in.readString();
            message = in.readString();
        }
    }

}
