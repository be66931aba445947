/*
 * Defines the NFC scanner screen's analytics events. Each one is an NfcEvent with a name, a
 * readable description and, for two of them, a parameter. Events without parameters are singleton
 * objects, while events that carry a boolean are classes built each time they are sent.
 */
package com.yandex.pay.feature.nfc.impl.internal.metrica

internal object EventNfcReaderFeature {
    /**
     * Every event name starts with this prefix, e.g. NfcSupported is reported as
     * nfc_reader_feature_is_supported.
     */
    private const val EVENT_TAG = "nfc_reader_feature"

    object NfcScannerOpened : NfcEvent(
        name = "${EVENT_TAG}_nfc_scanner_opened",
        description = "Открыт экран Nfc",
    )

    /**
     * The flag is sent under is_supported as the string "true" or "false".
     */
    class NfcSupported(isSupported: Boolean) : NfcEvent(
        name = "${EVENT_TAG}_is_supported",
        additionalParams = mapOf("is_supported" to isSupported.toString()),
        description = "Присутствие Nfc модуля на девайсе",
    )

    /**
     * Sent with the first adapter state the view model receives, and is_enabled holds "true" or
     * "false".
     */
    class NfcAdapterEnabledAtStart(isEnabled: Boolean) : NfcEvent(
        name = "${EVENT_TAG}_nfc_adapter_enabled_at_start",
        additionalParams = mapOf("is_enabled" to isEnabled.toString()),
        description = "Nfc adapter включен при входе на экран сканирования",
    )

    object NfcAdapterTurnOn : NfcEvent(
        name = "${EVENT_TAG}_nfc_adapter_turn_on",
        description = "Nfc adapter включен",
    )

    object CardDetected : NfcEvent(
        name = "${EVENT_TAG}_card_detected",
        description = "Пользователь поднес карту",
    )

    object SuccessScan : NfcEvent(
        name = "${EVENT_TAG}_success_scan",
        description = "Успешное распознавание",
    )

    object CancelScanByNavigation : NfcEvent(
        name = "${EVENT_TAG}_cancel_scan_by_navigation",
        description = "Процесс сканирования прерван переходом назад",
    )

    object CancelScanByButton : NfcEvent(
        name = "${EVENT_TAG}_cancel_scan_by_button",
        description = "Процесс сканирования прерван переходом через кнопку - 'Ввести вручную'",
    )

    object LeaveToSettings : NfcEvent(
        name = "${EVENT_TAG}_leave_to_settings",
        description = "пользователь открыл настройки для включения Nfc",
    )
}
