/*
 * Shows a slide-down popup for entering an email address and hands the trimmed result to an
 * EmailSubmitListener. An EmailTextWatcher on the input field validates the text as it changes,
 * using the matcher from ValidateUtil. It reports back through afterTextChanged, which enables the
 * send button only while the watcher says the text is valid. The prefilled address from arguments
 * is set after the watcher is attached, so that text also goes through the watcher.
 */
package ru.welnonix.ui.fragment.popup

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import ru.welnonix.R
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.EmailTextWatcher
import ru.welnonix.util.EmailTextWatcher.EmailValidationListener
import ru.welnonix.util.ValidateUtil
import ru.welnonix.util.view.NewSlideDownView

class SendMessageOnEmailPopupFragment : BaseDialogFragment(),
    EmailValidationListener {

    /**
     * Assigned only in onViewCreated; afterTextChanged reads it, so the callback must not fire
     * before the view is set up.
     */
    private lateinit var emailWatcher: EmailTextWatcher
    private lateinit var invalidDrawable: Drawable
    private lateinit var validDrawable: Drawable

    /**
     * Set by create rather than stored in arguments; while it is null, tapping send only closes
     * the popup.
     */
    var listener: EmailSubmitListener? = null

    interface EmailSubmitListener {
        fun onEmailSubmitted(orderNumber: String)
    }

    /**
     * Called by EmailTextWatcher; it keeps the send button's enabled state matching the watcher's
     * current validity.
     */
    override fun afterTextChanged() {
        requireView().findViewById<Button>(R.id.sendBtn).isEnabled = emailWatcher.isValid
    }

    override fun getSlideDownView(): NewSlideDownView {
        return (requireView().findViewById<NewSlideDownView>(R.id.slideDownView))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_send_message_on_email_popup,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passed to the watcher as its valid and invalid state drawables; both are loaded from the
        // same resource.
        validDrawable = resources.getDrawable(R.drawable.bg_transparent, null)
        invalidDrawable = resources.getDrawable(R.drawable.bg_transparent, null)

        requireView().findViewById<ImageView>(R.id.clearIv).setOnClickListener {
            view.findViewById<EditText>(R.id.sendEmailEt).text.clear()
        }

        emailWatcher = EmailTextWatcher(requireView().findViewById<EditText>(R.id.sendEmailEt),
                                        null,
                                        ValidateUtil.getEmailMatcher(requireContext()),
                                        validDrawable,
                                        invalidDrawable,
                                        this).also {
            it.setRequired(true)
            it.setLiveValidation(true)
        }

        requireView().findViewById<EditText>(R.id.sendEmailEt).addTextChangedListener(emailWatcher)

        requireView().findViewById<Button>(R.id.sendBtn).setOnClickListener {
            listener?.onEmailSubmitted(requireView().findViewById<EditText>(R.id.sendEmailEt).text.toString().trim())
            closeWithAnimation()
        }

        // If the key is missing or holds null, as when create is given a null value, getString
        // returns the "" default and the field is cleared.
        arguments?.let{
            requireView().findViewById<EditText>(R.id.sendEmailEt).setText(it.getString(EXTRA_EMAIL, ""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_EMAIL = "EXTRA_EMAIL"

        @JvmStatic
        val TAG: String = SendMessageOnEmailPopupFragment::class.java.simpleName!!

        /**
         * The string goes into the arguments Bundle under EXTRA_EMAIL, while the listener is only
         * assigned as a plain field on the new instance.
         */
        fun create(
            orderNumber: String?,
            buttonsClickListener: EmailSubmitListener
        ): SendMessageOnEmailPopupFragment {
            val msopf = SendMessageOnEmailPopupFragment()
            val args = Bundle()
            args.putString(EXTRA_EMAIL, orderNumber)
            msopf.arguments = args
            msopf.listener = buttonsClickListener
            return msopf
        }

        /**
         * Java-friendly entry point that forwards unchanged to create.
         */
        @JvmStatic
        fun newInstance(
            email: String?,
            listener: EmailSubmitListener
        ): SendMessageOnEmailPopupFragment =
            create(email, listener)
    }
}
