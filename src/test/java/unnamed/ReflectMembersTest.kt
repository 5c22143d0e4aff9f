/*
 * Tests a member scope over Java classes read through Kotlin's runtime reflection.
 * JavaClassMemberScope takes a ReflectJavaClass and a filter and indexes its methods, fields and
 * record components by Name. Point is a JVM record, so its fields, accessor methods and record
 * components are all named x and y, and one filter applies to all three kinds. Further tests cover
 * the table that maps Kotlin built-in properties to Java getter names, an annotation set holding
 * one name, and helpers for annotation sources and constants.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class ReflectMembersTest {
    @JvmRecord
    data class Point(val x: Int, val y: Int) {
        fun norm() = x * x + y * y
    }

    /**
     * Turns strings into a set of Name, the form the scope's name getters return.
     */
    private fun names(vararg s: String) = s.map { Name.identifier(it) }.toSet()

    @Test
    fun memberScopeIndexesMethodsFieldsAndRecordComponentsByName() {
        val scope = JavaClassMemberScope(ReflectJavaClass(Point::class.java)) { true }
        // containsAll rather than equality, because a data class also declares component1,
        // component2 and copy.
        assertTrue(scope.getMethodNames().containsAll(names("x", "y", "norm", "equals", "hashCode", "toString")))
        // Fields and record components are compared exactly, because Point declares only x and y.
        assertEquals(names("x", "y"), scope.getFieldNames())
        assertEquals(names("x", "y"), scope.getRecordComponentNames())
        assertEquals(Name.identifier("norm"), scope.findMethodsByName(Name.identifier("norm")).single().name)
        assertEquals(Name.identifier("x"), scope.findFieldByName(Name.identifier("x"))?.name)
        assertEquals(Name.identifier("y"), scope.findRecordComponentByName(Name.identifier("y"))?.name)
    }

    @Test
    fun objectMethodsRedeclaredByAnInterfaceAreLeftOut() {
        // Comparator declares its own equals on top of Object's. The scope is expected to drop
        // that one, while the abstract compare and the default reversed stay.
        val scope = JavaClassMemberScope(ReflectJavaClass(Comparator::class.java)) { true }
        assertTrue(scope.getMethodNames().containsAll(names("compare", "reversed")))
        assertFalse(Name.identifier("equals") in scope.getMethodNames())
        assertTrue(scope.findMethodsByName(Name.identifier("equals")).isEmpty())
    }

    @Test
    fun filteredOutAndUnknownNamesFindNothing() {
        // The filter sees each member and drops every one named x, so the x accessor, field and
        // record component all go. Lookups by x then find nothing, just as for a name the class
        // does not have.
        val scope = JavaClassMemberScope(ReflectJavaClass(Point::class.java)) { it.name != Name.identifier("x") }
        assertFalse(Name.identifier("x") in scope.getMethodNames())
        assertEquals(names("y"), scope.getFieldNames())
        assertEquals(names("y"), scope.getRecordComponentNames())
        for (name in listOf("x", "nothing")) {
            assertTrue(scope.findMethodsByName(Name.identifier(name)).isEmpty())
            assertNull(scope.findRecordComponentByName(Name.identifier(name)))
            assertNull(scope.findFieldByName(Name.identifier(name)))
        }
    }

    @Test
    fun specialPropertiesMapToTheirGetterNames() {
        val map = SpecialBuiltinMembers.specialNameMap
        // Exactly eight entries, each mapping a Kotlin property's full name to the Java member it
        // compiles to, as Map.keys maps to keySet.
        assertEquals(8, map.size)
        assertEquals(Name.identifier("keySet"), map[FqName("kotlin.collections.Map.keys")])
        assertEquals(Name.identifier("ordinal"), map[FqName("kotlin.Enum.ordinal")])
        assertEquals(Name.identifier("length"), map[FqName("kotlin.CharSequence.length")])
        // The reverse lookup goes from a Java name to Kotlin names. size is listed twice because
        // two entries share that getter name, and keys, a Kotlin-side name, finds nothing.
        assertEquals(listOf(Name.identifier("entries")), SpecialBuiltinMembers.getSpecialSignatures(Name.identifier("entrySet")))
        assertEquals(listOf(Name.identifier("size"), Name.identifier("size")), SpecialBuiltinMembers.getSpecialSignatures(Name.identifier("size")))
        assertTrue(SpecialBuiltinMembers.getSpecialSignatures(Name.identifier("keys")).isEmpty())
    }

    @Test
    fun annotationsSourcesAndConstants() {
        val annotations = SingleFqNameAnnotations(FqName("a.B"))
        // The set answers only its one name, and with the shared EnhancedTypeAnnotationDescriptor
        // object rather than a new descriptor.
        assertSame(EnhancedTypeAnnotationDescriptor, annotations.findAnnotation(FqName("a.B")))
        assertNull(annotations.findAnnotation(FqName("a.C")))
        // This method's own @Test annotation gives a real annotation, and a reflected annotation
        // is expected to have no source file.
        val test = javaClass.getMethod("annotationsSourcesAndConstants").getAnnotation(Test::class.java)
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        assertSame(SourceFile.NO_SOURCE_FILE, ReflectAnnotationSource(test as java.lang.annotation.Annotation).getContainingFile())
        val field = ReflectJavaClass(Point::class.java).fields.first()
        // A dynamic proxy implements PropertyDescriptor with every call returning null, so no real
        // descriptor has to be built.
        val noDescriptor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PropertyDescriptor::class.java)) { _, _, _ -> null } as PropertyDescriptor
        assertNull(AnnotationValueFactory.NullValueFactory.createConstant(field, noDescriptor))
    }
}
