/*
 * Binds size presets with a title and a "width x heightpx" label.
 */
package com.garvovex.photo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garvovex.photo.R
import com.garvovex.photo.databinding.ItemSizeBinding
import com.garvovex.photo.info.ToolsInfo

class SizeAdapter : BaseQuickAdapter<ToolsInfo, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ToolsInfo?) {
        holder.setText(R.id.title, item?.title)
        // There is no zero or null check here, unlike CropAdapter; a null item renders "null x
        // nullpx".
        holder.setText(R.id.size_text_view, "${item?.width} x ${item?.height}px")
    }
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            ItemSizeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ).root
        )
    }
}
