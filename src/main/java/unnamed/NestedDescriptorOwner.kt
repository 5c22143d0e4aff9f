package unnamed

interface NestedDescriptorOwner : bm3 {
    /**
     * Implementers are bm3 values that also expose another bm3.
     */
    fun getOuterDescriptor(): bm3
}
