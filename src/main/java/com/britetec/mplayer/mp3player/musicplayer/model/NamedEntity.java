package com.britetec.mplayer.mp3player.musicplayer.model;

import java.io.Serializable;

/**
 * Model classes can extend this class to provide a basic id and name to their objects.
 */
public class NamedEntity implements Serializable {
    public long id;
    public String name;

    public long getId() {
        return id;
    }

    /**
     * Get Name Of current Object.
     * @return Name of the current Object.
     */
    public String getName() {
        return name;
    }
}
