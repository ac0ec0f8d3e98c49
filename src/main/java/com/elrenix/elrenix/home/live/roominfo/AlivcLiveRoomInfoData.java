/*
 * Serializable container of room entries plus a public more flag.
 */
package com.elrenix.elrenix.home.live.roominfo;

import java.io.Serializable;
import java.util.List;

public class AlivcLiveRoomInfoData implements Serializable {

    public boolean more;
    public List<AlivcLiveRoomInfo> rooms;

    /**
     * Output omits the more flag.
     */
    @Override
    public String toString() {
        return "AlivcLiveRoomInfoData{" +
                "rooms=" + rooms +
                '}';
    }
}
