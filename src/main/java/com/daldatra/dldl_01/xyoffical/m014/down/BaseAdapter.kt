/*
 * Holds a list for a RecyclerView and inflates each row as a data-binding layout, using the view
 * type as the layout resource id. Subclasses bind the rows.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(data: List<T>) : RecyclerView.Adapter<BaseViewHolder>() {

    var data: List<T>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Swaps in the new list and redraws every row, without computing any diff.
     */
    fun refreshData(newData: List<T>) {
        data = newData
        notifyDataSetChanged()
    }

    init {
        this.data = data
    }
}
