package unnamed

object SpecialBuiltinMembers {
    val specialNameMap: Map<yp3, bq3> = mapOf(
            ki3.b(xa3.a_2.k, "name") to bq3.g("name"),
            ki3.b(xa3.a_2.k, "ordinal") to bq3.g("ordinal"),
            ki3.a(xa3.a_2.C, "size") to bq3.g("size"),
            ki3.a(xa3.a_2.G, "size") to bq3.g("size"),
            ki3.b(xa3.a_2.f, "length") to bq3.g("length"),
            ki3.a(xa3.a_2.G, "keys") to bq3.g("keySet"),
            ki3.a(xa3.a_2.G, "values") to bq3.g("values"),
            ki3.a(xa3.a_2.G, "entries") to bq3.g("entrySet")
    )

    /**
     * Groups by mapped name, so the name "size" lists the g() values of both keys that map to it.
     */
    private val specialSignatureMap = specialNameMap.entries.map { Pair(it.key.g(), it.value) }.groupBy({ it.second }, { it.first })
    val specialKeys: Set<yp3> = specialNameMap.keys
    val specialNames = specialKeys.map { it.g() }.toSet()
    /**
     * Names outside the map give an empty list, never null.
     */
    fun getSpecialSignatures(name1: bq3): List<bq3> = specialSignatureMap[name1] ?: emptyList()
}
