/*
 * A visitor that passes every structure element to visitStructure, which implementers must supply.
 */
package format.builder

import app.schema.Format
import app.schema.StructureElement

internal interface StructureHandler : FormatVisitor, StructureSink {

    override fun visitElement(structure: StructureElement) =
        visitStructure(structure)

    fun visitStructure(structure: Format)
}
