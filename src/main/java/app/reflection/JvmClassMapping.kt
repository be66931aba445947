/*
 * Converts between Kotlin KClass and Java Class objects through the Kotlin JVM internal classes,
 * with one variant that turns primitive types into their boxed wrappers.
 */
package app.reflection

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    // Throws ClassCastException when the receiver is not a ClassBasedDeclarationContainer.
    return (this as ClassBasedDeclarationContainer).jClass as Class<T>
}

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    // Non-primitive classes are returned as is; for example Int::class holds the primitive int, so
    // it goes on to the mapping below and yields java.lang.Integer.
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    // Primitive classes map to their boxed wrapper classes
    return when (jClass.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> jClass
    } as Class<T>
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> {
    // Gets or creates the KClass through the Kotlin reflection entry point.
    return Reflection.getOrCreateKotlinClass(this) as KClass<T>
}
