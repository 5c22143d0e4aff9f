/*
 * Maps the qualified names of a fixed set of builtin enum, collection, map and char sequence
 * members to a Name. Most map to their own short name, while keys and entries become keySet and
 * entrySet. Derived sets expose the keys and their short names, and getSpecialSignatures inverts
 * the map by name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

object SpecialBuiltinMembers {
    /**
     * The enum and char sequence parents are unsafe names, so they go through childSafe;
     * collection and map use child directly.
     */
    val specialNameMap: Map<FqName, Name> = mapOf(
            childSafe(StandardNames.FqNames._enum, "name") to Name.identifier("name"),
            childSafe(StandardNames.FqNames._enum, "ordinal") to Name.identifier("ordinal"),
            child(StandardNames.FqNames.collection, "size") to Name.identifier("size"),
            child(StandardNames.FqNames.map, "size") to Name.identifier("size"),
            childSafe(StandardNames.FqNames.charSequence, "length") to Name.identifier("length"),
            child(StandardNames.FqNames.map, "keys") to Name.identifier("keySet"),
            child(StandardNames.FqNames.map, "values") to Name.identifier("values"),
            child(StandardNames.FqNames.map, "entries") to Name.identifier("entrySet")
    )

    /**
     * Groups by mapped name, so the name "size" lists the shortName() values of both keys that map to it.
     */
    private val specialSignatureMap = specialNameMap.entries.map { Pair(it.key.shortName(), it.value) }.groupBy({ it.second }, { it.first })
    val specialKeys: Set<FqName> = specialNameMap.keys
    /**
     * Duplicates collapse here: the two size keys share one short name, so eight keys give seven
     * names.
     */
    val specialNames = specialKeys.map { it.shortName() }.toSet()
    /**
     * For example, keySet returns [keys] and entrySet returns [entries]. A name that no key maps
     * to returns an empty list.
     */
    fun getSpecialSignatures(getterName: Name): List<Name> = specialSignatureMap[getterName] ?: emptyList()
}

/** The qualified name of a member of a builtin class. */
private fun child(parent: FqName, name: String) = parent.child(Name.identifier(name))

/**
 * Builds the child on the unsafe name, then converts it so both helpers yield FqName keys.
 */
private fun childSafe(parent: FqNameUnsafe, name: String) = parent.child(Name.identifier(name)).toSafe()
