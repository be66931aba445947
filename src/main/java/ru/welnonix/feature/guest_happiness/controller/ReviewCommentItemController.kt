/*
 * Binds one comment text field to a CommentUi and reports its text back with the comment id in two
 * ways: on every text change and when the field loses focus. The listeners are attached once in
 * init and read itemId at event time, while bind only updates the id and the text. The end button
 * clears the text, and the keyboard offers a Done action.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import ru.welnonix.util.extension.onTextChanged
import app.review.ui.CommentUi
import app.ui.binding.TextInputBinding
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setDistinctText
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.setOnDoneAction
import ru.surfstudio.android.easyadapter.controller.BindableItemController

/**
 * Контроллер для ввода отзывов
 */
class ReviewCommentItemController(
    private val onFocusChangedListener: (id: String, text: String) -> Unit,
    private val onTextChangeListener: (id: String, text: String) -> Unit
) : BindableItemController<CommentUi, ReviewCommentItemController.CommentItemHolder>() {

    override fun getItemId(data: CommentUi): String = "ReviewCommentItemController"

    override fun createViewHolder(parent: ViewGroup) =
        CommentItemHolder(parent)

    inner class CommentItemHolder(parent: ViewGroup) : BindableViewHolder<CommentUi>(parent, R.layout.item_text_input) {

        private val binding = TextInputBinding.bind(itemView)
        // The init listeners read this at event time, so they always report the id of the comment
        // that is currently bound.
        private var itemId: String = ""

        init {
            binding.root.apply {

                addFocusChangedListener { hasFocus ->
                    if (!hasFocus) onFocusChangedListener.invoke(itemId, text)
                }

                setOnEndImageButtonClickListener { clearText() }

                editText.apply {
                    setRawInputType(InputType.TYPE_CLASS_TEXT)
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    setOnDoneAction()
                    onTextChanged {
                        // The text is read from the root view, not from the callback.
                        onTextChangeListener.invoke(itemId, binding.root.text)
                    }
                }
            }
        }

        override fun bind(data: CommentUi) {
            binding.root.apply {
                itemId = data.id
                // The id is set before the text, so any text-change callback fired while the text
                // is set reports the new id.
                setDistinctText(data.text)
            }
        }
    }
}
