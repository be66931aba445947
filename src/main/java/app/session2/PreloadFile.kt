package app.session2

/**
 * JSON assets bundled with the app to fill the catalog, dishes and restaurants before the first
 * network answer; the name is given without the ".json" extension.
 */
enum class PreloadFile(val fileName: String) {
    CATALOG("catalog"),
    DISHES("dishes"),
    RESTAURANTS("restaurants"),
}
