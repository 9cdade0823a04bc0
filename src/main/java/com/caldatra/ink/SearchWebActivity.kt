/*
 * Shows a two-column grid of web store entries taken from SensorUtils and narrows it as the user
 * types or taps the search button. initView creates the adapter before loadSensorEntries fills the
 * list, attaches the listeners and connects the grid, so the grid starts with every entry. A hint
 * view and the input field swap visibility. Tapping the hint shows the input and raises the
 * keyboard, and when the keyboard closes the hint comes back.
 */
package com.caldatra.ink

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.model.GameEntity
import com.caldatra.base.utils.SensorUtils
import com.caldatra.base.utils.SoftKeyBoardListener
import com.caldatra.base.utils.TextUtil
import com.caldatra.spirit.databinding.ActivitySearchLayoutBinding
import com.caldatra.ink.adapter.WebStoreListViewAdapter

@Route(path = "/moduleApp/SearchWebActivity")
class SearchWebActivity : BaseVBActivity<ActivitySearchLayoutBinding>(R.layout.activity_search_layout) {

    private val tag = SearchWebActivity::class.java.simpleName

    var adapter: WebStoreListViewAdapter? = null

    /**
     * Every entry loaded at start. filterEntries only reads it, so an empty query can put the full
     * list back.
     */
    private val allEntries = ArrayList<GameEntity>()

    /**
     * Reused for each search result: it is cleared and refilled in place rather than replaced.
     */
    private val filteredEntries = ArrayList<GameEntity>()

    private var keyboardVisible = false

    override fun initView() {

        setupStatusBar()

        // The adapter has to exist before loadSensorEntries runs, because that method hands
        // entries to adapter?. and attaches it to the list. In the reverse order, the grid would
        // stay empty.
        adapter = WebStoreListViewAdapter()

        initTitle()

        loadSensorEntries()

        showKeyBoard()
    }

    /**
     * 搜索关键词
     */
    private fun filterEntries(query: String) {

        this.filteredEntries.clear()

        for (entry in this.allEntries) {

            // String.contains is case-sensitive here, so the query "Map" keeps an entry named
            // "Maps" but drops one named "maps".
            if (entry.name.contains(query)) {

                this.filteredEntries.add(entry)
            }
        }

        this.adapter?.setNewInstance(filteredEntries)

    }

    /**
     * 监听软键盘的显示与隐藏
     */
    private fun showKeyBoard() {

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

            override fun keyBoardShow(height: Int) {

                keyboardVisible = true
            }

            // Hiding the keyboard returns the screen to the hint state, which undoes what the
            // hint's click listener does.
            override fun keyBoardHide(height: Int) {

                keyboardVisible = false
                binding.searchHint.visibility = View.VISIBLE

                binding.searchInput.visibility = View.GONE
            }
        })

    }

    override fun onResume() {
        super.onResume()

        val scX = binding.searchButton
    }

    companion object KeyboardHelper {
        fun showKeyboard(context: Context?, editText: EditText) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
    }

    /**
     * Appends the navigation sites without clearing, so this must run once per activity.
     */
    private fun loadSensorEntries() {

        allEntries.addAll(SensorUtils.getInstance().webStoreArrayList)

        binding.searchButton.setOnClickListener {

            val inputTxt = binding.searchInput.text.toString()

            // The button and the typing callback apply the same rule: input that TextUtil reports
            // as empty shows all entries, and anything else is filtered.
            if (!TextUtil.isEmpty(inputTxt)) {

                filterEntries(inputTxt)

            } else {

                this.filteredEntries.clear()

                this.adapter?.setNewInstance(allEntries)

            }

        }

        // Filters on each change the input reports, so results follow typing without a press of
        // the button.
        binding.searchInput.setLengthCallBack { length, content ->
            if (TextUtil.isEmpty(content)) {

                this.filteredEntries.clear()

                this.adapter?.setNewInstance(allEntries)

            } else {
                filterEntries(content)
            }
        }

        binding.searchHint.setOnClickListener {

            binding.searchHint.visibility = View.GONE

            binding.searchInput.visibility = View.VISIBLE

            // Focus is requested before the keyboard is shown so that the input method attaches to
            // this field.
            binding.searchInput.requestFocus()

            binding.searchInput.isFocusable = true

            binding.searchInput.isFocusableInTouchMode = true

            KeyboardHelper.showKeyboard(this, binding.searchInput)

        }

        adapter?.setNewInstance(allEntries)

        val layoutManager = GridLayoutManager(this, 2)

        binding.resultList.layoutManager = layoutManager

        binding.resultList.adapter = adapter

    }
}
