// Stand-in for the Tencent short-video SDK: the recorded parts (none, nothing is recorded).
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    private final List<String> parts = new ArrayList<>();

    public List<String> getPartsPathList() {
        return new ArrayList<>(parts);
    }

    public int getDuration() {
        return 0;
    }

    public void deleteLastPart() {
        if (!parts.isEmpty()) parts.remove(parts.size() - 1);
    }

    public void deleteAllParts() {
        parts.clear();
    }
}
