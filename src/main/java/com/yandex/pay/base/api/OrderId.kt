package com.yandex.pay.base.api

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An identifier of an order.
 */
@Serializable
@BaseApi
@Parcelize
class OrderId(val value: String) : Parcelable
