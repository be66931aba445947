package ru.welnonix.ui.fragment.basket_three_step.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.util.DateUtil
import ru.welnonix.util.images.LoadImageUtil

/**
 * Last check before paying a pickup order, over the whole window: the restaurant, its place on the
 * map and, for a deferred order, the time it is cooked for. Pay and cancel go to the callback and
 * close the screen; after a recreation there is no callback and the screen only closes.
 */
class SubmitPayDialog : Fragment() {

    private var callback: BasketPayStepFragment.PopupCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_submit_pay_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.submitPayTitle).text = args.getString(ARG_TITLE)
        args.getString(ARG_MAP_URL)?.takeIf { it.isNotEmpty() }?.let { url ->
            LoadImageUtil.builder(requireContext()).load(url).into(view.findViewById<ImageView>(R.id.submitPayMap))
        }
        (args.getSerializable(ARG_TIME) as? DateTime)?.let { time ->
            view.findViewById<TextView>(R.id.submitPayTime).apply {
                text = getString(R.string.submit_pay_order_time, DateUtil.formatTime(time))
                visibility = View.VISIBLE
            }
        }
        view.findViewById<Button>(R.id.submitPayConfirmBtn).setOnClickListener {
            close()
            callback?.onConfirm()
        }
        view.findViewById<Button>(R.id.submitPayCancelBtn).setOnClickListener {
            close()
            callback?.onCancel()
        }
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        @JvmField
        val TAG: String = SubmitPayDialog::class.java.simpleName

        private const val ARG_TITLE = "title"
        private const val ARG_MAP_URL = "map_url"
        private const val ARG_TIME = "time"

        /**
         * [title] is the restaurant's name, [mapImageUrl] the picture of its place on the map.
         */
        fun newInstance(title: String?, mapImageUrl: String?, callback: BasketPayStepFragment.PopupCallback): SubmitPayDialog =
            create(title, mapImageUrl, null, callback)

        /**
         * The same for an order cooked by [time].
         */
        fun newDeferredInstance(
            title: String?,
            mapImageUrl: String?,
            time: DateTime?,
            callback: BasketPayStepFragment.PopupCallback
        ): SubmitPayDialog = create(title, mapImageUrl, time, callback)

        private fun create(title: String?, mapImageUrl: String?, time: DateTime?, callback: BasketPayStepFragment.PopupCallback) =
            SubmitPayDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MAP_URL, mapImageUrl)
                    putSerializable(ARG_TIME, time)
                }
                this.callback = callback
            }
    }
}
