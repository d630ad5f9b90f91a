package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ItemContract;

public final class ItemGridFragment_MembersInjector implements dagger.MembersInjector<ItemGridFragment> {
  private final javax.inject.Provider<ItemContract.Presenter> presenterProvider;

  public ItemGridFragment_MembersInjector(javax.inject.Provider<ItemContract.Presenter> presenterProvider) {
    // This check only runs when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ItemGridFragment> create(javax.inject.Provider<ItemContract.Presenter> presenterProvider) {
      return new ItemGridFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ItemGridFragment instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is reassigned from presenterProvider.get() every time injectMembers() is called.
    instance.presenter = presenterProvider.get();
  }


}
