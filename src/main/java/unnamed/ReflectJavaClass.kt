package unnamed

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.RecordComponent

/**
 * A kl3 over a java.lang.Class: its declared methods, fields and record components (compiler-made
 * synthetic members left out), as JavaClassMemberScope indexes them.
 */
class ReflectJavaClass(private val klass: Class<*>) : AbstractClassInfo(), kl3 {
    override val isInterface get() = klass.isInterface

    override val fields: Collection<rl3>
        get() = klass.declaredFields.filterNot { it.isSynthetic }.map { JavaField(it) }

    override fun A(): Collection<vl3> = klass.declaredMethods.filterNot { it.isSynthetic }.map { JavaMethod(it, this) }

    override fun m(): Collection<am3> = klass.recordComponents?.map { JavaRecordComponent(it) } ?: emptyList()

    class JavaMethod(private val method: Method, override val containingClass: kl3) : AbstractClassInfo(), vl3 {
        override val name get() = bq3.g(method.name)
        override val parameterTypes get() = method.parameterTypes.map { yp3(it.typeName) }
    }

    class JavaField(private val field: Field) : AbstractClassInfo(), rl3 {
        override val name get() = bq3.g(field.name)
    }

    class JavaRecordComponent(private val component: RecordComponent) : AbstractClassInfo(), am3 {
        override val name get() = bq3.g(component.name)
    }
}
