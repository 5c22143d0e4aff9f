package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ReflectMembersTest {
    @JvmRecord
    data class Point(val x: Int, val y: Int) {
        fun norm() = x * x + y * y
    }

    private fun names(vararg s: String) = s.map { bq3.g(it) }.toSet()

    @Test
    fun memberScopeIndexesMethodsFieldsAndRecordComponentsByName() {
        val scope = JavaClassMemberScope(ReflectJavaClass(Point::class.java)) { true }
        assertTrue(scope.a().containsAll(names("x", "y", "norm", "equals", "hashCode", "toString")))
        assertEquals(names("x", "y"), scope.c())
        assertEquals(names("x", "y"), scope.b())
        assertEquals(bq3.g("norm"), scope.d(bq3.g("norm")).single().name)
        assertEquals(bq3.g("x"), scope.f(bq3.g("x"))?.name)
        assertEquals(bq3.g("y"), scope.e(bq3.g("y"))?.name)
    }

    @Test
    fun objectMethodsRedeclaredByAnInterfaceAreLeftOut() {
        val scope = JavaClassMemberScope(ReflectJavaClass(Comparator::class.java)) { true }
        assertTrue(scope.a().containsAll(names("compare", "reversed")))
        assertFalse(bq3.g("equals") in scope.a())
        assertTrue(scope.d(bq3.g("equals")).isEmpty())
    }

    @Test
    fun filteredOutAndUnknownNamesFindNothing() {
        val scope = JavaClassMemberScope(ReflectJavaClass(Point::class.java)) { it.name != bq3.g("x") }
        assertFalse(bq3.g("x") in scope.a())
        assertEquals(names("y"), scope.c())
        assertEquals(names("y"), scope.b())
        for (name in listOf("x", "nothing")) {
            assertTrue(scope.d(bq3.g(name)).isEmpty())
            assertNull(scope.e(bq3.g(name)))
            assertNull(scope.f(bq3.g(name)))
        }
    }

    @Test
    fun specialPropertiesMapToTheirGetterNames() {
        val map = SpecialBuiltinMembers.specialNameMap
        assertEquals(8, map.size)
        assertEquals(bq3.g("keySet"), map[yp3("kotlin.collections.Map.keys")])
        assertEquals(bq3.g("ordinal"), map[yp3("kotlin.Enum.ordinal")])
        assertEquals(bq3.g("length"), map[yp3("kotlin.CharSequence.length")])
        assertEquals(listOf(bq3.g("entries")), SpecialBuiltinMembers.getSpecialSignatures(bq3.g("entrySet")))
        assertEquals(listOf(bq3.g("size"), bq3.g("size")), SpecialBuiltinMembers.getSpecialSignatures(bq3.g("size")))
        assertTrue(SpecialBuiltinMembers.getSpecialSignatures(bq3.g("keys")).isEmpty())
    }

    @Test
    fun annotationsSourcesAndConstants() {
        val annotations = SingleFqNameAnnotations(yp3("a.B"))
        assertSame(im3.a, annotations.g(yp3("a.B")))
        assertNull(annotations.g(yp3("a.C")))
        val test = javaClass.getMethod("annotationsSourcesAndConstants").getAnnotation(Test::class.java)
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        assertSame(nd3.a, ReflectAnnotationSource(test as java.lang.annotation.Annotation).b())
        val field = ReflectJavaClass(Point::class.java).fields.first()
        assertNull(AnnotationValueFactory.NullValueFactory.createConstant(field, object : gd3 {}))
    }
}
