/*
 * Turns NFC taps into card details for the NFC feature. The host activity's lifecycle callbacks
 * and startNfcReaderSession together switch reader mode on and off. Discovered tags are read on
 * the NFC thread by EmvCardReader. Observers get the outcome as scan states on state and card
 * results on newCardIncome, and metrics are sent at each step.
 */
package com.yandex.pay.feature.nfc.impl.internal.tools

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.feature.nfc.api.models.NfcResult
import com.yandex.pay.feature.nfc.impl.internal.di.NfcFeatureScope
import com.yandex.pay.feature.nfc.impl.internal.metrica.EventNfcReaderFeature
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reads bank cards held to the device. It follows the lifecycle of the activity it is added to:
 * the reader mode is on only while that activity is resumed and a reader session was started.
 */
@NfcFeatureScope
internal class NfcController @Inject constructor(
    private val metrica: Metrica,
) : DefaultLifecycleObserver {

    private val mutableState = MutableStateFlow<NfcScanState>(NfcScanState.Idle)
    val state: StateFlow<NfcScanState> = mutableState.asStateFlow()

    /**
     * One slot with oldest-dropping means tryEmit from the NFC thread always succeeds, and a slow
     * collector sees the latest card. With no collector at all, a result is lost, since there is
     * no replay.
     */
    private val mutableNewCardIncome = MutableSharedFlow<NfcResult>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val newCardIncome: Flow<NfcResult> = mutableNewCardIncome

    /**
     * Held weakly, so this feature-scoped controller does not keep the activity alive. It is set
     * on resume and cleared only on destroy.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var isSessionStarted = false
    /**
     * Not reset on destroy, so the adapter's starting state is reported once per controller.
     */
    private var isEnabledReported = false

    private val readerCallback = NfcAdapter.ReaderCallback { tag -> onTagDiscovered(tag) }

    fun startNfcReaderSession() {
        isSessionStarted = true
        metrica.send(EventNfcReaderFeature.NfcScannerOpened)
        // If no activity has been resumed yet, the next onResume enables the reader instead.
        activityRef?.get()?.let { updateReaderMode(it) }
    }

    override fun onResume(owner: LifecycleOwner) {
        val activity = owner as? Activity ?: return
        activityRef = WeakReference(activity)
        updateReaderMode(activity)
    }

    override fun onPause(owner: LifecycleOwner) {
        val activity = owner as? Activity ?: return
        // The session flag stays set, so the following onResume turns reader mode back on.
        NfcAdapter.getDefaultAdapter(activity)?.disableReaderMode(activity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activityRef = null
        isSessionStarted = false
    }

    private fun updateReaderMode(activity: Activity) {
        if (!isSessionStarted) return
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        val isEnabled = adapter?.isEnabled == true
        // The first call reports whether NFC was on. Later calls report a turn-on only when the
        // adapter is on now and the last state was Disabled, e.g. off at one resume and on at the
        // next.
        if (!isEnabledReported) {
            isEnabledReported = true
            metrica.send(EventNfcReaderFeature.NfcAdapterEnabledAtStart(isEnabled))
        } else if (isEnabled && mutableState.value == NfcScanState.Disabled) {
            metrica.send(EventNfcReaderFeature.NfcAdapterTurnOn)
        }
        if (adapter == null || !isEnabled) {
            mutableState.value = NfcScanState.Disabled
            return
        }
        mutableState.value = NfcScanState.Enabled
        adapter.enableReaderMode(
            activity,
            readerCallback,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null
        )
    }

    /**
     * Runs on the NFC binder thread.
     */
    private fun onTagDiscovered(tag: Tag) {
        // State returns to Enabled after every tag, whether reading succeeded or not.
        mutableState.value = NfcScanState.ScanInProgress
        metrica.send(EventNfcReaderFeature.CardDetected)
        // Any exception from the card exchange, such as a lost tag, is swallowed here and counts
        // as no result.
        val result = runCatching { EmvCardReader.read(tag) }.getOrNull()
        if (result != null) {
            metrica.send(EventNfcReaderFeature.SuccessScan)
            mutableNewCardIncome.tryEmit(result)
        }
        mutableState.value = NfcScanState.Enabled
    }
}

/**
 * Reads the card number and expiry date of an EMV contactless card: selects the payment
 * applications listed in its PPSE directory and looks for the track 2 equivalent data, or the
 * PAN and expiry date tags, in the answers and the application's records.
 */
private object EmvCardReader {

    private const val TAG_AID = 0x4F
    private const val TAG_TRACK2 = 0x57
    private const val TAG_PAN = 0x5A
    private const val TAG_EXPIRY = 0x5F24
    private const val TIMEOUT_MS = 5000
    private const val MAX_SFI = 10
    private const val MAX_RECORD = 10

    private val PPSE = "2PAY.SYS.DDF01".toByteArray()
    private val GET_PROCESSING_OPTIONS = byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0x00, 0x00, 0x02, 0x83.toByte(), 0x00, 0x00)

    fun read(tag: Tag): NfcResult? {
        val isoDep = IsoDep.get(tag) ?: return null
        // use closes the connection however reading ends; exceptions still propagate to
        // onTagDiscovered.
        return isoDep.use { dep ->
            dep.connect()
            dep.timeout = TIMEOUT_MS
            val directory = dep.command(select(PPSE)) ?: return@use null
            // Applications are tried in directory order, and the first one that yields a card
            // wins. A directory without application ids gives null.
            findAll(directory, TAG_AID).firstNotNullOfOrNull { aid -> readApplication(dep, aid) }
        }
    }

    private fun readApplication(dep: IsoDep, aid: ByteArray): NfcResult? {
        val selected = dep.command(select(aid)) ?: return null
        parseCard(selected)?.let { return it }
        // Sources are tried in order: the selection answer, then the processing options answer,
        // then records. The first one that parses wins.
        dep.command(GET_PROCESSING_OPTIONS)?.let { options -> parseCard(options)?.let { return it } }
        for (sfi in 1..MAX_SFI) {
            for (record in 1..MAX_RECORD) {
                // A failed record ends that file's loop and moves on to the next SFI, so at most
                // 10 × 10 records are read.
                val answer = dep.command(readRecord(sfi, record)) ?: break
                parseCard(answer)?.let { return it }
            }
        }
        return null
    }

    private fun parseCard(data: ByteArray): NfcResult? {
        findAll(data, TAG_TRACK2).firstOrNull()?.let { track2 ->
            val hex = track2.toHex()
            // Digits before the D are the card number, and the next four are year then month. For
            // example, 1111222233334444D2512… gives number 1111222233334444 and date 12/25.
            val separator = hex.indexOf('D')
            if (separator > 0 && hex.length >= separator + 5) {
                val yearMonth = hex.substring(separator + 1, separator + 5)
                return NfcResult(
                    cardNumber = hex.substring(0, separator),
                    date = "${yearMonth.substring(2, 4)}/${yearMonth.substring(0, 2)}",
                )
            }
        }
        // Trailing F nibbles pad the number to whole bytes; trimming them leaves, for example, 15
        // digits.
        val pan = findAll(data, TAG_PAN).firstOrNull()?.toHex()?.trimEnd('F') ?: return null
        val expiry = findAll(data, TAG_EXPIRY).firstOrNull()?.toHex() ?: return null
        if (expiry.length < 4) return null
        // The expiry value starts with year, then month: hex 251231 becomes 12/25.
        return NfcResult(cardNumber = pan, date = "${expiry.substring(2, 4)}/${expiry.substring(0, 2)}")
    }

    private fun IsoDep.command(apdu: ByteArray): ByteArray? {
        val answer = transceive(apdu)
        // Only answers ending in the bytes 90 00 succeed, and those two bytes are cut off. Any
        // other ending, or a shorter answer, gives null.
        val isSuccess = answer.size >= 2 &&
            answer[answer.size - 2] == 0x90.toByte() && answer[answer.size - 1] == 0x00.toByte()
        return if (isSuccess) answer.copyOf(answer.size - 2) else null
    }

    private fun select(name: ByteArray): ByteArray =
        byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, name.size.toByte()) + name + byteArrayOf(0x00)

    /**
     * The SFI is shifted left by three with 4 or-ed in, so SFI 2 gives 20.
     */
    private fun readRecord(sfi: Int, record: Int): ByteArray =
        byteArrayOf(0x00, 0xB2.toByte(), record.toByte(), ((sfi shl 3) or 4).toByte(), 0x00)

    /**
     * Values of every BER-TLV element with the given tag, searched through constructed elements.
     */
    private fun findAll(data: ByteArray, wantedTag: Int): List<ByteArray> {
        val found = mutableListOf<ByteArray>()
        var index = 0
        while (index < data.size) {
            val first = data[index].toInt() and 0xFF
            if (first == 0x00 || first == 0xFF) {
                index++
                continue
            }
            var tag = first
            index++
            if (first and 0x1F == 0x1F) {
                while (index < data.size) {
                    val next = data[index].toInt() and 0xFF
                    tag = (tag shl 8) or next
                    index++
                    if (next and 0x80 == 0) break
                }
            }
            if (index >= data.size) break
            var length = data[index].toInt() and 0xFF
            index++
            if (length and 0x80 != 0) {
                val lengthBytes = length and 0x7F
                length = 0
                repeat(lengthBytes) {
                    if (index < data.size) length = (length shl 8) or (data[index++].toInt() and 0xFF)
                }
            }
            // A length that runs past the data ends the scan, keeping what was already found.
            if (length < 0 || index + length > data.size) break
            val value = data.copyOfRange(index, index + length)
            if (tag == wantedTag) found.add(value)
            // Bit 0x20 of the first tag byte marks a constructed element, whose value is searched
            // recursively. The outer scan then skips that whole value, so nothing is counted
            // twice.
            val isConstructed = (if (tag > 0xFF) tag shr 8 else tag).let { it and 0x20 != 0 }
            if (isConstructed) found.addAll(findAll(value, wantedTag))
            index += length
        }
        return found
    }

    private fun ByteArray.toHex(): String = joinToString(separator = "") { "%02X".format(it) }
}
