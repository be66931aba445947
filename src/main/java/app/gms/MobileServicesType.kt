package app.gms

/**
 * Which mobile services the device has: Google's, Huawei's or neither known.
 */
enum class MobileServicesType {
    GMS,
    HMS,
    UNKNOWN
}
