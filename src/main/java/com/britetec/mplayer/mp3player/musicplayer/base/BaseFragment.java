/*
 * Empty abstract base type with no members of its own.
 */
package com.britetec.mplayer.mp3player.musicplayer.base;

public abstract class BaseFragment {
}
