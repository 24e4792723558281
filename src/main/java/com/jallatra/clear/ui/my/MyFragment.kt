/*
 * Shows the stored account's name, email and round avatar, and opens other screens from four
 * buttons. The view model is created in onCreateView, and the binding lives from there until
 * onDestroyView. refresh reloads the account when the view is created and again on every resume,
 * so changes made on other screens appear on return. With no stored account, refresh sends the
 * user to the login screen and closes every other activity.
 */
package com.jallatra.clear.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jallatra.clear.BaseFragment
import com.jallatra.clear.R
import com.jallatra.clear.databinding.FragmentMyBinding
import com.jallatra.clear.db.User
import com.jallatra.clear.net.ApiNet
import com.jallatra.clear.ui.about.AboutActivity
import com.jallatra.clear.ui.account.AccountActivity
import com.jallatra.clear.ui.lauguge.SetActivity
import com.jallatra.clear.ui.login.LoginActivity
import com.jallatra.clear.ui.privacy.PrivacyActivity

class MyFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentMyBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var myViewModel: MyViewModel? = null

    private var user: User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the same instance survives configuration changes until the
        // fragment is destroyed.
        myViewModel =
            ViewModelProvider(this).get(MyViewModel::class.java)

        _binding = FragmentMyBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.titleView?.centerTitleTv?.text = getString(R.string.my)
        refresh()
        _binding?.aboutUsBt?.setOnClickListener(this)
        _binding?.setBt?.setOnClickListener(this)
        _binding?.privacyBt?.setOnClickListener(this)
        _binding?.accountLayout?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    fun refresh() {
        val options = RequestOptions.bitmapTransform(CircleCrop())
        // Queried again on every call, so a logout or edit elsewhere shows up on the next resume.
        user = myViewModel?.queryAccount()
        if(user != null){
            binding.accountNameTv.text = user?.userName
            binding.accountTv.text = user?.email
            if (user?.headObjectName != null) {
                // A stored head object name is fetched through ApiNet with the same circle crop as
                // the default image.
                user?.headObjectName?.let { ApiNet.loadPic(requireActivity(), it, binding.imageView2,options) }
            } else {
                Glide.with(this).load(R.mipmap.clear_hearing).apply(options).into(binding.imageView2)
            }
        }else{
            // No stored account: fall back to the login screen
            Glide.with(this).load(R.mipmap.clear_hearing).apply(options).into(binding.imageView2)
            ToastUtils.showLong(getString(R.string.login_invalid))
            ActivityUtils.startActivity(LoginActivity::class.java)
            // Keeps only LoginActivity, which also finishes the activity hosting this fragment.
            ActivityUtils.finishOtherActivities(LoginActivity::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not outlive the view.
        _binding = null
    }

    override fun onClick(v: View?) {
       if (v == _binding?.accountLayout) {
            // The account screen opens only when imagePermissionCheck returns true.
            if (imagePermissionCheck()) {
                ActivityUtils.startActivity(AccountActivity::class.java)
            }
        }
        else if (v == _binding?.setBt) {
            ActivityUtils.startActivity(SetActivity::class.java)
        }
        else if (v == _binding?.privacyBt) {
            ActivityUtils.startActivity(PrivacyActivity::class.java)
        }
        else if (v == _binding?.aboutUsBt) {
            ActivityUtils.startActivity(AboutActivity::class.java)
        }
    }
}
