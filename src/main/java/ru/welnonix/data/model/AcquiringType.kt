/*
 * Lists the two payment acquirers, each with its API type name, payment success and failure URLs,
 * a card-registration success flag and a registration path; SBER_BANK's fail URL is absolute,
 * while TINKOFF's is a relative path.
 */
package ru.welnonix.data.model

enum class AcquiringType(
    val type: String,
    val paySuccessUrl: String,
    val payFailUrl: String,
    val regSuccessFlag: String,
    val regSuccessUrl: String
) {
    SBER_BANK("sberbank",
              "https://orderapp.shop.example/api/v1/pay/success",
              "https://orderapp.shop.example/api/v1/sberbank/fail",
              "&ready=1",
              "/api/v1/sberbank/register"),
    TINKOFF("tinkoff",
            "https://orderapp.shop.example/api/v1/pay/success",
            "/api/v1/tinkoff/fail",
            "?ready=1",
            "/api/v1/tinkoff/registerCardSuccess")
}
