/*
 * Shared keys and enums for passing screen identities between components. Each enum constant
 * carries an int matching its name's number or its position.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

public class FragmentSource {
    public static String visibleScreenKey = "current_visible_screen";

    /**
     * Intent extra holding the FragmentType id of the list a screen was opened from.
     */
    public static final String EXTRA_KEY = "fragment_source";

    public enum SongOffset {
        OFFSET_72(72),
        OFFSET_0(0),
        OFFSET_56(56);

        public final int value;

        private SongOffset(int value) {
            this.value = value;
        }
    }

    public enum FragmentType {
        TRACK_FRAGMENT(0),
        ALBUM_FRAGMENT(1),
        ARTIST_FRAGMENT(2),
        PLAYLIST_FRAGMENT(3),
        SEARCH_FRAGMENT(4),
        FOLDER_FRAGMENT(5);

        /**
         * For each constant as declared, index equals ordinal(), running from 0 to 5.
         */
        public final int index;

        private FragmentType(int index) {
            this.index = index;
        }
    }
}
