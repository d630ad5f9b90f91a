/*
 * Empty body type that the subscribe response is mapped to.
 */
package com.britetec.mplayer.mp3player.musicplayer.api;

public class SubscribeResponse {
}
