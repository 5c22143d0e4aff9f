package unnamed

import java.lang.annotation.Annotation

class ReflectAnnotationSource(val annotation: Annotation) : md3 {
    /**
     * Always returns nd3.a, whatever the wrapped annotation holds.
     */
    override fun b(): nd3 =
            nd3.a
}
