/*
 * Lets the user search every sensor entry from the eight SensorUtils lists in one three-column
 * grid. initView creates the adapter, then loadAllEntities merges the lists into allEntities,
 * wires the input controls and shows the full set. A text change or a button press either filters
 * by name into matchedEntities or, on empty text, shows allEntities again. Tapping the hint swaps
 * it for the input field and raises the keyboard, and hiding the keyboard swaps them back.
 */
package com.caldatra.ink.fragment.second

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.caldatra.base.BaseVBFragment
import com.caldatra.base.adapter.SensorCircleListViewAdapterInk
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.SoftKeyBoardListener
import com.caldatra.base.utils.TextUtil
import com.caldatra.databinding.FragmentSearchLayoutBinding
import com.caldatra.ink.R

class SearchFragmentIndex : BaseVBFragment<FragmentSearchLayoutBinding>(R.layout.fragment_search_layout) {

    private var keyboardShown = false
    private var searchAdapter: SensorCircleListViewAdapterInk? = null
    /**
     * Holds the merged entries from all eight lists and is the source for every filter pass.
     */
    private val allEntities: ArrayList<SensorEntity> = ArrayList()
    /**
     * Reused on each search: cleared, then refilled with the current matches.
     */
    private val matchedEntities: ArrayList<SensorEntity> = ArrayList()

    override fun initObserver() {
    }

    /**
     * addAll appends without clearing, so if this ran twice every entry would appear twice in
     * search results.
     */
    private fun loadAllEntities() {
        allEntities.addAll(SensorUtils.getInstance().arrayList1)
        allEntities.addAll(SensorUtils.getInstance().arrayList2)
        allEntities.addAll(SensorUtils.getInstance().arrayList3)
        allEntities.addAll(SensorUtils.getInstance().arrayList4)
        allEntities.addAll(SensorUtils.getInstance().arrayList5)
        allEntities.addAll(SensorUtils.getInstance().arrayList6)
        allEntities.addAll(SensorUtils.getInstance().wikiArrayList)
        allEntities.addAll(SensorUtils.getInstance().otherArrayList)

        binding.searchButton.setOnClickListener { v: View -> onSearchButtonClick(v) }
        binding.searchInput.setLengthCallBack { count: Int, content: String ->
            onSearchTextChanged(count, content)
        }
        binding.searchHint.setOnClickListener { v: View -> showSearchInput(v) }

        // The initial load and later refreshes alike show the list through setNewInstance.
        searchAdapter?.setNewInstance(allEntities)
        val layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = searchAdapter
    }

    /**
     * The button runs the same logic as typing: non-empty text filters, and empty text clears the
     * matches and restores the full list.
     */
    private fun onSearchButtonClick(view: View) {
        val searchText = binding.searchInput.text.toString()

        if (!TextUtil.isEmpty(searchText)) {
            filterEntities(searchText)
        } else {
            matchedEntities.clear()
            searchAdapter?.setNewInstance(allEntities)
        }
    }

    /**
     * The hint is hidden and the input shown before the focus and keyboard calls, which act on the
     * now-visible field.
     */
    private fun showSearchInput(view: View) {
        binding.searchHint.visibility = View.GONE
        binding.searchInput.visibility = View.VISIBLE

        binding.searchInput.requestFocus()
        binding.searchInput.isFocusable = true
        //这里调用 focusableInTouchMode 方法，来立即获取焦点（也可理解为请求输入焦点）
        binding.searchInput.isFocusableInTouchMode = true

        showKeyboard(activity, binding.searchInput)
    }

    /**
     * Only content decides the result; count is not read.
     */
    private fun onSearchTextChanged(count: Int, content: String) {
        if (TextUtil.isEmpty(content)) {
            matchedEntities.clear()
            searchAdapter?.setNewInstance(allEntities)
        } else {
            filterEntities(content)
        }
    }

    /**
     * Matching uses Kotlin's case-sensitive contains, so the keyword "Temp" matches "Temperature"
     * but not "temperature"; entries keep their order in allEntities.
     */
    private fun filterEntities(keyword: String) {
        matchedEntities.clear()
        for (entity in allEntities) {
            if (entity.name.contains(keyword)) {
                matchedEntities.add(entity)
            }
        }
        searchAdapter?.setNewInstance(matchedEntities)
    }

    /**
     * The adapter must be created before loadAllEntities, because its safe calls quietly skip
     * setNewInstance and attach a null adapter if searchAdapter is still null.
     */
    override fun initView() {
        searchAdapter = SensorCircleListViewAdapterInk()
        binding.searchButton.resume(true)
        loadAllEntities()

        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardShown = true
            }

            override fun keyBoardHide(height: Int) {
                keyboardShown = false
                // 显示搜索提示
                binding.searchHint.visibility = View.VISIBLE
                // 隐藏输入框
                binding.searchInput.visibility = View.GONE
            }
        })
    }

    override fun initData() {
    }

    companion object {
        /**
         * 唤起键盘调用代码
         *
         * @param context    上下文
         * @param editText   输入框
         */
        fun showKeyboard(context: Context?, editText: EditText) {
            //获取InputMethodManager
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //调用showSoftInput唤起软键盘，第二个参数有两个值：SHOW_FORCED：强制要求显示键盘，SHOW_IMPLICIT：非强制性，系统根据需求决定显示或隐藏
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
    }
}
