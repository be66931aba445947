package analytics.screen

/**
 * How a restaurant order is served, as analytics reports it (sent as "order_method").
 */
enum class OrderKey(val key: String) {
    TRAY("tray"),
    BAG("bag"),
    KING_DRIVE("king_drive"),
    PARKING("parking"),
    TO_TABLE_TRAY("to_table_tray"),
    TO_TABLE_BAG("to_table_bag")
}
