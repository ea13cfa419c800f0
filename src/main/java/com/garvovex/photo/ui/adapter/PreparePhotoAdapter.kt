/*
 * Feeds a banner with drawable resource ids, one image per page. It starts with no data (null)
 * until a list is supplied.
 */
package com.garvovex.photo.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvovex.photo.databinding.ItemPreparePhotoBinding
import com.youth.banner.adapter.BannerAdapter

class PreparePhotoAdapter : BannerAdapter<Int, PreparePhotoAdapter.PreparePhotoViewHolder>(null) {
    override fun onBindView(holder: PreparePhotoViewHolder?, data: Int?, position: Int, size: Int) {
        // A null holder skips binding, while a null data entry throws through the !!.
        holder?.binding?.image?.setImageResource(data!!)
    }
    
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): PreparePhotoViewHolder {
        val binding = ItemPreparePhotoBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return PreparePhotoViewHolder(binding)
    }
    
    class PreparePhotoViewHolder(val binding: ItemPreparePhotoBinding) : RecyclerView.ViewHolder(binding.root)
}
