package com.britetec.mplayer.mp3player.musicplayer.fragments;

import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.ItemContract;

public final class ItemGridFragment_MembersInjector implements a.a_2<ItemGridFragment> {
  private final d.a.a_2<ItemContract.Presenter> presenterProvider;

  public ItemGridFragment_MembersInjector(d.a.a_2<ItemContract.Presenter> presenterProvider) {
    // This check only runs when Java assertions are enabled; otherwise a null provider fails
    // later, inside a().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<ItemGridFragment> create(d.a.a_2<ItemContract.Presenter> presenterProvider) {
      return new ItemGridFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void a(ItemGridFragment instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is reassigned from presenterProvider.b() every time a() is called.
    instance.presenter = presenterProvider.b();
  }


}
