package unnamed

open class JavaClassMemberScope(
    private val jClass: kl3,
    private val memberFilter: (ul3) -> Boolean
) : kk3 {
    /**
     * A method is kept only if it passes memberFilter and tl3.c reports false for it.
     */
    private val nonStaticFilter = { m: vl3 -> memberFilter(m) && !tl3.c(m) }
    /**
     * These maps are built once at construction, and later changes to jClass are not reflected.
     * With associateBy, a duplicate field or class name keeps the last one.
     */
    private val methodsByName = jClass.A().asSequence()
            .filter(nonStaticFilter)
            .groupBy { it.name }

    private val fieldsByName = jClass.fields.asSequence()
            .filter(memberFilter)
            .associateBy { it.name }

    private val classesByName = jClass.m()
            .filter(memberFilter)
            .associateBy { it.name }

    /**
     * Recomputed on each call, and LinkedHashSet keeps the first-seen order of names.
     */
    override fun a(): Set<bq3> = jClass.A().asSequence()
            .filter(nonStaticFilter)
            .mapTo(LinkedHashSet()) { it.name }

    override fun b(): Set<bq3> = classesByName.keys

    override fun c(): Set<bq3> = jClass.fields.asSequence()
            .filter(memberFilter)
            .mapTo(LinkedHashSet()) { it.name }

    /**
     * An unknown name gives an empty list.
     */
    override fun d(name: bq3): Collection<vl3> = methodsByName[name] ?: emptyList()

    override fun e(name: bq3): am3? = classesByName[name]

    override fun f(name: bq3): rl3? = fieldsByName[name]
}
