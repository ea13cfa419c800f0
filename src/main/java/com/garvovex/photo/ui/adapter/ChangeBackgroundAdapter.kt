/*
 * Binds a grid of background swatches and marks the row whose resource matches the current
 * selection.
 */
package com.garvovex.photo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garvovex.photo.R
import com.garvovex.photo.databinding.ItemChangeBackgroundBinding
import com.garvovex.photo.info.ColorInfo

class ChangeBackgroundAdapter : BaseQuickAdapter<ColorInfo, QuickViewHolder>() {
    /**
     * Starts with a preselected value, so a matching row shows the mark before any choice is made.
     */
    var selectedColor: ColorInfo? = ColorInfo(R.color.white, R.drawable.bg_bottom)
    
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ColorInfo?) {
        // A null item falls back to bg_bottom, so it can appear selected too.
        val colorRes = item?.res ?: R.drawable.bg_bottom
        holder.getView<View>(R.id.color_view).setBackgroundResource(colorRes)
        // Matches by res only, so any row sharing the selected res is marked. Changing
        // selectedColor does not rebind by itself; the caller must notify the adapter.
        holder.getView<View>(R.id.select_image_view).visibility =
            if (selectedColor?.res == colorRes) View.VISIBLE else View.INVISIBLE
    }
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(ItemChangeBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root)
    }
}
