/*
 * PickerUtils builds and shows a single-column options picker with a custom layout, title and
 * subtitle. It preselects currentCheck and reports the chosen index to the caller's listener. The
 * finish button calls returnData, which fires the select callback before dismissing, while cancel
 * only dismisses. The picker is kept in the shared field pvCustomOptions, which each call
 * overwrites.
 */
package com.jallatra.clear.Utils

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jallatra.clear.R
import com.jallatra.clear.intf.PickerViewSelectChangeListener

object PickerUtils {
    lateinit var pvCustomOptions: OptionsPickerView<String>

    fun showCustomOptionPicker(context: Context, title:String, subTitle:String, selectLs : MutableList<String>,
                               pickerViewSelectChangeListener: PickerViewSelectChangeListener,
                               currentCheck:Int){
        // Only the first-level index is forwarded; option2 and options3 are ignored.
        pvCustomOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            pickerViewSelectChangeListener.selectChange(options1)

        })
            .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                val tvFinish = v?.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v?.findViewById<TextView>(R.id.iv_cancel)
                val tvTitle = v?.findViewById<TextView>(R.id.tvTitle)
                val tvSubTitle = v?.findViewById<TextView>(R.id.tvSubTitle)
                tvTitle?.text = title
                tvSubTitle?.text = subTitle
                tvFinish?.setOnClickListener {
                    // The click lambdas read pvCustomOptions when tapped, so they act on whichever
                    // picker was built most recently.
                    pvCustomOptions.returnData()
                    pvCustomOptions.dismiss()
                }
                ivCancel?.setOnClickListener { pvCustomOptions.dismiss() }
            }.isDialog(false)
            .setOutSideCancelable(false)
            .build()
        // setSelectOptions must follow setPicker so the preselected index applies to the loaded
        // list.
        pvCustomOptions.setPicker(selectLs)
        pvCustomOptions.setSelectOptions(currentCheck)
        pvCustomOptions.show()

    }
}
