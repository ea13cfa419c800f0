/*
 * Shows a vertical list of ToolsInfo entries and starts the photo preparation flow for the tapped
 * one. The entries come from sizeList, which must be set before initData runs because it is handed
 * to the adapter only once, there.
 */
package com.garvovex.photo.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.garvovex.photo.base.BaseBindingFragment
import com.garvovex.photo.databinding.FragmentSizeBinding
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.manager.UIManager
import com.garvovex.photo.ui.adapter.SizeAdapter
import com.garvovex.photo.widget.SpacesItemDecoration

class SizeFragment : BaseBindingFragment<FragmentSizeBinding>() {

    private val adapter = SizeAdapter()

    /**
     * Entries to display. They are read only in initData, so later changes to this field are not
     * shown.
     */
    var sizeList: ArrayList<ToolsInfo>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSizeBinding {
        return FragmentSizeBinding.inflate(inflater,container,false)
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        binding.recyclerView.layoutManager = layoutManager
        // Item spacing of 12 dp and 16 dp, converted to pixels for the current screen density.
        val spaces = SpacesItemDecoration(
            SizeUtils.dp2px(12f),
            SizeUtils.dp2px(16f)
        )
        binding.recyclerView.addItemDecoration(spaces)
        binding.recyclerView.adapter = adapter.apply {
            setOnItemClickListener{
                quickAdapter,_,position ->
                val context = requireContext()
                // Items are cast back to ToolsInfo, the type of the entries submitted from
                // sizeList.
                val item = quickAdapter.getItem(position) as ToolsInfo
                UIManager.startPreparePhoto(context,item)
            }
        }
        adapter.submitList(sizeList)
    }

}
