package com.yandex.pay

import android.os.Parcelable

import com.yandex.pay.core.utils.annotation.PublicApi

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Allows to pass your extra metadata that you can use to identify the payment. It can be any
 * information related to the payment with string format.
 */
@PublicApi
@Parcelize
@Serializable
public class Metadata(
    val value: String,
) : Parcelable
