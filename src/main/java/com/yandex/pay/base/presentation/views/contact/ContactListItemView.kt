/*
 * Renders one billing contact row with a radio-style accessory, a name, two subtitle lines for
 * phone and email or validation errors, an error indicator and an edit icon. Callers register the
 * edit callback with setOnEditClick and pass each new ContactState to update. update resets row
 * clickability, then applies the accessory, the contact text and the edit state, in that order.
 * The subtitle logic chooses between normal contact details and error messages from the contact's
 * ValidationStatus. It colours the second line with the negative or the secondary text colour.
 */
package com.yandex.pay.base.presentation.views.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.contacts.ValidationStatus
import com.yandex.pay.base.databinding.YpayViewContactItemBinding
import com.yandex.pay.base.utils.nullIfEmpty
import com.yandex.pay.base.utils.phoneToUiStyle
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.setTextOrHide
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.design.extensions.show
import com.yandex.pay.core.strings.R

/**
 * ContactListItemView is a custom view for displaying a contact and the actions available on it.
 */
@Suppress("LongParameterList")
class ContactListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflates the item layout into this view. The two colours below are resolved once against the
     * current theme and reused on every update.
     */
    private val binding = YpayViewContactItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Applied to the second subtitle whenever a failed field is reported.
     */
    private val errorColor =
        ResourcesCompat.getColor(resources, DesignResources.color.ypay_text_negative, context.theme)
    /**
     * Restored on the second subtitle in the no-error branch, because the error branches overwrite
     * its colour and the same view can be updated again.
     */
    private val tertiaryColor =
        ResourcesCompat.getColor(resources, DesignResources.color.ypay_text_secondary, context.theme)

    /**
     * The row is clickable and focusable before the first update; later updates change only
     * clickability.
     */
    init {
        binding.root.isClickable = true
        binding.root.isFocusable = true
    }

    /**
     * The listener wraps the nullable callback, so passing null leaves a listener that does
     * nothing. Android's setOnClickListener also makes a view clickable, so calling this after
     * update would undo the Locked edit state's isClickable = false.
     */
    fun setOnEditClick(onClick: (() -> Unit)?) {
        binding.ypayEditHandler.setOnClickListener { onClick?.invoke() }
    }

    /**
     * Clickability is reset first, and updateAccessoryState then sets the final value, so a row
     * that was Locked becomes tappable again when its state changes.
     */
    fun update(contact: ContactState) = with(binding) {
        root.isClickable = true
        updateAccessoryState(binding, contact)
        updateContactState(binding, contact.billingContact)
        updateEditState(binding, contact.editState)
    }

    private fun updateAccessoryState(
        binding: YpayViewContactItemBinding,
        contact: ContactState
    ) = with(binding) {
        // Each accessory type swaps the radio icon and sets row clickability. Only Locked makes
        // the row ignore taps.
        when (contact.accessoryType) {
            AccessoryType.Unselected -> {
                ypayContactItemRadio.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DesignResources.drawable.ypay_ic_card_item_radio_not_checked,
                        context.theme
                    )
                )
                root.isClickable = true
            }
            AccessoryType.Locked -> {
                ypayContactItemRadio.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DesignResources.drawable.ypay_ic_card_item_radio_locked,
                        context.theme
                    )
                )
                root.isClickable = false
            }
            AccessoryType.Selected -> {
                ypayContactItemRadio.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DesignResources.drawable.ypay_ic_card_item_radio_checked,
                        context.theme
                    )
                )
                root.isClickable = true
            }
        }
    }

    private fun updateContactState(
        binding: YpayViewContactItemBinding,
        billingContact: BillingContact
    ) = with(binding) {
        // Shown for any error status, independent of which subtitle branch runs below.
        ypayErrorIndicatorImage.setVisible(billingContact.validationStatus.isError())
        updateName(binding, billingContact)
        updateEmailAndPhone(binding, billingContact)
    }

    private fun updateEditState(
        binding: YpayViewContactItemBinding,
        editState: ContactEditState
    ) = with(binding) {
        // Locked disables only the edit handler and swaps its icon; whether the row itself
        // responds stays under the accessory type.
        when (editState) {
            ContactEditState.Mutable -> {
                ypayEditHandler.isClickable = true
                ypayAccessoryImage.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, DesignResources.drawable.ypay_ic_edit, context.theme)
                )
            }
            ContactEditState.Locked -> {
                ypayEditHandler.isClickable = false
                ypayAccessoryImage.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, DesignResources.drawable.ypay_ic_edit_locked, context.theme)
                )
            }
        }
    }

    private fun updateEmailAndPhone(
        binding: YpayViewContactItemBinding,
        billingContact: BillingContact
    ) = with(binding) {
        // With more than one failed field, a single summary line replaces both subtitles. With
        // exactly one, the first line keeps the other, valid value and the second shows the
        // field-specific error. Anything else, including an Error with an empty failedFields list,
        // falls to the phone-then-email layout.
        when {
            billingContact.validationStatus is ValidationStatus.Error &&
                billingContact.validationStatus.failedFields.size > 1 -> {
                // Hidden so that only the summary error stays visible.
                ypayFirstSubtitle.hide()
                ypaySecondSubtitle.show()
                ypaySecondSubtitle.setTextColor(errorColor)
                ypaySecondSubtitle.text =
                    context.getString(R.string.ypay_billing_contact_more_one_field_in_error)
            }
            billingContact.validationStatus is ValidationStatus.Error &&
                billingContact.validationStatus.failedFields.size == 1 -> {
                // Example: only PHONE fails, so the first line shows the email, hidden if empty,
                // and the second line shows the phone error in the error colour.
                when (billingContact.validationStatus.failedFields.first().field) {
                    Field.PHONE -> {
                        ypayFirstSubtitle.show()
                        // show() undoes a hide left by an earlier multi-error update;
                        // setTextOrHide then hides the line again if the email is empty.
                        ypayFirstSubtitle.setTextOrHide(billingContact.email.nullIfEmpty())
                        ypaySecondSubtitle.show()
                        ypaySecondSubtitle.setTextColor(errorColor)
                        ypaySecondSubtitle.text =
                            context.getString(R.string.ypay_billing_contact_phone_field_in_error)
                    }
                    Field.EMAIL -> {
                        ypayFirstSubtitle.show()
                        // An empty phone hides the first line; otherwise the number is passed
                        // through phoneToUiStyle first.
                        ypayFirstSubtitle.setTextOrHide(billingContact.phone.nullIfEmpty()?.phoneToUiStyle())
                        ypaySecondSubtitle.show()
                        ypaySecondSubtitle.setTextColor(errorColor)
                        ypaySecondSubtitle.text =
                            context.getString(R.string.ypay_billing_contact_email_field_in_error)
                    }
                }
            }
            else -> {
                // Both lines are re-shown first, because an error branch may have hidden the first
                // line on this same view.
                ypayFirstSubtitle.show()
                ypaySecondSubtitle.show()
                ypayFirstSubtitle.setTextOrHide(
                    billingContact.phone.nullIfEmpty()?.phoneToUiStyle()
                )
                // Replaces any error colour left on the second line by an earlier update.
                ypaySecondSubtitle.setTextColor(tertiaryColor)
                ypaySecondSubtitle.setTextOrHide(billingContact.email.nullIfEmpty())
            }
        }
    }

    private fun updateName(
        binding: YpayViewContactItemBinding,
        billingContact: BillingContact
    ) = with(binding) {
        // The name line is hidden when getFullName returns null, that is, when both name and
        // surname are empty.
        ypayContactName.setTextOrHide(billingContact.getFullName(context))
    }

    /**
     * Chooses the radio icon; Locked also stops the row from accepting taps.
     */
    enum class AccessoryType {
        Unselected, Locked, Selected
    }

    /**
     * Controls whether the edit handler accepts taps and which edit icon is shown.
     */
    enum class ContactEditState {
        Mutable, Locked
    }

    /**
     * Complete input for one update call; all three parts are applied together.
     */
    data class ContactState(
        val billingContact: BillingContact,
        val accessoryType: AccessoryType,
        val editState: ContactEditState
    )
}
