// Stand-in for the InMobi SDK (not served): an open-measurement session that records the events it is told.
package com.inmobi.media;

import java.util.ArrayList;
import java.util.List;

public class s9_2 {
    public final List<Integer> events = new ArrayList<>();
}
