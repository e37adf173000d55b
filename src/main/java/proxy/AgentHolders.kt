/*
 * Aliases to the bridge agent holders; app-open ads use the full-screen holder.
 */
package proxy

typealias BannerAgentHolder = bridge.BannerAgentHolder

typealias FullScreenAgentHolder = bridge.FullScreenAgentHolder

typealias AppOpenAgentHolder = bridge.FullScreenAgentHolder
