/*
 * Shows a horizontal list of crop tools and keeps the chosen tool in a PhotoCropModel scoped to
 * the activity. Other fragments that fetch the model from the same activity therefore share the
 * choice. A click writes the tapped ToolsInfo into liveData. The observer then copies that value
 * into the adapter's selectedTool and redraws every row, so the adapter follows the model, not the
 * click itself.
 */
package com.garvovex.photo.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.garvovex.photo.base.BaseBindingFragment
import com.garvovex.photo.databinding.FragmentSizeBinding
import com.garvovex.photo.info.ToolsInfo
import com.garvovex.photo.model.PhotoCropModel
import com.garvovex.photo.ui.adapter.CropAdapter
import com.garvovex.photo.widget.SpacesItemDecoration

@Suppress("deprecation")
class CropItemFragment : BaseBindingFragment<FragmentSizeBinding>() {

    /**
     * Lazy, so requireActivity is called only after the fragment is attached.
     */
    private val photoCropModel: PhotoCropModel by lazy {
        ViewModelProvider(requireActivity()).get(PhotoCropModel::class.java)
    }
    private val adapter: CropAdapter = CropAdapter()

    /**
     * This is read once, in initData. It must be set before then, and later changes to it are not
     * shown.
     */
    var items:ArrayList<ToolsInfo>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSizeBinding {
        return FragmentSizeBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,false)
        binding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                SizeUtils.dp2px(12F),
                SizeUtils.dp2px(20F)
            )
        )
        binding.recyclerView.adapter = adapter.apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<ToolsInfo> {
                override fun onClick(adapter: BaseQuickAdapter<ToolsInfo, *>, view: View, position: Int) {
                    // Nothing is marked here. The observer below updates the adapter when this
                    // value changes.
                    photoCropModel.liveData.value = adapter.getItem(position) as ToolsInfo
                }
            })
        }
        adapter.submitList(items)

        // The observer is tied to the fragment, not to viewLifecycleOwner. LiveData delivers its
        // current value when the observer becomes active, so a tool chosen earlier is applied on
        // first display.
        photoCropModel.liveData.observe(this) {
            adapter.selectedTool = it
            // Every row is rebound, because which rows gained or lost the selection is not
            // tracked.
            adapter.notifyDataSetChanged()
        }
    }

}
