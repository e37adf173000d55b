package codec

import app.parsing.BuilderLambdas
import ba.CollectionUtils
import hc.SerialDescriptor
import hc.SerialKinds

class DescriptorsProvider(
    val size: Int,
    val serialName: String,
    val names: NameTable,
) : () -> Array<SerialDescriptor> {
    override operator fun invoke(): Array<SerialDescriptor> {
        // Builds one descriptor per index, named serialName + "." + element name; elementNames
        // needs at least size entries.
        return Array(size) { index ->
            CollectionUtils.buildSerial(serialName + "." + names.elementNames[index], SerialKinds.ELEMENT, arrayOf(), BuilderLambdas.descriptorBuilder)
        }
    }
}
