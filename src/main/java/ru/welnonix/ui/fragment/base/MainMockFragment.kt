/*
 * Shows a placeholder panel with a main and second text, an image and a button, for subclasses to
 * show or hide in place of their content. onCreateView inflates fragment_mock, and onViewCreated
 * binds the views into the lateinit fields. Because of that, showMock and hideMock work only after
 * onViewCreated; calling them earlier throws on the unset fields.
 */
package ru.welnonix.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import ru.welnonix.R
import ru.welnonix.util.Logger2

open class MainMockFragment : BaseFragment2() {

    @BindView(R.id.mock_container)
    lateinit var mockContainer: ViewGroup

    @BindView(R.id.mock_textView)
    lateinit var mockTextView: TextView

    @BindView(R.id.mock_secondTextView)
    lateinit var secondMockTextView: TextView

    @BindView(R.id.mock_btn)
    lateinit var mockBtn: Button

    @BindView(R.id.mock_imageView)
    lateinit var mockImage: ImageView

    companion object {
        private val TAG = MainMockFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.log(TAG, "onCreateView: ")
        return inflater.inflate(R.layout.fragment_mock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ButterKnife fills every @BindView field from this view, and the returned unbinder is
        // kept in the unbinder field.
        unbinder = ButterKnife.bind(this, view)
    }

    /**
     * Defaults: an empty second text clears that line, and the standard mock image is used.
     * btnText's default is read with getString at call time, so the fragment must be attached. A
     * null listener is passed straight to the button.
     */
    protected fun showMock(mockText: String, secondMockText: String = "", listener: View.OnClickListener?, resImage: Int = R.drawable.ic_mock_image, btnText: String = getString(R.string.mock_menu_text)) {
        mockContainer.visibility = View.VISIBLE
        mockTextView.text = mockText
        secondMockTextView.text = secondMockText
        mockImage.setImageResource(resImage)
        mockBtn.text = btnText
        mockBtn.setOnClickListener(listener)
    }

    protected fun hideMock() {
        // GONE takes the panel out of layout; its texts, image and listener stay set for the next
        // showMock.
        mockContainer.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
