/*
 * Lists the saved test records and opens one when it is tapped. The adapter starts empty, and
 * viewModel.queryDb loads the records. Its callback, moved onto the UI thread, fills the adapter
 * with a copy of viewModel.testDataLs. A tap stores the record at that position in
 * CmdCommander.testDataRecordCurrent, where TestItemDetailActivity reads it, and then starts that
 * screen.
 */
package com.jallatra.clear.ui.test_data_list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.CmdCommander
import com.jallatra.clear.databinding.ActivityTestListBinding

class TestListActivity : BaseActivity(), OnItemClickListener {
    private var recordListAdapter: RecordListAdapter? = null
    lateinit var binding: ActivityTestListBinding
    lateinit var viewModel: TestDataViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(TestDataViewModel::class.java)

        binding.titleView.centerTitleTv.text =
            getString(R.string.test_title)

        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }

        // Created with no data; rows appear only after queryDb calls back.
        recordListAdapter = RecordListAdapter(null)
        val layoutManage = LinearLayoutManager(this)
        layoutManage.orientation = RecyclerView.VERTICAL
        binding.recyclerViewDevs.layoutManager = layoutManage

        binding.recyclerViewDevs.adapter = recordListAdapter

        recordListAdapter!!.setOnItemClickListener(this)

        // The callback switches to the UI thread before it touches the adapter. toMutableList
        // hands the adapter its own copy, so the adapter's list and testDataLs are separate lists.
        viewModel.queryDb {
            runOnUiThread {
                recordListAdapter?.setNewInstance(viewModel.testDataLs.toMutableList())
                recordListAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val intent = Intent(this, TestItemDetailActivity::class.java)
        // The position indexes testDataLs directly, which lines up with the rows because the
        // adapter was filled from a copy of that list in the same order. This must be set before
        // the start, since the detail screen reads it in onCreate.
        CmdCommander.testDataRecordCurrent = viewModel.testDataLs[position]

        ActivityUtils.startActivity(intent)

    }
}
