package loaders

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

/** Makes the pooled objects of a loader. */
fun interface AdAgentFactory {
    /**
     * Called whenever the pool needs an object; what it returns is kept for reuse.
     */
    fun create(): Any
}

/** A loader session for one kind of model. */
interface AgentSession

/** The loader factories' arguments. */
class LoadParams

/** A session that loads assets through its factory's fetchers. */
class AssetSession(@JvmField val assetManager: AssetManager, @JvmField val factory: AssetFetcherFactory) : AgentSession

/** Makes asset sessions and the fetcher of one asset path. */
interface AssetFetcherFactory {
    /**
     * Returns the session for these params.
     */
    fun createSession(params: LoadParams): AgentSession
    /**
     * Builds the fetcher of one asset path with the asset manager that is passed in.
     */
    fun buildFetcher(assetManager: AssetManager, path: String): DataFetcher<*>
}

/** Turns bytes into the data a loader hands on. */
interface ByteConverter {
    fun convert(bytes: ByteArray): Any
    fun getDataClass(): Class<*>
}
