package unnamed

/*
 * The short-name types that the seven kotlin-reflect-shaped files (AbstractClassInfo,
 * JavaClassMemberScope, SpecialBuiltinMembers, ...) are written against: names, qualified names,
 * Java structure elements, annotations and sources, with only the members those files reach.
 */

/** A simple name (an identifier), compared by value. */
data class bq3(val identifier: String) {
    override fun toString() = identifier

    companion object {
        @JvmStatic
        fun g(identifier: String) = bq3(identifier)
    }
}

/** A dot-separated qualified name, compared by value. */
data class yp3(val fqName: String) {
    /** The short name: the last segment. */
    fun g(): bq3 = bq3.g(fqName.substringAfterLast('.'))
}

/** Builds the qualified name of a member of a builtin class. */
object ki3 {
    @JvmStatic
    fun a(parent: yp3, name: String) = yp3("${parent.fqName}.$name")

    @JvmStatic
    fun b(parent: yp3, name: String) = a(parent, name)
}

/** The builtin classes whose members have special JVM getter names. */
object xa3 {
    object a_2 {
        @JvmField val k = yp3("kotlin.Enum")
        @JvmField val f = yp3("kotlin.CharSequence")
        @JvmField val C = yp3("kotlin.collections.Collection")
        @JvmField val G = yp3("kotlin.collections.Map")
    }
}

/** A Java element. */
interface pl3

/** A Java type. */
interface bm3

/** A Java class: its declared methods (A), fields and record components (m). */
interface kl3 : pl3 {
    val isInterface: Boolean
    val fields: Collection<rl3>
    fun A(): Collection<vl3>
    fun m(): Collection<am3>
}

/** A named member of a Java class. */
interface ul3 : pl3 {
    val name: bq3
}

/** A method, with the qualified names of its parameter types. */
interface vl3 : ul3 {
    val containingClass: kl3
    val parameterTypes: List<yp3>
}

/** A field. */
interface rl3 : ul3

/** A record component. */
interface am3 : ul3

/** An index of a class's members by name: method (a), record component (b) and field (c) names. */
interface kk3 {
    fun a(): Set<bq3>
    fun b(): Set<bq3>
    fun c(): Set<bq3>
    fun d(name: bq3): Collection<vl3>
    fun e(name: bq3): am3?
    fun f(name: bq3): rl3?
}

object tl3 {
    private val OBJECT = listOf(yp3("java.lang.Object"))

    /** True for toString(), hashCode() and equals(Object) when an interface redeclares them. */
    @JvmStatic
    fun c(m: vl3): Boolean = m.containingClass.isInterface && when (m.name.identifier) {
        "toString", "hashCode" -> m.parameterTypes.isEmpty()
        "equals" -> m.parameterTypes == OBJECT
        else -> false
    }
}

/** A property descriptor. */
interface gd3

/** A constant value. */
interface ts3<out T>

/** The source of a declaration, which tells the file it stands in. */
interface md3 {
    fun b(): nd3
}

/** A source file; [a] is "no source file". */
class nd3 private constructor() {
    companion object {
        @JvmField
        val a = nd3()
    }
}

/** An annotation. */
interface be3

/** The annotation that marks an enhanced type. */
class im3 private constructor() : be3 {
    companion object {
        @JvmField
        val a = im3()
    }
}

/** Annotations of an element: findable by qualified name (g). */
interface fe3 : Iterable<be3> {
    fun g(fqName: yp3): be3?
    fun isEmpty(): Boolean
}
