/*
 * Serializable holder pairing a room id with a streamer id, both kept as strings with plain
 * getters and setters.
 */
package com.elrenix.elrenix.home.live.roominfo;

import java.io.Serializable;

public class AlivcLiveRoomInfo implements Serializable {

    private String room_id;
    private String streamer_id;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getStreamer_id() {
        return streamer_id;
    }

    public void setStreamer_id(String streamer_id) {
        this.streamer_id = streamer_id;
    }

    /**
     * A null id prints as null inside the quotes, so an unset field is still visible.
     */
    @Override
    public String toString() {
        return "AlivcLiveRoomInfo{" +
                "room_id='" + room_id + '\'' +
                ", streamer_id='" + streamer_id + '\'' +
                '}';
    }
}
