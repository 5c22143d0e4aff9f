/*
 * Presents an annotation set holding one marker. The given FqName resolves to
 * EnhancedTypeAnnotationDescriptor, and every other name resolves to nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class SingleFqNameAnnotations(private val fqNameToMatch: FqName) : Annotations {
    /**
     * Returns EnhancedTypeAnnotationDescriptor only for fqNameToMatch, and null for every other name.
     */
    override fun findAnnotation(fqName: FqName) = fqName.takeIf { it == fqNameToMatch }?.let { EnhancedTypeAnnotationDescriptor }
    override fun hasAnnotation(fqName: FqName) = findAnnotation(fqName) != null
    /**
     * Iteration yields nothing while isEmpty reports false, so the marker can be reached only
     * through findAnnotation or hasAnnotation.
     */
    override fun iterator(): MutableIterator<AnnotationDescriptor> = mutableListOf<AnnotationDescriptor>().iterator()
    override fun isEmpty() = false
}

/** The annotation that marks an enhanced type: only its presence matters, so no member may be asked. */
object EnhancedTypeAnnotationDescriptor : AnnotationDescriptor {
    /**
     * error throws IllegalStateException, and its Nothing type lets each getter below use it as
     * its body whatever type it declares.
     */
    private fun presenceOnly(): Nothing = error("Only the presence of EnhancedTypeAnnotationDescriptor matters")
    override fun getType(): KotlinType = presenceOnly()
    override fun getFqName(): FqName = presenceOnly()
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = presenceOnly()
    override fun getSource(): SourceElement = presenceOnly()
}
