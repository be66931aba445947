package ru.welnonix.common.ui.inset

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun createWindowInsetsListener(callback: (Boolean, Int) -> Unit): OnApplyWindowInsetsListener {
    return createKeyboardInsetsListener(callback)
}

/**
 * Создает OnApplyWindowInsetsListener для отслеживания состояния клавиатуры
 *
 * @param onKeyboardStateChanged Callback, вызываемый при изменении состояния клавиатуры.
 * Первый параметр - видима ли клавиатура, второй - высота клавиатуры в пикселях
 */
private fun createKeyboardInsetsListener(
    onKeyboardStateChanged: (Boolean, Int) -> Unit
): OnApplyWindowInsetsListener {
    return object : OnApplyWindowInsetsListener {
        /**
         * Starts as hidden, so a first pass with the keyboard hidden reports nothing and a first
         * pass with it visible reports.
         */
        private var wasKeyboardVisible = false

        override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Определяем, видима ли клавиатура
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // Only visibility flips are reported. A height change while the keyboard stays visible
            // is not.
            if (wasKeyboardVisible != isKeyboardVisible) {
                // Получаем высоту клавиатуры
                val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                // Вызываем callback с обновленными значениями
                onKeyboardStateChanged(isKeyboardVisible, keyboardHeight)

                // Обновляем предыдущее состояние
                wasKeyboardVisible = isKeyboardVisible
            }

            // The insets are returned unchanged; this listener consumes nothing.
            return insets
        }
    }
}

/**
 * Создает наблюдатель жизненного цикла активности, который устанавливает слушатель вставок окна
 * между onStart и onStop
 *
 * @param activity Активность, используемая для установки слушателя вставок окна
 */
private fun createKeyboardLifecycleObserver(
    activity: FragmentActivity,
    onKeyboardStateChanged: (Boolean, Int) -> Unit
): DefaultLifecycleObserver {
    return object : DefaultLifecycleObserver {
        init {
            // The observer registers itself here, so the caller need not keep a reference.
            activity.lifecycle.addObserver(this)
        }

        /**
         * A new listener is built on every start, so the remembered visibility resets to hidden
         * after each stop.
         */
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // Устанавливаем слушатель вставок окна при старте активности
            ViewCompat.setOnApplyWindowInsetsListener(
                activity.window.decorView,
                createWindowInsetsListener(onKeyboardStateChanged)
            )
        }

        /**
         * The decor view holds a single listener, so setting the pass-through replaces the
         * keyboard listener. No callbacks arrive while the activity is stopped.
         */
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // Заменяем слушатель на пропускающий вставки без изменений, когда активность остановлена
            ViewCompat.setOnApplyWindowInsetsListener(
                activity.window.decorView
            ) { _, insets -> insets }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Отписываемся от жизненного цикла активности
            activity.lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }
    }
}

/**
 * Расширяет Fragment методом для отслеживания состояния клавиатуры
 *
 * @param onKeyboardStateChanged Callback, вызываемый при изменении состояния клавиатуры
 */
fun Fragment.observeKeyboardInsets(
    onKeyboardStateChanged: (Boolean, Int) -> Unit
) {
    // Наблюдатель сам подписывается на жизненный цикл активности
    val activity = requireActivity()
    val keyboardObserver = createKeyboardLifecycleObserver(
        activity,
        onKeyboardStateChanged
    )
    // Отписываем наблюдатель от активности, когда фрагмент уничтожается
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            activity.lifecycle.removeObserver(keyboardObserver)
            super.onDestroy(owner)
        }
    })
}
