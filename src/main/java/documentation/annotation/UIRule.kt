package documentation.annotation

/**
 * Specification rule used to annotate a UI/UX element.
 * Annotation is kept only in sources, to give information while reading UI code. Other code can ignore this annotation.
 */

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class UIRule(
    val value: String = "",                     // Rule text or short reference.
    val document: String = "",                  // Some document references
    val title: String =""                       // Rule title. Text description for show before reading body text
)
