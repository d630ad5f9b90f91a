package com.britetec.mplayer.mp3player.musicplayer.adapter;

class NotifyChangedRunnable implements Runnable {
    final PlaySongRunnable playRunnable;

    NotifyChangedRunnable(PlaySongRunnable playRunnable) {
        this.playRunnable = playRunnable;
    }

    @Override
    public void run() {
        // Rebinds the row stored as currentPosition and the tapped row, so the highlight can move
        // from one to the other; the tapped row then becomes currentPosition.
        playRunnable.holder.adapter.notifyItemChanged(playRunnable.holder.adapter.currentPosition);
        playRunnable.holder.adapter.notifyItemChanged(playRunnable.holder.getAdapterPosition());
        playRunnable.holder.adapter.currentPosition = playRunnable.holder.getAdapterPosition();
    }
}
