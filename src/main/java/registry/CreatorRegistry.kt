/*
 * Holds the EntityCreator that builds an AnimatorEntity from a JSON object.
 */
package registry

import creation.EntityCreator
import parsing.AnimatorEntity

object CreatorRegistry {
    @JvmField
    val ANIMATOR_ENTITY = EntityCreator { _, json -> AnimatorEntity(json) }
}
