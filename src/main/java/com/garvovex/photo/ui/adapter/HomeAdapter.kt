/*
 * Binds home tool rows with a title and an icon resource taken from each ToolsInfo.
 */
package com.garvovex.photo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garvovex.photo.R
import com.garvovex.photo.databinding.ItemHomeToolsBinding
import com.garvovex.photo.info.ToolsInfo

class HomeAdapter : BaseQuickAdapter<ToolsInfo, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ToolsInfo?) {
        holder.setText(R.id.title, item?.title)
        // The !! throws a NullPointerException if the item or its icon is null.
        holder.getView<ImageView>(R.id.icon).setImageResource(item?.icon!!)
    }
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            ItemHomeToolsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ).root
        )
    }
}
