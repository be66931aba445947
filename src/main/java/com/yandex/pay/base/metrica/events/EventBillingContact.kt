/*
 * Defines analytics events for the billing contact screen: opening and closing it, editing or
 * creating a contact, a failed save, and which billing fields were requested. Edited and Created
 * record, for each of name, surname, phone and email, whether it was filled, as "true" or "false"
 * strings. SaveFailed carries a reason supplied by the caller. The whole family is internal to the
 * module, unlike the public event families next to it.
 */
package com.yandex.pay.base.metrica.events

/**
 * Keys shared by Edited and Created, so both events report the filled flags under identical names.
 */
private const val KEY_NAME_FILLED = "name_filled"
private const val KEY_SURNAME_FILLED = "surname_filled"
private const val KEY_PHONE_NUMBER_FILLED = "phone_number_filled"
private const val KEY_EMAIL_FILLED = "email_filled"
private const val KEY_REASON = "reason"
private const val KEY_PHONE_REQUESTED = "phone_requested"
private const val KEY_EMAIL_REQUESTED = "email_requested"

private const val MESSAGE_SCREEN_SHOWN = "Пользователь открыл экран редактирования контакта"
private const val MESSAGE_SCREEN_CANCELLED = "Пользователь закрыл экран редактирования контакта"
private const val MESSAGE_EDITED = "Пользователь отредактировал контакт"
private const val MESSAGE_CREATED = "Пользователь создал новый контакт"
private const val MESSAGE_SAVE_FAILED = "Сохранение контактов вернуло ошибку"
private const val MESSAGE_FIELDS_REQUESTED = "Запрошены биллинг поля"

private const val EVENT_NAME_BILLING_CONTACT_SCREEN_SHOWN = "billing_contact_screen_shown"
private const val EVENT_NAME_BILLING_CONTACT_SCREEN_CANCELLED = "billing_contact_screen_cancelled"
private const val EVENT_NAME_BILLING_CONTACT_EDITED = "billing_contact_edited"
private const val EVENT_NAME_BILLING_CONTACT_CREATED = "billing_contact_created"
private const val EVENT_NAME_BILLING_CONTACTS_REQUESTED = "billing_contacts_requested"
private const val EVENT_NAME_BILING_CONTACT_SAVE_FAILED = "biling_contact_save_failed"

/**
 * Passes its properties to PayEvent by name; each subclass fixes the name and description and
 * supplies only the parameter map.
 */
internal open class EventBillingContact(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : PayEvent(
        name = name,
        additionalParams = additionalParams,
        description = description,
    ) {

    /**
     * Singleton with no parameters; additionalParams stays the empty default.
     */
    internal object ScreenShown : EventBillingContact(
        name = EVENT_NAME_BILLING_CONTACT_SCREEN_SHOWN,
        description = MESSAGE_SCREEN_SHOWN
    )

    internal object ScreenCancelled : EventBillingContact(
        name = EVENT_NAME_BILLING_CONTACT_SCREEN_CANCELLED,
        description = MESSAGE_SCREEN_CANCELLED
    )

    /**
     * Every one of the four keys is present on each report. For example, nameFilled = true and
     * emailFilled = false give name_filled = "true" and email_filled = "false".
     */
    internal class Edited(
        nameFilled: Boolean,
        surnameFilled: Boolean,
        phoneNumberFilled: Boolean,
        emailFilled: Boolean,
    ) : EventBillingContact(
            name = EVENT_NAME_BILLING_CONTACT_EDITED,
            additionalParams =
                mapOf(
                    KEY_EMAIL_FILLED to emailFilled.toString(),
                    KEY_NAME_FILLED to nameFilled.toString(),
                    KEY_SURNAME_FILLED to surnameFilled.toString(),
                    KEY_PHONE_NUMBER_FILLED to phoneNumberFilled.toString(),
                ),
            description = MESSAGE_EDITED
        )

    /**
     * The constructor takes emailFilled first, unlike Edited. All four parameters are Booleans, so
     * a positional call in the wrong order still compiles and reports swapped flags.
     */
    internal class Created(
        emailFilled: Boolean,
        nameFilled: Boolean,
        surnameFilled: Boolean,
        phoneNumberFilled: Boolean,
    ) : EventBillingContact(
            name = EVENT_NAME_BILLING_CONTACT_CREATED,
            additionalParams =
                mapOf(
                    KEY_NAME_FILLED to nameFilled.toString(),
                    KEY_SURNAME_FILLED to surnameFilled.toString(),
                    KEY_PHONE_NUMBER_FILLED to phoneNumberFilled.toString(),
                    KEY_EMAIL_FILLED to emailFilled.toString(),
                ),
            description = MESSAGE_CREATED
        )

    /**
     * The reason is stored as given under the reason key; an empty string becomes an empty value,
     * not a missing key.
     */
    internal class SaveFailed(reason: String) : EventBillingContact(
        name = EVENT_NAME_BILING_CONTACT_SAVE_FAILED,
        additionalParams = mapOf(KEY_REASON to reason),
        description = MESSAGE_SAVE_FAILED
    )

    /**
     * Only the phone and email flags are reported; this event has no keys for name or surname.
     */
    internal class FieldsRequested(
        phoneRequested: Boolean,
        emailRequested: Boolean,
    ) : EventBillingContact(
            name = EVENT_NAME_BILLING_CONTACTS_REQUESTED,
            additionalParams =
                mapOf(
                    KEY_PHONE_REQUESTED to phoneRequested.toString(),
                    KEY_EMAIL_REQUESTED to emailRequested.toString()
                ),
            description = MESSAGE_FIELDS_REQUESTED
        )
}
