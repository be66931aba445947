package com.yandex.pay.base.core.models.contacts

/**
 * The fields of a contact the user fills in; any of them may be missing.
 */
interface ContactData {
    val name: String?
    val surname: String?
    val email: String?
    val phone: String?
}
