package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType

interface NestedDescriptorOwner : JavaType {
    /**
     * Implementers are JavaType values that also expose another JavaType.
     */
    fun getOuterDescriptor(): JavaType
}
