/*
 * Binds each BuildInMode to an item row of a BaseQuickAdapter list, one mode per row, setting the
 * row's sizes, its rounded image loaded through Glide, its name and description, and which views
 * show for the selected state. Row sizing depends only on the holder's layout position, while the
 * selected-state views depend only on the item's isSelected flag. Both are rewritten on every
 * bind, so a recycled holder never keeps the look of the row it showed before. The single
 * RequestOptions built at construction is shared by every image load.
 */
package com.jallatra.clear.ui.home

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallatra.clear.R
import com.jallatra.clear.data.BuildInMode

/**
 * The adapter's data starts out empty, because null is passed to the base class as the initial
 * list.
 */
class HomeFuncListAdapter(data: List<BuildInMode>?) : BaseQuickAdapter<BuildInMode, BaseViewHolder>(R.layout.item_home_func_ls, null) {

    /**
     * The 30dp corner radius is converted to pixels once, when the adapter is created, so every
     * row uses the same pixel radius.
     */
    var roundedCorners : RoundedCorners= RoundedCorners(ConvertUtils.dp2px(30f))
    var options : RequestOptions=RequestOptions.bitmapTransform(roundedCorners)

    override fun convert(holder: BaseViewHolder, item: BuildInMode) {
        val centerHeightLayout=holder.getView<ConstraintLayout>(R.id.centerHeightLayout)
        val funcImg=holder.getView<ImageView>(R.id.funcImg)
        // Only layout positions 1 and 2 get a fixed 200dp height on the outer layout, the info
        // view and the center layout. Other positions get the XML layout's heights back, since a
        // recycled holder may have been bound at 1 or 2 before.
        if(holder.layoutPosition == 1 ||holder.layoutPosition==2){
            val allHeightLayout=holder.getView<LinearLayout>(R.id.allHeightLayout)
            // New params are copied from the current ones so that fields other than width and
            // height carry over before the 200dp height is applied.
            val layoutParams1= LinearLayout.LayoutParams(allHeightLayout.layoutParams)
            layoutParams1.height= ConvertUtils.dp2px(200f)
            layoutParams1.width=ViewGroup.LayoutParams.MATCH_PARENT
            allHeightLayout.layoutParams=layoutParams1
            val modeInfoView= holder.getView<LinearLayout>(R.id.modeInfoView)
            val layoutParams2= LinearLayout.LayoutParams(allHeightLayout.layoutParams)
            layoutParams2.height=ConvertUtils.dp2px(200f)
            layoutParams2.width=ViewGroup.LayoutParams.MATCH_PARENT
            modeInfoView.layoutParams=layoutParams2
            val layoutParams3= ConstraintLayout.LayoutParams(centerHeightLayout.layoutParams)
            layoutParams3.height=ConvertUtils.dp2px(200f)
            layoutParams3.width=ViewGroup.LayoutParams.MATCH_PARENT
            // Pins the top of the center layout to the top of its ConstraintLayout parent, which
            // keeps the enlarged 200dp block aligned at the top.
            layoutParams3.topToTop= ConstraintLayout.LayoutParams.PARENT_ID
            centerHeightLayout.layoutParams=layoutParams3

            // The image fills its container, and FIT_XY stretches the bitmap to that size without
            // keeping its aspect ratio.
            val layoutParams= LinearLayout.LayoutParams(funcImg.layoutParams)
            layoutParams.height= ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.width=ConstraintLayout.LayoutParams.MATCH_PARENT
            funcImg.layoutParams=layoutParams
            funcImg.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(context).load(item.modeImg).apply(options)
                .into(funcImg)
        }else{
           // These rows change the existing params objects in place rather than assigning new
           // ones: the outer layout becomes 120dp, the info view matches its parent, and the
           // center layout's height is set to 0.
           holder.getView<LinearLayout>(R.id.allHeightLayout).layoutParams.height= ConvertUtils.dp2px(120f)
           holder.getView<LinearLayout>(R.id.modeInfoView).layoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT
           centerHeightLayout.layoutParams.height= 0
           val layoutParams= LinearLayout.LayoutParams(funcImg.layoutParams)
            layoutParams.height= ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.width=ConstraintLayout.LayoutParams.MATCH_PARENT
            funcImg.layoutParams=layoutParams
            funcImg.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(context).load(item.modeImg).apply(options)
                .into(funcImg)
        }
        holder.setText(R.id.modeNameTv,item.name)
        holder.setText(R.id.modeDescTv,item.desc)
        // Both views are set in each branch, so a selected row hides the center layout and shows
        // the check mark, and an unselected row does the reverse.
        if(item.isSelected){
            holder.setGone(R.id.centerHeightLayout,true)
            holder.setGone(R.id.modeCheckImg,false)
        }else{
            holder.setGone(R.id.centerHeightLayout,false)
            holder.setGone(R.id.modeCheckImg,true)
        }
    }
}
