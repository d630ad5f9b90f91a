package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.contracts.PlaylistContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.PlaylistUseCase;
import rx.a.b.a_2;
import rx.f_2;
import rx.schedulers.Schedulers;

public class PlaylistPresenter implements PlaylistContract.PlaylistPresenter {
  PlaylistContract.PlaylistView view;
  private f_2 subscription;
  private PlaylistUseCase useCase;

  public PlaylistPresenter(PlaylistUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(PlaylistContract.PlaylistView view) {
    // Unlike the other presenters, attach creates nothing; subscription stays null until the first
    // loadPlaylist.
    this.view = view;
  }

  @Override
  public void detach() {
    if (subscription != null && subscription.c()) {
      subscription.g_();
    }
  }

  @Override
  public void loadPlaylist(String albumId) {
    // The null check lets loadPlaylist run right after attach, when no earlier request exists yet.
    if (subscription != null && subscription.c()) {
      subscription.g_();
    }
    // The field holds only the latest request; any older one is no longer referenced.
    subscription =
        useCase.execute(new PlaylistUseCase.PlaylistRequest(albumId))
            .a()
            .b(Schedulers.io())
            .a(a_2.a())
            .b(new PlaylistSubscriber(this));
  }
}
