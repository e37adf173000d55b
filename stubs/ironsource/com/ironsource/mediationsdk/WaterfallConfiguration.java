// Stand-in for the IronSource SDK (not served): the floor of the next LevelPlay loads of an ad unit.
package com.ironsource.mediationsdk;

public class WaterfallConfiguration {
    /** The lowest eCPM in USD a load may fill at; 0 for none. */
    final double floor;

    WaterfallConfiguration(double floor) {
        this.floor = floor;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static WaterfallConfiguration empty() {
        return new WaterfallConfiguration(0);
    }

    public static class Builder {
        private double floor;

        public Builder setFloor(double floor) {
            this.floor = floor;
            return this;
        }

        public WaterfallConfiguration build() {
            return new WaterfallConfiguration(floor);
        }
    }
}
