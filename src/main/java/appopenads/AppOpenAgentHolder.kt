/*
 * Makes rewardedads.RewardedAgentHolder usable under the app open ads package.
 */
package appopenads

typealias AppOpenAgentHolder = rewardedads.RewardedAgentHolder
