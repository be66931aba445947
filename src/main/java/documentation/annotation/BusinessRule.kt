package documentation.annotation

/**
 * Annotation to mark code pieces that implement business rules.
 *
 * It records which document defines the rule, the rule's title and any additional context.
 */
@MustBeDocumented // @MustBeDocumented means that this annotation must be included in the API documentation
@Retention(AnnotationRetention.SOURCE)
annotation class BusinessRule(
    /**
     * Name or identifier of the document that defines this business rule.
     */
    val document: String = "",

    /**
     * Title of the business rule.
     */
    val title: String = "",

    /**
     * Additional information or context about the business rule.
     */
    val value: String = ""
)
