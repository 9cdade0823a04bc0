/*
 * Shows a searchable three-column grid of sensor entries gathered from SensorUtils and narrows it
 * by name as the user types or taps the search button. setupList fills allSensors once, wires up
 * the input, the button and the hint, and gives the adapter the full list. filterSensors rebuilds
 * filteredSensors and swaps it into the adapter. The hint and the input take turns being visible:
 * tapping the hint reveals the input and raises the keyboard, and the keyboard-hide callback puts
 * the hint back.
 */
package com.caldatra.spirit.app

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.adapter.SensorCircleListViewAdapterInk
import com.caldatra.base.model.SensorEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.SoftKeyBoardListener
import com.caldatra.base.utils.TextUtil
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivitySearchLayoutBinding

@Route(path = "/spirit/SearchActivity")
class SearchActivity :
    BaseVBActivity<ActivitySearchLayoutBinding>(R.layout.activity_search_layout) {
    private val className = SearchActivity::class.java.simpleName
    /**
     * Filled only by appending in setupList, and nothing here clears it.
     */
    private val allSensors = arrayListOf<SensorEntity>()
    /**
     * Reused for every query rather than reallocated, and emptied whenever the query is blank.
     */
    private val filteredSensors = arrayListOf<SensorEntity>()
    private var adapter: SensorCircleListViewAdapterInk? = null
    var keyboardShown = false

    override fun initView() {
        toolbar
        // Created before setupList, so the adapter?.setNewInstance calls there and in the
        // listeners reach a real adapter instead of being skipped.
        adapter = SensorCircleListViewAdapterInk()
        initTitle()
        setupList()
        SoftKeyBoardListener.setListener(this, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardShown = true
            }

            // Reverses what the hint click does: the input is hidden and the hint shown again.
            override fun keyBoardHide(height: Int) {
                keyboardShown = false
                binding.searchHint.visibility = View.VISIBLE
                binding.searchInput.visibility = View.GONE
            }
        })
    }


    fun setupList() {
        // The order of these appends is the grid order when no filter is active: arrayList1
        // through arrayList6, then wikiArrayList, then otherArrayList.
        allSensors.addAll(SensorUtils.getInstance().arrayList1)
        allSensors.addAll(SensorUtils.getInstance().arrayList2)
        allSensors.addAll(SensorUtils.getInstance().arrayList3)
        allSensors.addAll(SensorUtils.getInstance().arrayList4)
        allSensors.addAll(SensorUtils.getInstance().arrayList5)
        allSensors.addAll(SensorUtils.getInstance().arrayList6)
        allSensors.addAll(SensorUtils.getInstance().wikiArrayList)
        allSensors.addAll(SensorUtils.getInstance().otherArrayList)

        binding.searchButton.setOnClickListener {
            val filter = binding.searchInput.text.toString()
            // A blank query shows allSensors directly and empties filteredSensors instead of
            // filtering.
            if (!TextUtil.isEmpty(filter)) {
                filterSensors(filter)
            } else {
                filteredSensors.clear()
                adapter?.setNewInstance(allSensors)
            }
        }

        // Fires on each text change, so the grid follows the typing; the length argument is not
        // used.
        binding.searchInput.setLengthCallBack { length, filter ->
            if (TextUtil.isEmpty(filter)) {
                filteredSensors.clear()
                adapter?.setNewInstance(allSensors)
            } else {
                filterSensors(filter)
            }
        }

        binding.searchHint.setOnClickListener {
            binding.searchHint.visibility = View.GONE
            binding.searchInput.visibility = View.VISIBLE
            binding.searchInput.requestFocus()
            binding.searchInput.isFocusable = true
            binding.searchInput.isFocusableInTouchMode = true
            // Asks the input method to open the keyboard on the input that was just made visible
            // and focused.
            showKeyboard(this, binding.searchInput)
        }
        adapter?.setNewInstance(allSensors)
        val mGridLayoutManager = GridLayoutManager(this, 3)
        binding.resultList.layoutManager = mGridLayoutManager
        binding.resultList.adapter = adapter
    }

    /**
     * The match is a case-sensitive substring test on name. With the names "Light" and
     * "Flashlight", the filter "light" keeps only "Flashlight". Matches keep their order from
     * allSensors.
     */
    fun filterSensors(filter: String) {
        filteredSensors.clear()
        for (sensor in allSensors) {
            if (sensor.name.contains(filter)) {
                filteredSensors.add(sensor)
            }
        }
        adapter?.setNewInstance(filteredSensors)
    }

    override fun onResume() {
        super.onResume()
        binding.searchButton
    }

    companion object {
        fun showKeyboard(context: Context?, text: EditText?) {
            // A null context makes the cast throw, because null cannot be cast to the non-null
            // InputMethodManager type.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(text, InputMethodManager.SHOW_FORCED)
        }
    }
}
