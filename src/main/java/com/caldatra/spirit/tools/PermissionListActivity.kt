/*
 * Shows a searchable list of sensor entries gathered from five SensorUtils lists. allSensors holds
 * the full set and filteredSensors the current matches, and whichever applies is handed to the
 * adapter with setNewInstance. Tapping the search icon swaps it for the text field and opens the
 * keyboard. Typing or pressing the search button filters by name, and hiding the keyboard swaps
 * the icon back. initView loads the sensors before setupAdapter hands allSensors to the adapter.
 */
package com.caldatra.spirit.tools

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.SensorPermissionListViewAdapter
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.SoftKeyBoardListener
import com.caldatra.base.utils.TextUtil
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityPermissionListLayoutBinding

/**
 * 权限清单
 */
@Route(path = "/spirit/PermissionListActivity")
class PermissionListActivity : BaseVBActivity<ActivityPermissionListLayoutBinding>(R.layout.activity_permission_list_layout){

    var context: Context? = null

    private var adapter: SensorPermissionListViewAdapter? = null

    /**
     * 预备工作
     */
    override fun initView(){
        setupStatusBar()
        adapter = SensorPermissionListViewAdapter()

        binding.btnSearch.resume(true)

        loadSensors()

        initTitle()

        setupAdapter()

        // Only keyboard hiding changes the UI: the field is hidden and the icon shown again, and
        // any typed text stays in the hidden field.
        SoftKeyBoardListener.setListener(this, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                //软键盘显示：执行相关操作
                isKeyboardShown = true
            }
            override fun keyBoardHide(height: Int) {
                //软键盘隐藏：执行相关操作
                isKeyboardShown = false
                binding.ivSearch.visibility = View.VISIBLE
                binding.etSearch.visibility = View.GONE
            }
        })
    }

    private val allSensors = ArrayList<SensorEntity>() // 所有传感器
    private val filteredSensors = ArrayList<SensorEntity>() // 过滤后的传感器

    private fun loadSensors() {
        // The lists are appended in order with no deduplication, so an entry found in two lists
        // appears twice.
        allSensors.addAll(SensorUtils.getInstance().getArrayList1())
        allSensors.addAll(SensorUtils.getInstance().getArrayList2())
        allSensors.addAll(SensorUtils.getInstance().getArrayList3())
        allSensors.addAll(SensorUtils.getInstance().getArrayList4())
        allSensors.addAll(SensorUtils.getInstance().getArrayList5())

        // 初始化按钮点击事件
        binding.btnSearch.setOnClickListener { onSearchClicked(it) }
        // Typing filters live, so the list updates on every change without pressing the search
        // button.
        binding.etSearch.setLengthCallBack { text, length -> onFilterTextChanged(text, length) } // 设置过滤文本变化监听器
        binding.ivSearch.setOnClickListener { onSearchIconClicked(it) }
    }

    // region 回调函数
    private fun onSearchClicked(view: View) {
        // 当开始搜索按钮被点击时调用
        val filterText = binding.etSearch.text.toString()
        // An empty field resets to the full list instead of filtering, the same way the live text
        // callback handles it.
        if (!TextUtil.isEmpty(filterText)) {
            filterSensors(filterText)
        } else {
            filteredSensors.clear()
            adapter?.setNewInstance(allSensors) // 如果没有过滤文本，则显示所有传感器
        }
    }

    private fun onSearchIconClicked(view: View) {
        // 当搜索图标被点击时调用
        binding.ivSearch.visibility = View.GONE
        binding.etSearch.visibility = View.VISIBLE
        binding.etSearch.requestFocus()
        binding.etSearch.isFocusable = true
        binding.etSearch.isFocusableInTouchMode = true
        // The activity itself is used when the context field is null.
        showKeyboard(context ?: this, binding.etSearch)
    }

    private fun onFilterTextChanged(originalText: Int, filterText: String) {
        // 当过滤文本变化时调用
        if (TextUtil.isEmpty(filterText)) {
            filteredSensors.clear()
            adapter?.setNewInstance(allSensors) // 如果没有过滤文本，则显示所有传感器
        } else {
            filterSensors(filterText) // 过滤传感器
        }
    }
    // endregion

    // region 帮助函数
    private fun filterSensors(filterText: String) {
        // Matching is a case-sensitive substring test on the name: with entries Accelerometer and
        // Gyroscope, the text Acc keeps only the first and acc keeps none.
        filteredSensors.clear() // 清除过滤列表
        for (sensor in allSensors) {
            if (sensor.name.contains(filterText)) {
                filteredSensors.add(sensor) // 添加符合过滤条件的传感器
            }
        }
        adapter?.setNewInstance(filteredSensors) // 更新适配器数据集
    }

    private fun setupAdapter() {
        adapter?.setNewInstance(allSensors) // 设置适配器数据集
        binding.recyclerView.adapter = adapter
    }
    // endregion


    override fun onResume() {
        super.onResume()
        binding.btnSearch.resume()
    }

    private var isKeyboardShown = false

    companion object {

        // 显示软键盘
        fun showKeyboard(context: Context?, text:EditText) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(text, InputMethodManager.SHOW_FORCED)
        }
    }
}
