package ru.welnonix.domain.model.payment.yandex

/**
 * A shop registered with Yandex.Kassa: the ids payments are addressed to and the client id and
 * private key (PEM, PKCS#8 EC) its requests are signed with.
 */
enum class YandexClient(
    val clientId: String,
    val shopId: String,
    val articleId: String,
    val privateKey: String,
) {
    BURGER_RUS(
        clientId = "YOUR_YANDEX_KASSA_CLIENT_ID",
        shopId = "YOUR_YANDEX_KASSA_SHOP_ID",
        articleId = "YOUR_YANDEX_KASSA_ARTICLE_ID",
        privateKey = "",
    ),
}
