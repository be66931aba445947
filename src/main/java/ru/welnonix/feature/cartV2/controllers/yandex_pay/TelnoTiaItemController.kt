/*
 * Renders a banner list item whose only data is an Int, shown in a caption after a logo image. The
 * controller makes one Holder per row, and each Holder wires both click callbacks once when it is
 * created. The caption is rebuilt on every bind. The view type and the item id both come from the
 * class's simple name, so all items of this controller share them.
 */
package ru.welnonix.feature.cartV2.controllers.yandex_pay

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.ImageTextOverlayBinding
import app.extensions.getString
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.util.createImageSpanFromRes
import ru.welnonix.util.extension.appendImage
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class TelnoTiaItemController(
    private val onClick: () -> Unit,
    private val onCloseBtnClick: () -> Unit,
) : BindableItemController<Int, TelnoTiaItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * The view type is the hash of the class's simple name, and getViewType returns the same value
     * so outside code can recognise these rows.
     */
    override fun viewType(): Int = SIMPLE_NAME_HASH

    /**
     * Every item gets the same id whatever its data, so ids cannot tell two rows of this
     * controller apart.
     */
    override fun getItemId(data: Int): String = SIMPLE_NAME

    companion object {
        private val SIMPLE_NAME = TelnoTiaItemController::class.java.simpleName
        private val SIMPLE_NAME_HASH = SIMPLE_NAME.hashCode()

        fun getViewType() = SIMPLE_NAME_HASH
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<Int>(parent, R.layout.layout_yandex_pay_banner) {

        private val binding: ImageTextOverlayBinding by viewBinding { ImageTextOverlayBinding.bind(it.itemView) }

        /**
         * Listeners are set here, not in bind, because the callbacks belong to the controller and
         * do not depend on the bound data.
         */
        init {
            binding.root.setOnClickListenerWithDebounce {
                onClick()
            }
            binding.overlayFrame.setOnClickListenerWithDebounce {
                onCloseBtnClick()
            }
        }

        @SuppressLint("InlinedApi")
        override fun bind(data: Int) {
            with(binding.captionText) {
                val caption = buildSpannedString {
                    val cashback = buildSpannedString {
                        // The logo is wrapped in its own spanned string so it can be passed as a
                        // template value and keep its image span.
                        appendImage(
                            createImageSpanFromRes(
                                itemView.context,
                                R.drawable.ic_yandex_pay_logo,
                                verticalAlignment = DynamicDrawableSpan.ALIGN_CENTER
                            )
                        )
                    }
                    // expandTemplate puts the logo where ^1 stands and the number where ^2 stands;
                    // for example, data 5 places "5" at ^2.
                    append(
                        TextUtils.expandTemplate(
                            getString(R.string.yandex_pay_banner_description),
                            cashback,
                            data.toString()
                        )
                    )
                }
                text = caption
            }
        }

    }
}
