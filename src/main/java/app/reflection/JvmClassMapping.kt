package app.reflection

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    // Throws ClassCastException when the receiver is not a ClassBasedDeclarationContainer.
    return (this as ClassBasedDeclarationContainer).jClass as Class<T>
}

/**
 * Primitive classes such as int become their boxed wrappers, so Integer for int. Non-primitive
 * classes, arrays included, come back unchanged.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    // Primitive classes map to their boxed wrapper classes
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    } as Class<T>
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> {
    return Reflection.getOrCreateKotlinClass(this) as KClass<T>
}
