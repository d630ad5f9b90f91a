/*
 * Shows one row per music folder with name, path and a pluralised song count, and opens the folder
 * with a shared-element art transition on tap. The overflow icon opens a popup whose listeners
 * reach back into folders and activity to load the folder's songs for queueing, adding to a
 * playlist or deletion. getSongIds turns those loaded songs into the id array the queue call
 * takes.
 */
package com.britetec.mplayer.mp3player.musicplayer.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.model.Folder;
import com.britetec.mplayer.mp3player.musicplayer.model.SongDetails;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.MusicUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.NavigationHelper;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {

    /**
     * Null until setFolders is first called, and replaced rather than copied on each call.
     */
    List<Folder> folders;
    /**
     * Set once NativeAdInserter has placed the ad slot.
     */
    boolean adInserted;
    Activity activity;

    public FolderAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so layout params on the row's root in the layout file are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item_list, null);
        FolderViewHolder holder = new FolderViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FolderViewHolder instances.
        bindViewHolder((FolderViewHolder) holder, position);
    }

    public void bindViewHolder(FolderViewHolder holder, final int position) {
        Folder folder = folders.get(position);
        holder.name.setText(folder.getName());
        holder.path.setText(folder.getPath());
        // The count takes the quantity string, for example "1 song" or "12 songs".
        holder.count.setText(MusicUtils.makeLabel(activity, R.plurals.Nsongs, folder.getCount()));

        // The name pairs with the one built in FolderViewHolder.onClick, e.g. position 3 gives
        // "transition_folder_art3" on both sides, so the art can animate into the folder screen.
        applyTransitionName(holder.art, position);
        bindClickListener(holder);


    }

    private void bindClickListener(FolderViewHolder holder) {
        // The menu listener reads the holder's position on click rather than keeping it from bind time.
        holder.menu.setOnClickListener(new FolderMenuListener(this, holder));
    }

    @TargetApi(21)
    private void applyTransitionName(ImageView art, int position) {
        // Transition names exist from API 21 on; older devices skip this, matching the TargetApi
        // annotation.
        if (MusicUtils.isLollipop()) {
            art.setTransitionName("transition_folder_art" + position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before the first setFolders call, so binding never reads a null list.
        return folders != null ? folders.size() : 0;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView name, path;
        protected TextView count;
        protected TextView songCount;
        protected ImageView art;
        protected ImageView menu;

        public FolderViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.folder_name);
            name.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            path = (TextView) itemView.findViewById(R.id.fold_path);
            count = (TextView) itemView.findViewById(R.id.folder_count);
            // Android marquee text scrolls only while its view is selected, so this lets a long
            // path scroll if the layout uses marquee.
            path.setSelected(true);
            songCount = (TextView) itemView.findViewById(R.id.folder_song_count);
            art = (ImageView) itemView.findViewById(R.id.folder_art);
            menu = (ImageView) itemView.findViewById(R.id.popup_menu);

            itemView.setOnClickListener(this);

            // A 45dp square gradient, dark or light by the app's theme setting, is set once per
            // holder, not on every bind.
            art.setBackground(ArtworkUtils.createGradient(ArtworkUtils.dpToPx(activity, 45), ArtworkUtils.dpToPx(activity, 45), AppSettings.getInstance(activity).isDarkTheme()));
        }

        @Override
        public void onClick(View view) {
            // The position at tap time picks both the folder and the transition name.
            NavigationHelper.openFolderWithTransition(activity, folders.get(getAdapterPosition()).getPath(),
                    new Pair<View, String>(art, "transition_folder_art" + getAdapterPosition()));
        }
    }

    /**
     * Copies ids in list order; an empty list gives an empty array.
     */
    public long[] getSongIds(List<SongDetails> songs) {
        long[] ids = new long[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            ids[i] = songs.get(i).id;
        }
        return ids;
    }


}
