// Stand-in for the IronSource SDK (not served): the info of a loaded ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adNetwork;
    private final String instanceId;
    private final Double revenue;
    private final String precision;

    /**
     * The ad of a network's instance, with its revenue per impression in USD (null when unknown)
     * and its precision ("BID" for a bid price).
     */
    public AdInfo(String adNetwork, String instanceId, Double revenue, String precision) {
        this.adNetwork = adNetwork;
        this.instanceId = instanceId;
        this.revenue = revenue;
        this.precision = precision;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }

    /**
     * The stand-in encrypts no price.
     */
    public String getEncryptedCPM() {
        return "";
    }
}
