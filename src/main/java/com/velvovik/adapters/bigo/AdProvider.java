package com.velvovik.adapters.bigo;

import sg.bigo.ads.api.Ad;

/**
 * A Bigo agent that gives its loaded ad, whose bid the bidding agent reads.
 */
public interface AdProvider {
    /**
     * Bidding reads the price from this ad, so it must be the one this agent loaded.
     */
    Ad getAd();
}
