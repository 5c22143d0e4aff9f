/*
 * Wraps a reflected Java annotation as a SourceElement and exposes that annotation through a
 * public property.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class ReflectAnnotationSource(val annotation: Annotation) : SourceElement {
    /**
     * Always returns SourceFile.NO_SOURCE_FILE, whatever the wrapped annotation holds.
     */
    override fun getContainingFile(): SourceFile =
            SourceFile.NO_SOURCE_FILE
}
