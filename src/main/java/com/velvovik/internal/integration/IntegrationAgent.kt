package com.velvovik.internal.integration

import ads.preview.DivViewBinder
import androidx.appcompat.widget.o4_2
import com.velvovik.internal.impl.SdkInitializer2
import com.velvovik.internal.lastpagead.LastPageAd
import com.velvovik.internal.mediation.NetworkInfo
import com.velvovik.internal.mediation.Waterfall

/**
 * What shows without a connection: the manager's own ad, or the SDK's test ad.
 */
internal class IntegrationAgent(content: o4_2, waterfall: Waterfall, info: NetworkInfo) :
    LastPageAd((content.b as SdkInitializer2).adListener ?: DivViewBinder(), waterfall, info)
