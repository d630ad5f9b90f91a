/*
 * RecyclerView adapter that lists a folder's songs with title, artist and duration. Each holder
 * listens for clicks on its row and on its overflow icon. A row click posts a delayed
 * FolderItemPlayRunnable, and the icon opens a song popup menu served by FolderItemMenuListener.
 * Those helpers reach back through the holder's adapter field to read and change the songs list
 * and activity kept here, so the positions they read index this same list.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;

import java.util.List;

public class FolderSongAdapter extends RecyclerView.Adapter<FolderSongAdapter.FolderViewHolder> {

    List<SongDetails> songs;
    Activity activity;
    private long sourceId;

    public FolderSongAdapter(Activity activity, List<SongDetails> songs, long sourceId){
        this.songs = songs;
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflates with no parent, so the layout_ attributes on the item root are not applied.
        final View view = inflater.inflate(R.layout.item_folder_list, null);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderSongAdapter.FolderViewHolder folderViewHolder, int i) {
        SongDetails s = songs.get(i);
        folderViewHolder.title.setText(s.title);
        folderViewHolder.artist.setText(s.artist);
        // Integer division by 1000 drops the remainder before formatting, e.g. 215500 gives 215.
        folderViewHolder.duration.setText(MusicUtils.makeTimeString(activity, s.duration/1000));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return songs != null ? songs.size() : 0 ;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // Owning adapter, used by the menu and click listeners of this holder
        final FolderSongAdapter adapter = FolderSongAdapter.this;

        protected TextView title, duration, artist;
        protected View itemView;
        protected ImageView popupMenu, folderIcon;

        public FolderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.song_title);
            duration = (TextView) itemView.findViewById(R.id.song_duration);
            artist = (TextView) itemView.findViewById(R.id.song_artist);
            popupMenu = (ImageView) itemView.findViewById(R.id.popup_menu);
            folderIcon = (ImageView)itemView.findViewById(R.id.folder_icon);
            // The icon gets a 45 dp square background tinted with the app's primary color. It is
            // built once per holder rather than on every bind.
            folderIcon.setBackground(ArtworkUtils.createColoredBackground(ArtworkUtils.dpToPx(activity, 45), ArtworkUtils.dpToPx(activity, 45), AppSettings.getInstance(activity).getPrimaryColor()));

            this.itemView = itemView;
            this.itemView.setOnClickListener(this);
            popupMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v==popupMenu){
                final PopupMenu pm = new PopupMenu(FolderSongAdapter.this.activity, v);
                pm.setOnMenuItemClickListener(new FolderItemMenuListener(this));
                pm.inflate(R.menu.popup_song);
                pm.show();
                // The edit-tag entry is removed from the inflated menu, so folder rows do not
                // offer it.
                pm.getMenu().removeItem(R.id.popup_song_edit_tag_editor);

            } else if (v==itemView) {
                // Playback starts 100 ms after the click on a Handler tied to the current thread's
                // looper. The runnable reads the position only when it runs.
                new Handler().postDelayed(new FolderItemPlayRunnable(this),100);
            }

        }

    }
}
