/*
 * Turns a loaded song list into album ids, stores them on FolderListFragment, and fills the
 * fragment's folder image views with album art, showing the default artwork while each image
 * loads.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.base.SimpleSubscriber;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.List;

class AlbumArtCallback extends SimpleSubscriber<List<SongDetails>> {
    final FolderListFragment fragment;

    AlbumArtCallback(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<SongDetails> data) {
        fragment.folderIds = MusicUtils.getAlbumIds(data);

        // A null or empty id array leaves the folder images as they were, though folderIds has
        // already been overwritten.
        if (fragment.folderIds != null && fragment.folderIds.length > 0) {
            // Always fills ten slots and reads folderImages[0..9]; slots past the end of folderIds
            // get id 0, so with 3 ids, slots 3 through 9 all load the art URI built for 0.
            for (int x = 0; x < 10; x++) {
                long id = x < fragment.folderIds.length ? fragment.folderIds[x] : 0;
                com.nostra13.universalimageloader.core.ImageLoader
                        .getInstance()
                        .displayImage(MusicUtils.getAlbumArtUri(id).toString(), fragment.folderImages[x],
                                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                                        .showImageOnLoading(ArtworkUtils.getDefaultArtwork())
                                        .resetViewBeforeLoading(true)
                                        .build());
            }
        }
    }
}
