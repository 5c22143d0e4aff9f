package unnamed

/**
 * Declares no members, so subclasses supply everything pl3 requires.
 */
abstract class AbstractClassInfo : pl3
