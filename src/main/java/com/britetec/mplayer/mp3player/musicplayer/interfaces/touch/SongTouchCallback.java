/*
 * Lets the user reorder songs by long-press dragging up or down, and remove them by swiping
 * sideways. Moves and swipes are forwarded to the ItemTouchAdapter by adapter position. The holder
 * is told through ItemTouchViewHolder when a gesture starts and ends. During a swipe, the exposed
 * strip is painted in the accent colour with a delete icon.
 */
package com.britetec.mplayer.mp3player.musicplayer.interfaces.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;

/**
 * Implementation of the {@link android.support.v7.widget.helper.ItemTouchHelper.Callback} class to handle touch actions
 * over the list of songs.
 */
public class SongTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;
    private Context context;

    public SongTouchCallback(ItemTouchAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Dragging is vertical only and swiping goes both horizontal ways; START and END follow
        // layout direction, so right-to-left layouts mirror them.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returns true whatever onItemMove reports, so the helper always treats the move as done.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Every holder in the list must implement ItemTouchViewHolder, or this cast throws
            // ClassCastException.
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Runs after super, so the holder's own reset follows the helper's restoring of the view.
        ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
        itemViewHolder.onItemClear();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Custom painting happens only for swipes; drags are drawn by super alone.
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View itemView = viewHolder.itemView;
            Paint p = new Paint();
            p.setColor(AppSettings.getInstance(context).getAccentColor());

            Bitmap icon = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.ic_delete_white_24dp);

            // A positive dX means a right swipe. In both directions the icon sits 16dp in from the
            // edge being uncovered and is centred vertically. For an item from top 100 to bottom
            // 172 with a 48-pixel icon, y is 100 + (72 - 48) / 2 = 112.
            if(dX > 0){
                // Draw Rect with varying right side, equal to displacement dX
                c.drawRect(itemView.getLeft(), itemView.getTop(), dX,
                        itemView.getBottom(), p);

                // Set the image icon for Right swipe
                c.drawBitmap(icon,
                        (float) itemView.getLeft() + ArtworkUtils.dpToPx(context, 16),
                        (float) itemView.getTop()
                                + ((float) itemView.getBottom() -
                                (float) itemView.getTop() - (float) icon.getHeight()) / 2,
                        p);

            } else if (dX < 0) {
                // Draw Rect with varying left side, equal to the item's right side plus negative displacement dX
                c.drawRect(itemView.getRight() + dX, itemView.getTop(),
                        itemView.getRight(), itemView.getBottom(), p);

                // Set the image icon for Left swipe
                c.drawBitmap(icon,
                        (float) itemView.getRight() - ArtworkUtils.dpToPx(context, 16)
                                - icon.getWidth(),
                        (float) itemView.getTop() + ((float) itemView.getBottom() -
                                (float) itemView.getTop() - (float) icon.getHeight()) / 2,
                        p);
            }
        }
        // super moves the item view by dX and dY; without it the row would stay still while the
        // background is drawn behind it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                actionState, isCurrentlyActive);
    }
}
