package unnamed

interface AnnotationValueFactory {
    fun createConstant(field: rl3, descriptor: gd3): ts3<*>?
    object NullValueFactory : AnnotationValueFactory {
        // Never yields a constant, so callers must handle null.
        override fun createConstant(field: rl3, descriptor: gd3): ts3<*>? = null
    }
}
