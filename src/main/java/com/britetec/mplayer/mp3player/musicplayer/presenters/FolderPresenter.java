package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.contracts.FolderContract;
import com.britetec.mplayer.mp3player.musicplayer.usecases.FolderUseCase;
import rx.a.b.a_2;
import rx.f_2;
import rx.g.c_2;
import rx.schedulers.Schedulers;

public class FolderPresenter implements FolderContract.FolderPresenter {
  FolderContract.FolderView view;
  private c_2 subscriptions;
  private FolderUseCase useCase;

  public FolderPresenter(FolderUseCase useCase) {
    this.useCase = useCase;
  }

  @Override
  public void attach(FolderContract.FolderView view) {
    // subscriptions is created only here, so detach or loadFolder before attach throws
    // NullPointerException.
    this.view = view;
    this.subscriptions = new c_2();
  }

  @Override
  public void detach() {
    subscriptions.a();
  }

  @Override
  public void loadFolder(String folderPath) {
    // This runs before every load; the subscription for the new folderPath is added afterwards, to
    // the same container.
    subscriptions.a();
    f_2 subscription =
        useCase.execute(new FolderUseCase.FolderRequest(folderPath))
            .a()
            .b(Schedulers.io())
            .a(a_2.a())
            .b(new FolderSubscriber(this));
    subscriptions.a(subscription);
  }
}
