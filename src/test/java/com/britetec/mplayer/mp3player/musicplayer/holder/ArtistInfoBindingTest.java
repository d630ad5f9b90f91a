/*
 * Inflates the artist info layout through data binding under Robolectric. It checks that the
 * generated binding's view fields point at the same views found by id. It also checks that the
 * view nested first inside the root's first child carries its own ad poster binding, which shows
 * the included layout is bound as well.
 */
package com.britetec.mplayer.mp3player.musicplayer.holder;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.britetec.mplayer.mp3player.musicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtistInfoBindingTest {

    @Test
    public void inflatesThroughDataBindingWithItsAdIncludeBound() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutArtistInfoBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.layout_artist_info, null, false);
        binding.executePendingBindings();

        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.artist_info_layout), binding.artistInfo);
        assertSame(root.findViewById(R.id.artist_count), binding.artistCount);
        // The include is reached by position, not by id: the root's first child, then that child's
        // first child. Changing the layout's nesting moves this view.
        View adPoster = ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(adPoster) instanceof AdsNativeFbRectanglePosterBinding);
    }
}
