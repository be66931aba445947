package com.yandex.pay.base.presentation.features.loading

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

/**
 * Описание состояния экрана загрузки.
 * @param avatarDrawable драйбл аватара пользователя
 * @param subTitleId Идентификатор ресурса описания на экране загрузки.
 * @param titleId Идентификатор ресурса заголовка на экране загрузки.
 */
data class LoadingState(
    @StringRes
    val titleId: Int? = null,
    @StringRes
    val subTitleId: Int? = null,
    val avatarDrawable: Drawable? = null
)
