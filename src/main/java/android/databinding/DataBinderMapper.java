package android.databinding;

import android.view.View;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.holder.ActivityBlacklistBinding;
import com.britetec.mplayer.mp3player.musicplayer.holder.AdsNativeFbRectanglePosterBinding;
import com.britetec.mplayer.mp3player.musicplayer.holder.ItemBlacklistBinding;
import com.britetec.mplayer.mp3player.musicplayer.holder.ItemDefaultPlaylistBinding;
import com.britetec.mplayer.mp3player.musicplayer.holder.LayoutArtistInfoBinding;
import com.britetec.mplayer.mp3player.musicplayer.holder.LayoutSelectMultipleBinding;
import com.britetec.mplayer.mp3player.musicplayer.holder.PlaylistItemBinding;
import com.britetec.mplayer.mp3player.musicplayer.holder.TabSelecterItemBinding;

/**
 * What the data-binding compiler would generate for this app: DataBindingUtil asks it which
 * holder.*Binding class binds an inflated data-binding layout (each root carries the tag
 * "layout/NAME_0" that the binding's bind() checks).
 */
class DataBinderMapper {

    /**
     * The app's minSdkVersion; ViewDataBinding keeps bindings in view tags by id from API 14 on.
     */
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_blacklist:
                return ActivityBlacklistBinding.bind(view, bindingComponent);
            case R.layout.ads_native_fb_rectangle_poster:
                return AdsNativeFbRectanglePosterBinding.bind(view, bindingComponent);
            case R.layout.item_blacklist:
                return ItemBlacklistBinding.bind(view, bindingComponent);
            case R.layout.item_default_playlist:
                return ItemDefaultPlaylistBinding.bind(view, bindingComponent);
            case R.layout.layout_artist_info:
                return LayoutArtistInfoBinding.bind(view, bindingComponent);
            case R.layout.layout_select_multiple:
                return LayoutSelectMultipleBinding.bind(view, bindingComponent);
            case R.layout.playlist_item:
                return PlaylistItemBinding.bind(view, bindingComponent);
            case R.layout.tab_selecter_item:
                return TabSelecterItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout here has a merge root, so none binds several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout whose root carries tag (as DataBindingUtil.bind(View) finds it), or 0.
     */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        switch (tag.substring("layout/".length(), tag.length() - 2)) {
            case "activity_blacklist":
                return R.layout.activity_blacklist;
            case "ads_native_fb_rectangle_poster":
                return R.layout.ads_native_fb_rectangle_poster;
            case "item_blacklist":
                return R.layout.item_blacklist;
            case "item_default_playlist":
                return R.layout.item_default_playlist;
            case "layout_artist_info":
                return R.layout.layout_artist_info;
            case "layout_select_multiple":
                return R.layout.layout_select_multiple;
            case "playlist_item":
                return R.layout.playlist_item;
            case "tab_selecter_item":
                return R.layout.tab_selecter_item;
        }
        return 0;
    }

    /**
     * The layouts declare no variables, so the only BR id is 0, "_all".
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
