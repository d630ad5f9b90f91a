/*
 * Dagger members injector that fills PlayingQueueFragment.presenter from a Provider when the
 * fragment's component runs inject(this). Each injection calls provider.get(), so whether
 * fragments share a presenter depends on how that provider is scoped.
 */
package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.PlayingQueueContract;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayingQueueFragmentMembersInjector implements MembersInjector<PlayingQueueFragment> {
	private final Provider<PlayingQueueContract.PlayingQueuePresenter> provider;

	public PlayingQueueFragmentMembersInjector(Provider<PlayingQueueContract.PlayingQueuePresenter>
														provider) {
		// Java assertions are off unless enabled, so a null provider usually gets past this and
		// fails later at get().
		assert provider != null;

		this.provider = provider;
	}

	public static MembersInjector<PlayingQueueFragment> create(Provider<PlayingQueueContract.PlayingQueuePresenter> provider) {
		return new PlayingQueueFragmentMembersInjector(provider);
	}

	@Override
	public void injectMembers(PlayingQueueFragment instance) {
		// Rejects a null fragment with an explicit message rather than failing on the field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		instance.presenter = provider.get();
	}
}
