package validation

/**
 * A check of a field's value; [errorDescription] tells the user what is wrong when [validate]
 * fails (a string resource id or a text).
 */
interface ValidationRule<T> {

    val errorDescription: Any?

    fun validate(testSubject: T): Boolean
}
