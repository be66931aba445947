/*
 * Shows a plain string as a header row in the search list. The string is also the item id, so two
 * identical titles share an id.
 */
package ru.welnonix.feature.menu.list.search.controllers

import app.ui.binding.FrameTextViewBinding

import android.view.ViewGroup

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class SearchTitleController : BindableItemController<String, SearchTitleController.TitleHolder>() {

    override fun createViewHolder(parent: ViewGroup): SearchTitleController.TitleHolder =
        TitleHolder(parent)

    protected fun getDataId(data: String) = data

    override fun getItemId(data: String): Any = getDataId(data)

    inner class TitleHolder(parent: ViewGroup) :
        BindableViewHolder<String>(parent, R.layout.item_header_text) {

        private val binding = FrameTextViewBinding.bind(itemView)

        fun setTitle(title: String) {
            binding.textView.text = title
        }

        override fun bind(value: String) {
            setTitle(value)
        }
    }
}
