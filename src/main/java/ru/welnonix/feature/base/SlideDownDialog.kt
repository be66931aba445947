package ru.welnonix.feature.base

/**
 * Slide-down dialog of the popups that tell [onCloseListener] once the sheet is closed, so the
 * screen below can come back to its state (for example, unlock the pay button).
 */
abstract class SlideDownDialog(
    private var onCloseListener: OnCloseListener? = null
) : BaseSlideDownDialogFragment(null) {

    interface OnCloseListener {

        fun onClose()
    }

    override fun onClosed() {
        onCloseListener?.onClose()
        super.onClosed()
    }

    override fun onDestroy() {
        // The screen that opened the dialog is not kept once the dialog is gone.
        onCloseListener = null
        super.onDestroy()
    }
}
