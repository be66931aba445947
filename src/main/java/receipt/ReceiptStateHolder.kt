package receipt

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * What the receipt dialog shows beside the receipt itself: the stamp of a refused order.
 */
class ReceiptStateHolder {

    var isRefusedStampVisible by mutableStateOf(false)
}
