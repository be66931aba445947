/*
 * Base fragment whose layout holds a placeholder block of text, image and button. It binds those
 * views with ButterKnife in onViewCreated and lets subclasses show or hide the block. Subclasses
 * call showMock to fill and reveal it and hideMock to collapse it, both only after onViewCreated,
 * since the bound fields are lateinit.
 */
package ru.welnonix.feature.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import butterknife.BindView
import butterknife.ButterKnife
import ru.welnonix.R
import ru.welnonix.ui.fragment.base.BaseFragment2

open class MainMockFragment : BaseFragment2() {

    @BindView(R.id.mockContainer) lateinit var mockContainer: ViewGroup
    @BindView(R.id.mockBtn)       lateinit var mockBtn: Button
    @BindView(R.id.mockTextView)  lateinit var mockTextView: TextView
    @BindView(R.id.mockImage)     lateinit var mockImage: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_main_mock, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Stores the binding in the inherited unbinder field; the lateinit views can be used only
        // from this point on.
        val unbinder = ButterKnife.bind(this, view)
        this.unbinder = unbinder
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun hideMock() {
        mockContainer.visibility = View.GONE
    }

    /**
     * The default text and button label are read with getString at call time, so the fragment must
     * be attached; a null listener leaves the button with no click action.
     */
    protected fun showMock(mockText: String = getString(R.string.no_operations_exist),
                           listener: View.OnClickListener?,
                           @DrawableRes imageRes: Int = R.drawable.ic_base_nointernet,
                           btnText: String = getString(R.string.make_an_order)) {
        mockContainer.visibility = View.VISIBLE
        mockTextView.text = mockText
        mockImage.setImageResource(imageRes)
        mockBtn.text = btnText
        mockBtn.setOnClickListener(listener)
    }

    companion object {
        private val TAG = MainMockFragment::class.java.simpleName
    }
}
