/*
 * Aliases to the bridge agent holders; interstitials use the full-screen holder.
 */
package relay

typealias BannerAgentHolder = bridge.BannerAgentHolder

typealias FullScreenAgentHolder = bridge.FullScreenAgentHolder

typealias InterstitialAgentHolder = bridge.FullScreenAgentHolder
