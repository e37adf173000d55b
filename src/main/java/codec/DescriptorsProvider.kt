/*
 * Supplies, on each call, a fresh array of object-kind serial descriptors, one per element name.
 */
package codec

import app.parsing.BuilderLambdas
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class DescriptorsProvider(
    val size: Int,
    val serialName: String,
    val names: NameTable,
) : () -> Array<SerialDescriptor> {
    @OptIn(InternalSerializationApi::class)
    override operator fun invoke(): Array<SerialDescriptor> {
        // Each name joins serialName and the element name, so "Color" and "Red" give "Color.Red";
        // elementNames needs at least size entries.
        return Array(size) { index ->
            buildSerialDescriptor(serialName + "." + names.elementNames[index], StructureKind.OBJECT, *arrayOf(), builder = BuilderLambdas.descriptorBuilder)
        }
    }
}
