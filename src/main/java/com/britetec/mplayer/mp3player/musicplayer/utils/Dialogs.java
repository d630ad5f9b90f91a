/*
 * Static entry points that build and show the app's MaterialDialog prompts: add to playlist,
 * delete, update, thank-you, rating, confirm, Last.fm login and playlist rename. Each method
 * builds a dialog and hands its button, item or input events to a small listener class, along with
 * the context, ids, adapter or callback that listener needs. The two nested interfaces carry a
 * chosen position code or a confirmation back to the caller.
 */
package com.britetec.mplayer.mp3player.musicplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.SettingActivity;
import com.britetec.mplayer.mp3player.musicplayer.lastfm.AppPreferences;
import com.britetec.mplayer.mp3player.musicplayer.loaders.PlaylistLoader;
import com.britetec.mplayer.mp3player.musicplayer.model.Playlist;

import java.util.List;

public class Dialogs {
    public static void showAddToPlaylist(final Activity activity, final long[] songs) {
        final List<Playlist> playlists = PlaylistLoader.getPlaylists(activity, false);
        // One extra slot at index 0 holds the create-new entry, so playlist j sits at index j + 1;
        // PlaylistItemClickListener undoes this offset with which - 1.
        CharSequence[] chars = new CharSequence[playlists.size() + 1];
        chars[0] = activity.getResources().getString(R.string.create_new_playlist);
        for (int j = 0; j < playlists.size(); j++) {
            chars[j + 1] = playlists.get(j).name;
        }
        new MaterialDialog.Builder(activity).title(R.string.add_to_playlist).items(chars).itemsCallback(new PlaylistItemClickListener(songs, activity, playlists)).show();
    }

    /**
     * The title is the delete string plus music, and the question names songs. Confirming runs
     * DeleteSongsListener with the adapter and position, so the caller's row is removed after the
     * tracks are deleted.
     */
    public static void showDeleteSongDialog(Context context, String music, String songs, long[] ids, RecyclerView.Adapter adapter, int position, PositionCallback callback) {
        String title = context.getString(R.string.delete) + " " + music;
        new MaterialDialog.Builder(context).title(title).content(context.getString(R.string.delete) + " " + songs + " ?").positiveText(R.string.delete).negativeText(R.string.cancel).onPositive(new DeleteSongsListener(context, ids, adapter, position, callback)).onNegative(new NegativeDismissListener()).show();
    }

    public static void showDeleteSelectedDialog(Context context, String music, long[] ids) {
        String title = context.getString(R.string.delete) + " " + music;
        // Unlike the single-delete dialog, no adapter or callback is passed here, so no list row
        // is updated from this dialog.
        new MaterialDialog.Builder(context).title(title).content(context.getString(R.string.delete) + " selected " + music + " ?").positiveText(R.string.delete).negativeText(R.string.cancel).onPositive(new DeleteSelectedListener(context, ids)).onNegative(new CancelDismissListener()).show();
    }

    public static void showUpdateDialog(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_update_available, null, false);
        // Back presses and outside taps can't cancel the update prompt. Only its update view gets
        // a listener, which opens the store page, and nothing in this method dismisses the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(context).customView(v, false).cancelable(false).canceledOnTouchOutside(false).build();
        dialog.getCustomView().findViewById(R.id.update).setOnClickListener(new RateAppClickListener(context));
        dialog.show();
    }

    public static void showThankYouDialog(final Context context) {
        new MaterialDialog.Builder(context).content(R.string.thank_you).contentGravity(GravityEnum.CENTER).positiveText(R.string.mdtp_ok).onPositive(new OkDismissListener()).show();
    }

    public static void showRateDialog(final Activity activity, PositionCallback callback) {
        // Uses the non-optional mode, in which the not-now and exit views stay visible from the
        // start.
        showRateDialogWithOptions(activity, callback, false);
    }

    public static void showRateDialogWithOptions(final Activity activity, PositionCallback callback, boolean isDialogOptional) {
        View v = LayoutInflater.from(activity).inflate(R.layout.view_rate_star, null, false);
        // The dialog is shown before its custom view is looked up and wired, and touches outside
        // it don't cancel it.
        MaterialDialog dialog = new MaterialDialog.Builder(activity).customView(v, false).canceledOnTouchOutside(false).build();
        dialog.show();
        View view = dialog.getCustomView();
        TypefacedTextView not_now = (TypefacedTextView) view.findViewById(R.id.ttv_not_now);
        TypefacedTextView exit = (TypefacedTextView) view.findViewById(R.id.ttv_exit);
        TypefacedTextView report = (TypefacedTextView) view.findViewById(R.id.ttv_report_developer);
        // The report view starts hidden; RatingChangeListener reveals it only after a rating below
        // 4 when isDialogOptional is true.
        report.setVisibility(View.GONE);
        TypefacedTextView txtMessage = (TypefacedTextView) view.findViewById(R.id.ttv_title);
        txtMessage.setText(activity.getString(R.string.how_would_you_rate) + " " + activity.getString(R.string.audio_beats) + "?");
        // In optional mode both dismiss views are hidden and back can't cancel, so picking a
        // rating is the first way out; exit is relabelled so it reads as a decline once a low
        // rating reveals it.
        if (isDialogOptional) {
            not_now.setVisibility(View.GONE);
            exit.setVisibility(View.GONE);
            exit.setText(R.string.no_thanks);
            dialog.setCancelable(false);
        }
        AppCompatRatingBar rating = (AppCompatRatingBar) view.findViewById(R.id.rb_star);
        // Five stars with a maximum of five, so the listener's threshold of 4 means four or five
        // stars.
        rating.setNumStars(5);
        rating.setMax(5);
        rating.setOnRatingBarChangeListener(new RatingChangeListener(activity, isDialogOptional, callback, dialog, report, exit));
        // One click listener serves all three text views and tells them apart by view id.
        RateDialogClickListener dialogClickListener = new RateDialogClickListener(dialog, callback, isDialogOptional, activity);
        not_now.setOnClickListener(dialogClickListener);
        exit.setOnClickListener(dialogClickListener);
        report.setOnClickListener(dialogClickListener);
    }

    public static void showConfirmDialog(Context context, String title, ConfirmCallback callback) {
        // OK runs the confirm callback and then dismisses; cancel only dismisses.
        new MaterialDialog.Builder(context).title(title).positiveText(R.string.ok).negativeText(R.string.cancel).onPositive(new ConfirmDismissListener(callback)).onNegative(new NullSafeDismissListener()).show();
    }

    public static void showLastFmLoginDialog(final Context context, final SettingActivity.SettingsFragment callback, final AppPreferences loginApi) {
        // When Login is pressed, the listener reads the username and password fields of the
        // dialog_lastfm_login layout; the Cancel button gets no callback here.
        new MaterialDialog.Builder(context).positiveText("Login").negativeText("Cancel").title("Login to LastFM").customView(R.layout.dialog_lastfm_login, false).onPositive(new LastFmLoginListener(context, loginApi, callback)).build().show();
    }

    public static void showRenamePlaylistDialog(Context context, Playlist playlist, Dialogs.PositionCallback callback) {
        // A null playlist shows nothing.
        if (playlist != null) {
            String originalPlaylistName = playlist.name;
            long playListId = playlist.id;
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
            dialog.title(R.string.edit_playlist_name);
            // autoDismiss is off so that a rejected name keeps the dialog open; the cancel
            // listener and PlaylistNameListener dismiss it themselves.
            dialog.autoDismiss(false);
            dialog.positiveText(R.string.ok);
            dialog.negativeText(R.string.cancel);
            dialog.onNegative(new NeutralDismissListener());
            // The field is prefilled with the current name, and with allowEmptyInput false the
            // positive button stays disabled while the field is empty.
            dialog.input("", originalPlaylistName, false, new PlaylistNameListener(context, originalPlaylistName, playListId, callback));
            dialog.build().show();
        }
    }

    /**
     * Carries the codes 0, 1 and 2 from the rating listeners, 0 after a rename, and the adapter
     * position after a single delete.
     */
    public interface PositionCallback {
        void onPositionSelected(int position);
    }

    /**
     * Invoked by ConfirmDismissListener when OK is pressed in the confirm dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
