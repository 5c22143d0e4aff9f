/*
 * Returns a constant value for a Java field given its property descriptor. The nested
 * NullValueFactory returns null for every field, so it yields no constants.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

interface AnnotationValueFactory {
    fun createConstant(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>?
    object NullValueFactory : AnnotationValueFactory {
        override fun createConstant(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>? = null
    }
}
