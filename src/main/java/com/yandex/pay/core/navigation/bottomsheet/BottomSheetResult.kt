package com.yandex.pay.core.navigation.bottomsheet

import android.os.Parcelable

/**
 * A result a bottom sheet flow passes back to the screen that opened it, through a fragment
 * result bundle.
 */
interface BottomSheetResult : Parcelable
