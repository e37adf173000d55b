/*
 * Singleton that receives ironSource demand-only rewarded video callbacks and routes them by
 * instance id to the agent registered in the inherited ConcurrentHashMap store, dropping events
 * for unknown ids. Load success, open, click and reward only look the agent up. Close removes the
 * agent, which ends its registration.
 */
package com.velvovik.adapters.ironsource;

import com.velvovik.mediation.AdAgent;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;

import ad.agent.AdAgentRegistry;
import common.CollectionUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class IronSourceRewardedVideoListener extends AdAgentRegistry implements ISDemandOnlyRewardedVideoListener {

    public static final IronSourceRewardedVideoListener Instance = new IronSourceRewardedVideoListener();

    public IronSourceRewardedVideoListener() {
        super(6);
    }

    @Override
    public final void onRewardedVideoAdLoadSuccess(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            agent.onAdLoaded();
        }
    }

    @Override
    public final void onRewardedVideoAdOpened(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            agent.onAdShown();
        }
    }

    @Override
    public final void onRewardedVideoAdClosed(String instanceId) {
        // Close removes the mapping, so a reward that arrives after the close finds no agent and
        // is not forwarded.
        final AdAgent agent = (AdAgent) CollectionUtils.asMap((ConcurrentHashMap) store).remove(instanceId);
        if (agent != null) {
            agent.onAdClosed();
        }
    }

    @Override
    public final void onRewardedVideoAdClicked(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            agent.onAdClicked();
        }
    }

    @Override
    public final void onRewardedVideoAdRewarded(String instanceId) {
        final AdAgent agent = (AdAgent) ((ConcurrentHashMap) store).get(instanceId);
        if (agent != null) {
            // The reward is forwarded as onAdCompleted; no other callback here signals completion.
            agent.onAdCompleted();
        }
    }
}
