/*
 * Draws the SDK loading screen. Subclasses supply the view model, and each state it emits is
 * rendered as the user avatar plus a title and a subtitle. The layout is inflated in onCreateView
 * and bound lazily by the delegate, so the update helpers need the inflated view to exist.
 */
package com.yandex.pay.base.presentation.features.loading

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.databinding.YpayFragmentLoadingBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Базовый класс для экранов прелоадера внутри SDK.
 */
internal abstract class BaseLoadingFragment : BaseFragment<LoadingState, LoadingSideEffect>() {

    private val binding by viewBinding(YpayFragmentLoadingBinding::bind)

    /**
     * ViewModel с обработкой событий и обновлением UI.
     */
    protected abstract override val viewModel: BaseLoadingViewModel

    /**
     * A null drawable falls back to the placeholder avatar from the design resources, resolved
     * with the current theme.
     */
    private fun updateAvatar(avatarDrawable: Drawable?) {
        binding.ypayAvatar.setImageDrawable(
            avatarDrawable ?: ResourcesCompat.getDrawable(
                resources,
                DesignResources.drawable.ypay_ic_avatar_placeholder,
                requireContext().theme
            )
        )
        binding.ypayAvatar.clipToOutline = true
    }

    /**
     * @param titleId Идентификатор ресурса заголовка на экране загрузки.
     */
    private fun updateMessages(
        @StringRes
        titleId: Int?,
        @StringRes
        subTitleId: Int?
    ) {
        // A null id clears the text instead of keeping the old value, so each render fully
        // replaces both lines.
        binding.ypayLoadingTitle.text = titleId?.let { requireContext().getString(it) } ?: ""
        binding.ypayLoadingSubtitle.text = subTitleId?.let { requireContext().getString(it) } ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(BaseResourceIds.layout.ypay_fragment_loading, container, false)

    override fun render(state: LoadingState) {
        // The base class render runs first, then the avatar and texts are updated from the new
        // state only.
        super.render(state)
        updateAvatar(state.avatarDrawable)
        updateMessages(state.titleId, state.subTitleId)
    }
}
