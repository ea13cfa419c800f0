/*
 * Binds user information rows: a title, an arrow, a bottom view, and a two-line content block
 * built from the item's objective and scene. The item's expand flag decides which of these are
 * visible and how the arrow is rotated. UserInformationActivity changes that flag on title taps.
 */
package com.garvovex.photo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garvovex.photo.R
import com.garvovex.photo.info.UserInformationInfo

class UserInformationAdapter : BaseQuickAdapter<UserInformationInfo, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInformationInfo?) {
        // Produces "label：objective" and "label：scene" on two lines using the full-width colon.
        // Missing values append the text "null".
        val objectiveAndScene = StringBuilder()
            .append(context.getString(R.string.fragment_tools_text_objective))
            .append("：")
            .append(item?.item?.objective)
            .append("\n")
            .append(context.getString(R.string.fragment_tools_text_scene))
            .append("：")
            .append(item?.item?.scene)
            .toString()
        // A null item counts as not expanded.
        val isExpand = item?.expand ?: false
        holder.setText(R.id.content, objectiveAndScene)
        // The content is hidden while expand is set
        holder.setGone(R.id.content, isExpand)
        holder.setText(R.id.name_text_view, item?.title)
        val arrowView = holder.getView<ImageView>(R.id.arrow_image_view)
        // With expand true, the arrow turns to 270 degrees and the bottom view shows. Otherwise it
        // turns to 90 degrees and the bottom view is gone.
        if (isExpand) {
            arrowView.rotation = 270f
            holder.setGone(R.id.bottom_view, false)
        } else {
            arrowView.rotation = 90f
            holder.setGone(R.id.bottom_view, true)
        }
    }
    
    /**
     * Inflates with the parent but does not attach, since RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_information, parent, false)
        )
    }
}
