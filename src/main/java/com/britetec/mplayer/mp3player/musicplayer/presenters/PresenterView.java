/*
 * Generic view callbacks for one response type bounded by Result: onLoaded with data, or onEmpty.
 */
package com.britetec.mplayer.mp3player.musicplayer.presenters;

import com.britetec.mplayer.mp3player.musicplayer.domain.Result;

public interface PresenterView<SuccessResponse extends Result> {

  void onLoaded(SuccessResponse response);
  

  void onEmpty();

}
