package creation

import environment.ParsingEnvironment
import org.json.JSONObject

/** Builds an entity from its JSON object. */
fun interface EntityCreator {
    fun create(env: ParsingEnvironment, json: JSONObject): Any
}
