// Stand-in for the InMobi SDK (not served): the ad configuration and its open-measurement part.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class OmidConfig {
        public boolean enabled = true;
    }
}
