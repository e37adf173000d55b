package agents

interface AdAgentFactory {
    /**
     * The load params may be null; a session is always returned.
     */
    fun newWrapper(source: LoadParams?): AgentSession
}

interface AgentSession

interface AgentStore

class LoadParams

/**
 * A session over a store of agents; kind 2 uses the store as it is.
 */
class AgentWrapper(@JvmField val store: AgentStore?, @JvmField val kind: Int) : AgentSession
