/*
 * Shared singleton that receives ironSource demand-only banner callbacks and forwards each one to
 * the agent stored under its instance id in the inherited store, a ConcurrentHashMap. Events for
 * ids with no registered agent are dropped.
 */
package com.velvovik.adapters.ironsource;

import com.velvovik.mediation.AdAgent;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;

import ad.agent.AdAgentRegistry;

import java.util.concurrent.ConcurrentHashMap;

public final class IronSourceBannerListener extends AdAgentRegistry implements ISDemandOnlyBannerListener {

    public static final IronSourceBannerListener Instance = new IronSourceBannerListener();

    public IronSourceBannerListener() {
        super(6);
    }

    @Override
    public final void onBannerAdLoaded(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            agent.onAdLoaded();
        }
    }

    @Override
    public final void onBannerAdClicked(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            agent.onAdClicked();
        }
    }

    @Override
    public final void onBannerAdLeftApplication(String instanceId) {

    }

    @Override
    public final void onBannerAdShown(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            // A shown banner is reported as paid revenue, not through onAdShown.
            agent.onAdRevenuePaid();
        }
    }
}
