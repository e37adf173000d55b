package com.velvovik.internal.integration

import ads.preview.DivViewBinder
import androidx.appcompat.widget.PartsBundle
import com.velvovik.internal.impl.AdsManager
import com.velvovik.internal.lastpagead.LastPageAd
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.mediation.Waterfall

/**
 * What shows without a connection: the manager's own ad, or the SDK's test ad.
 */
internal class IntegrationAgent(parts: PartsBundle, waterfall: Waterfall, info: NetworkInfo) :
    LastPageAd((parts.b as AdsManager).adListener ?: DivViewBinder(), waterfall, info)
