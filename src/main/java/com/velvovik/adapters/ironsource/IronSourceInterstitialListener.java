/*
 * Singleton that receives ironSource demand-only interstitial callbacks and forwards them to the
 * agent stored under the instance id in the inherited ConcurrentHashMap store. Ready, opened and
 * clicked only look the agent up, while closed removes it. After a close, later events for that id
 * are dropped until requestAd registers an agent again.
 */
package com.velvovik.adapters.ironsource;

import com.velvovik.mediation.AdAgent;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;

import ad.agent.AdAgentRegistry;
import common.CollectionUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class IronSourceInterstitialListener extends AdAgentRegistry implements ISDemandOnlyInterstitialListener {

    public static final IronSourceInterstitialListener Instance = new IronSourceInterstitialListener();

    public IronSourceInterstitialListener() {
        super(6);
    }

    @Override
    public final void onInterstitialAdReady(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            // Readiness is forwarded as a completed load.
            agent.onAdLoaded();
        }
    }

    @Override
    public final void onInterstitialAdOpened(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            agent.onAdShown();
        }
    }

    @Override
    public final void onInterstitialAdClosed(String instanceId) {
        // Removing on close ends the registration for this show; a second close for the same id
        // finds nothing and is ignored.
        final AdAgent agent = (AdAgent) CollectionUtils.asMap((ConcurrentHashMap) store).remove(instanceId);
        if (agent != null) {
            agent.onAdClosed();
        }
    }

    @Override
    public final void onInterstitialAdClicked(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            agent.onAdClicked();
        }
    }
}
