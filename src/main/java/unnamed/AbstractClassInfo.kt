package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

/**
 * Declares no members, so subclasses supply everything JavaElement requires.
 */
abstract class AbstractClassInfo : JavaElement
