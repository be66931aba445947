/*
 * Wraps one string so it can be parcelled between Android components and serialized with
 * kotlinx.serialization.
 */
package com.yandex.pay.base.api

import android.os.Parcelable

import com.yandex.pay.base.api.annotation.BaseApi

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@BaseApi
@Parcelize
class Metadata(val value: String) : Parcelable
