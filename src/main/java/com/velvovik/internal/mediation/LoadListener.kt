/*
 * Receives an agent's load outcome: onAgentLoaded on success, onAgentFailed on failure.
 */
package com.velvovik.internal.mediation

import com.velvovik.mediation.AdAgent

interface LoadListener {
    fun onAgentLoaded(agent: AdAgent)
    fun onAgentFailed(agent: AdAgent)
}
