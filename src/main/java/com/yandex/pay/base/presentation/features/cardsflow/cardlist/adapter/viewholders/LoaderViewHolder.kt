package com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
* Loader - Empty View Holder
*/
internal class LoaderViewHolder(root: View) : RecyclerView.ViewHolder(root)
