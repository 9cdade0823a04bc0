/*
 * Keeps a list of names for a lucky-wheel screen, lets the user replace it through an input
 * dialog, and stores it as JSON in the hidden file ".zjd" in the package data directory. On start,
 * a saved list is read back and handed to the name list view. Each confirmed edit overwrites both
 * the in-memory list and the file. The spin button triggers the wheel's rotation.
 */
package com.caldatra.spirit.normal

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.caldatra.base.BaseVBActivity
import com.caldatra.base.utils.FileUtil
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityLuckyWheelBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LuckyWheelActivity :
    BaseVBActivity<ActivityLuckyWheelBinding>(R.layout.activity_lucky_wheel) {

    /**
     * Starts empty, and is replaced whole by the dialog's confirm button or by the saved file at
     * start.
     */
    var names = arrayListOf<String>()

    override fun initView() {
        initTitle()
        setupStatusBar()

        binding.paramsButton.setOnClickListener {
            // The dialog is built with create() and then given a custom layout, so its own cancel
            // and confirm buttons come from dialog_edit rather than from the builder.
            MaterialAlertDialogBuilder(this).create().apply {
                setTitle("设置参数")
                setMessage("设置参数内容")
                val mView = View.inflate(this@LuckyWheelActivity, R.layout.dialog_edit, null)
                setView(mView)
                val button1 = mView.findViewById<MaterialButton>(R.id.button1)
                val button2 = mView.findViewById<MaterialButton>(R.id.button2)
                val inputLayout = mView.findViewById<TextInputLayout>(R.id.textInputLayout)
                val inputEdit = mView.findViewById<TextInputEditText>(R.id.textInputEditText)
                inputLayout.hint = "请输入参数内容"
                inputEdit.inputType = EditorInfo.TYPE_CLASS_TEXT
                inputEdit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // Clears the empty-input error as soon as editing starts.
                        inputLayout.isErrorEnabled = false
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }
                })
                button1.text = "取消"
                button1.setBackgroundColor(resources.getColor(R.color.itemBackColor))
                button2.text = "确定"
                button2.setBackgroundColor(resources.getColor(R.color.zts))
                button1.setOnClickListener {
                    dismiss()
                }

                button2.setOnClickListener {
                    //确定
                    if (TextUtils.isEmpty(inputEdit.text)) {
                        inputLayout.error = "请输入参数内容"
                        inputLayout.isErrorEnabled = true
                    } else {
                        dismiss()
                        val str = inputEdit.text.toString()
                        // Splits on single spaces and drops empty pieces, so "a b c" gives three
                        // names and "a  b" gives two.
                        names = ArrayList(str.split(" ").filter { it.isNotEmpty() })
                        binding.nameList.setNames(names)
                        // Overwrites the saved file with the new list, so it is restored on the
                        // next launch.
                        FileUtil.writeFile(
                            FileUtil.getPackageDataDir(applicationContext) + "/.zjd",
                            Gson().toJson(names)
                        )
                    }
                }
                show()
                // The width is set after show() so the value applies to the window that is now
                // displayed. Integer division rounds down: a 1080 px screen gives 1080 / 10 * 9 =
                // 972 px, and 1085 px also gives 972.
                window?.also {
                    val params = it.attributes
                    params.width = resources.displayMetrics.widthPixels / 10 * 9
                    it.attributes = params
                }
            }
        }

        //旋转结束监听
        binding.luckyWheel.setAnimationEndListener { i: Int ->

        }

        // With no saved file, names stays empty and the name list view is left untouched.
        if (FileUtil.isExistFile(FileUtil.getPackageDataDir(applicationContext) + "/.zjd")) {
            names = Gson().fromJson(
                FileUtil.readFile(FileUtil.getPackageDataDir(applicationContext) + "/.zjd"),
                object : TypeToken<ArrayList<String>>() {}.type
            )
            binding.nameList.setNames(names)
        }

        //旋转按钮
        binding.spinButton.setOnClickListener {
            // Each tap requests a new rotation with the same fixed arguments, whatever names are
            // loaded.
            binding.luckyWheel.rotate(-1, 100)
        }
    }
}
