package ru.welnonix.ui.fragment.basket_three_step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/**
 * An error message shown in a container of the host screen. A tap on it is passed to the
 * [ErrorFragmentListener], which decides whether to retry and removes the fragment.
 */
class ErrorFragment : Fragment() {

    private var listener: ErrorFragmentListener? = null

    private var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.errorFragmentContainer).setOnClickListener {
            listener?.onErrorFragmentClick()
        }
        showMessage()
    }

    /** The text is kept until the view exists, so it may be set right after the fragment is added. */
    fun setMessage(message: String) {
        this.message = message
        showMessage()
    }

    private fun showMessage() {
        view?.findViewById<TextView>(R.id.errorFragmentMessage)?.text = message
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    companion object FACTORY {
        @JvmField
        val TAG: String = ErrorFragment::class.java.simpleName

        val tag: String
            get() = TAG

        fun create(listener: ErrorFragmentListener): ErrorFragment = newInstance(listener)

        @JvmStatic
        fun getFragmentTag(): String = TAG

        @JvmStatic
        fun newInstance(listener: ErrorFragmentListener): ErrorFragment {
            val fragment = ErrorFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
