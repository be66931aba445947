package ru.welnonix.feature.base

/**
 * Slide-down dialog that also tells [onCloseListener] when the user closes it, for screens that
 * must react to the sheet going away (for example, to restore the payment step).
 */
abstract class BaseSlideDownDialog(
    private var onCloseListener: OnCloseListener?
) : BaseSlideDownDialogFragment(null) {

    interface OnCloseListener {

        fun onClose()
    }

    override fun onClosed() {
        onCloseListener?.onClose()
        super.onClosed()
    }

    override fun onDestroy() {
        // Cleared so a destroyed dialog keeps no reference to the screen that opened it.
        onCloseListener = null
        super.onDestroy()
    }
}
