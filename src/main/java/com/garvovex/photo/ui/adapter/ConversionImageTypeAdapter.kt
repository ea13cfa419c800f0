/*
 * Lists image types by name and flags the row equal to selectedType as selected.
 */
package com.garvovex.photo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garvovex.photo.R
import com.garvovex.photo.databinding.ItemConversionImageTypeBinding
import com.garvovex.photo.info.ConversionImageTypeInfo

class ConversionImageTypeAdapter : BaseQuickAdapter<ConversionImageTypeInfo, QuickViewHolder>() {
    var selectedType: ConversionImageTypeInfo? = null
    
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ConversionImageTypeInfo?) {
        // Uses ==, so the result follows the item class's equals. When both selectedType and item
        // are null, the row still counts as selected. Setting selectedType needs a rebind to show.
        val selected = selectedType == item
        holder.setText(R.id.name_text_view, item?.name)
        // Setting isSelected lets state-list drawables and colors on the text view switch
        // appearance.
        holder.getView<View>(R.id.name_text_view).isSelected = selected
    }
    
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            ItemConversionImageTypeBinding.inflate(LayoutInflater.from(context), parent, false)
                .root
        )
    }
}
