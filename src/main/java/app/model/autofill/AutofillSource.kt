package app.model.autofill

/**
 * Where the autofilled restaurant came from: the user's last order or the nearest one by location.
 */
enum class AutofillSource {
    LAST_ORDER,
    GEO,
}
