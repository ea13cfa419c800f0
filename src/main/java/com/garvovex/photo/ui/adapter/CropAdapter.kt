/*
 * Binds crop presets with a title and an optional pixel size. It restyles the row equal to
 * selectedTool with white text and the selected background. Every row resets both styles on bind
 * because holders are reused.
 */
package com.garvovex.photo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garvovex.photo.R
import com.garvovex.photo.databinding.ItemCropBinding
import com.garvovex.photo.info.ToolsInfo

class CropAdapter : BaseQuickAdapter<ToolsInfo, QuickViewHolder>() {
    var selectedTool: ToolsInfo? = null
    
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ToolsInfo?) {
        val width = item?.width ?: 0
        val height = item?.height ?: 0
        // The size is hidden only when both dimensions are zero. For example, width 0 and height
        // 500 still shows "0 x 500px".
        if (width == 0 && height == 0) {
            holder.setGone(R.id.size_text_view, true)
        } else {
            holder.setGone(R.id.size_text_view, false)
        }
        // The text is set even when hidden; a null item yields "0 x 0px".
        holder.setText(R.id.size_text_view, "$width x ${height}px")
        holder.setText(R.id.title, item?.title)
        // Both branches set every color and background, so a reused holder never keeps the
        // selected look of an earlier row.
        if (item == selectedTool) {
            holder.getView<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.getView<TextView>(R.id.size_text_view).setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.itemView.setBackgroundResource(R.drawable.bg_item_tools_selected)
        } else {
            holder.getView<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, R.color.fontColor))
            holder.getView<TextView>(R.id.size_text_view).setTextColor(ContextCompat.getColor(context, R.color.fontColor))
            holder.itemView.setBackgroundResource(R.drawable.bg_item_tools)
        }
    }
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(ItemCropBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }
}
