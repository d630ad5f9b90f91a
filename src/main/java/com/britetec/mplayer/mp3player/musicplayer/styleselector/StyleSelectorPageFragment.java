package com.britetec.mplayer.mp3player.musicplayer.styleselector;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.activities.StyleSelectorFragment;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;

/**
 * One page of the now-playing style selector: page 0 is style "beats1", page 1 "beats2" (the
 * values NavigationHelper.createBeatsFragment takes). The stored style is marked; a tap stores
 * this page's style and redraws the pages.
 */
public class StyleSelectorPageFragment extends Fragment implements View.OnClickListener {

    private static final String[] STYLES = {"beats1", "beats2"};

    private String style;

    /**
     * what names the setting being chosen; "style_selector_nowplaying" is the only one.
     */
    public static StyleSelectorPageFragment newInstance(int position, String what) {
        StyleSelectorPageFragment fragment = new StyleSelectorPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int position = getArguments().getInt("position");
        style = STYLES[position];
        View rootView = inflater.inflate(R.layout.fragment_style_selector_page, container, false);
        rootView.setBackgroundColor(AppSettings.getInstance(getActivity()).getPrimaryColor());
        ((TextView) rootView.findViewById(R.id.style_name)).setText(getString(R.string.now_playing) + " " + (position + 1));
        rootView.findViewById(R.id.style_selected).setVisibility(
                style.equals(AppSettings.getInstance(getActivity()).getNowPlayingStyle()) ? View.VISIBLE : View.GONE);
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        AppSettings.getInstance(getActivity()).setNowPlayingStyle(style);
        ((StyleSelectorFragment) getParentFragment()).refreshPages();
    }
}
