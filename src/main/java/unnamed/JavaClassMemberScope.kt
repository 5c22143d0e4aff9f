package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLoadingKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent
import kotlin.reflect.jvm.internal.impl.name.Name

open class JavaClassMemberScope(
    private val jClass: JavaClass,
    private val memberFilter: (JavaMember) -> Boolean
) : DeclaredMemberIndex {
    /**
     * A method is kept only if it passes memberFilter and is not an Object method that an interface redeclares.
     */
    private val methodFilter = { m: JavaMethod -> memberFilter(m) && !JavaLoadingKt.isObjectMethodInInterface(m) }
    /**
     * These maps are built once at construction, and later changes to jClass are not reflected.
     * With associateBy, a duplicate field or record component name keeps the last one.
     */
    private val methodsByName = jClass.methods.asSequence()
            .filter(methodFilter)
            .groupBy { it.name }

    private val fieldsByName = jClass.fields.asSequence()
            .filter(memberFilter)
            .associateBy { it.name }

    private val componentsByName = jClass.recordComponents
            .filter(memberFilter)
            .associateBy { it.name }

    /**
     * Recomputed on each call, and LinkedHashSet keeps the first-seen order of names.
     */
    override fun getMethodNames(): Set<Name> = jClass.methods.asSequence()
            .filter(methodFilter)
            .mapTo(LinkedHashSet()) { it.name }

    override fun getRecordComponentNames(): Set<Name> = componentsByName.keys

    override fun getFieldNames(): Set<Name> = jClass.fields.asSequence()
            .filter(memberFilter)
            .mapTo(LinkedHashSet()) { it.name }

    /**
     * An unknown name gives an empty list.
     */
    override fun findMethodsByName(name: Name): Collection<JavaMethod> = methodsByName[name] ?: emptyList()

    override fun findRecordComponentByName(name: Name): JavaRecordComponent? = componentsByName[name]

    override fun findFieldByName(name: Name): JavaField? = fieldsByName[name]
}
