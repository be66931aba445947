/*
 * A tutorial popup that shows why delivery is unavailable. setupTutorialView takes the reason text
 * from DeliveryUnavailableReasonArgs, and the given listener is called when the popup is
 * destroyed.
 */
package ru.welnonix.feature.delivery.widget.unavailable_reason

import ru.welnonix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.PopupDeliveryUnavailableReasonBinding
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup

class DeliveryUnavailableReasonPopup(
    private val onClosePopupListener: () -> Unit = {}
) : BaseTutorialPopup() {

    private val binding by viewBinding(PopupDeliveryUnavailableReasonBinding::bind, R.id.unavailable_reason_root)

    override fun createTutorialView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(2131558919, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // The listener runs after the base class has finished its own teardown. By default it does
        // nothing.
        onClosePopupListener()
    }

    override fun setupTutorialView(view: View) {
        val args = extractExtraArgs<DeliveryUnavailableReasonArgs>()
        binding.messageText.text = args.unavailableReasonText
    }

    override fun isFullScreenWidth() = true
}
