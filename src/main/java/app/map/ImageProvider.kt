package app.map

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.yandex.runtime.image.ImageProvider

/**
 * Конвертирует drawable ресурс в ImageProvider  в использовании контекста.
 * Если вы работете во фрагменте, воспользуйтесь для этого Fragment.fragmentToImageProvider
 * @param resId Идентификатор ресурса drawable
 * @return ImageProvider, получаемый из drawable.
 */
fun Context.drawableToImageProvider(@DrawableRes resId: Int): ImageProvider =
    ImageProvider.fromBitmap(ContextCompat.getDrawable(this, resId)?.toBitmap())

/**
 * Конвертирует drawable ресурс в ImageProvider  в использовании контекста фрагмента.
 * @param resId Идентификатор ресурса drawable
 * @return ImageProvider, получаемый из drawable.
 */
fun Fragment.fragmentToImageProvider(@DrawableRes resId: Int) =
    requireContext().drawableToImageProvider(resId)
