package com.velvovik.mediation

/**
 * The app context the SDK runs in.
 */
interface ContextService

/**
 * The user's privacy and consent choices.
 */
interface PrivacySettings

/**
 * A network entry of the remote configuration, as the adapters get it.
 */
interface NetworkConfig

interface MediationInitListener {
    fun onMediationInitialized(wrapper: MediationAdapter)
}

/**
 * Like the interfaces above, it has no members and only marks a type.
 */
interface MediationAppOpenAd
