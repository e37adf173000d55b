/*
 * Defines the radial gradient centre model, which each subclass converts to a ShapeCenter. It also
 * provides a helper that subscribes one callback to a centre spec's expressions through the given
 * subscriber.
 */
package centers

import callbacks.ChangeCallback
import drawables.ShapeCenter
import expressions.ExpressionResolver
import schema.CenterSpec
import schema.FixedCenterSpec
import schema.RelativeCenterSpec
import subscriptions.ExpressionSubscriber

/** A radial gradient's centre on one axis. */
abstract class CenterModel {
    abstract fun toShapeCenter(): ShapeCenter

    companion object {
        @JvmStatic
        fun observeCenter(subscriber: ExpressionSubscriber, spec: CenterSpec, resolver: ExpressionResolver, callback: ChangeCallback) {
            // Fixed specs watch both value and unit, relative ones only their value, and other
            // spec types subscribe nothing.
            when (spec) {
                is FixedCenterSpec -> {
                    subscriber.addSubscription(spec.value.value.observe(resolver, callback))
                    subscriber.addSubscription(spec.value.unit.observe(resolver, callback))
                }
                is RelativeCenterSpec -> subscriber.addSubscription(spec.value.value.observe(resolver, callback))
            }
        }
    }
}
