package unnamed

class SingleFqNameAnnotations(private val fqNameToMatch: yp3) : fe3 {
    /**
     * Returns im3.a only for fqNameToMatch, and null for every other name.
     */
    override fun g(fqName: yp3) = fqName.takeIf { it == fqNameToMatch }?.let { im3.a }
    override fun iterator(): Iterator<be3> = emptyList<be3>().iterator()
    /**
     * Reports non-empty even though iteration yields no elements.
     */
    override fun isEmpty() = false
}
