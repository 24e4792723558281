/*
 * Builds the hearing entry screen. The title bar shows a record button that opens the test list,
 * and a start button opens the environment screen. An image is drawn with rounded corners through
 * Glide. The view binding lives only from onCreateView to onDestroyView.
 */
package com.jallatra.clear.ui.Hearing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallatra.clear.BaseFragment
import com.jallatra.clear.R
import com.jallatra.clear.databinding.FragmentHearingBinding
import com.jallatra.clear.ui.environment.EnvironmentActivity
import com.jallatra.clear.ui.test_data_list.TestListActivity

class HearingFragment : BaseFragment() {

    private var _binding: FragmentHearingBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val hearingViewModel =
            ViewModelProvider(this).get(HearingViewModel::class.java)

        // attachToParent is false because the fragment returns the root and its container adds it.
        _binding = FragmentHearingBinding.inflate(inflater, container, false)
        val root: View = binding.root


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe calls skip these steps if the binding is already gone. The Glide call below uses
        // the asserting getter instead.
        _binding?.titleView?.centerTitleTv?.text = getString(R.string.hearing)
        _binding?.titleView?.rightTitleTvWithImgRect?.visibility = View.VISIBLE
        _binding?.titleView?.rightTitleTvWithImgRect?.background = requireActivity().getDrawable(R.drawable.ic_record)

        _binding?.titleView?.rightTitleTvWithImgRect?.setOnClickListener {
            ActivityUtils.startActivity(TestListActivity::class.java)
        }

        _binding?.startBt?.setOnClickListener {
            ActivityUtils.startActivity(EnvironmentActivity::class.java)
        }

        // RoundedCorners takes its radius in pixels, so 50 px rounds the same on any screen
        // density.
        val options = RequestOptions.bitmapTransform(RoundedCorners(50))

        Glide.with(this).load(R.mipmap.register_icon)
                .apply(options)
                .into(binding.imageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references. Any later use of the binding getter
        // throws.
        _binding = null
    }
}
