/*
 * A RecyclerView row holder that keeps the row's data binding, whose root view is the row.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(var dataBinding: ViewDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {

}
