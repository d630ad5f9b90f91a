package com.britetec.mplayer.mp3player.musicplayer.adapter;

class NativeAdInserter {

    final FolderAdapter adapter;

    NativeAdInserter(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Adds the slot only when there are more than three items and position 3 is not already null;
     * adInserted is set either way.
     */
    public void insertAdSlot() {
        // A null entry at position 3 marks the native ad slot
        if (adapter.getItemCount() > 3 && adapter.folders.get(3) != null) {
            adapter.folders.add(3, null);
            adapter.notifyItemInserted(3);
        }
        adapter.adInserted = true;
    }
}
