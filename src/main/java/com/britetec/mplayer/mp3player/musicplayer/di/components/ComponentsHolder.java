/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.britetec.mplayer.mp3player.musicplayer.di.components;

class ComponentsHolder {
}
