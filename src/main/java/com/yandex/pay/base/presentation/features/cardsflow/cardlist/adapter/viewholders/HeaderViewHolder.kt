package com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
* Header - Empty View Holder
*/
internal class HeaderViewHolder(root: View) : RecyclerView.ViewHolder(root)
