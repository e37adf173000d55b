/*
 * Subclasses the IronSource banner layout so the activity comes from the app's context service and
 * the visibility check can be turned off. IronSourceLevelPlayBanner sets the flag after an
 * impression.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import com.velvovik.internal.services.AppContextService
import com.velvovik.mediation.ContextService
import com.ironsource.mediationsdk.IronSourceBannerLayout

internal class IronSourceBannerView(
    context: Context,
    private val contextService: ContextService
) : IronSourceBannerLayout(context) {

    var flagToDisableAutoRefreshByISMediation = false

    /**
     * Builds a new view of this class with the same context service, banner size and placement
     * name.
     */
    override fun b(): IronSourceBannerLayout {
        val context = getContext()
        val bannerView = IronSourceBannerView(context, contextService)
        bannerView.setBannerSize(getSize())
        bannerView.setPlacementName(getPlacementName())
        return bannerView
    }

    override fun getActivity(): Activity? {
        // The cast assumes an AppContextService; any other ContextService throws
        // ClassCastException here.
        return (contextService as AppContextService).currentActivity()
    }

    override fun getGlobalVisibleRect(r: Rect, globalOffset: Point?): Boolean {
        // While the flag is set this returns false without asking the superclass, so r is left
        // untouched.
        return !flagToDisableAutoRefreshByISMediation && super.getGlobalVisibleRect(r, globalOffset)
    }
}
