/*
 * Runs an immediate-execution calculator with no operator precedence. Digits collect in input; an
 * operator key parses input as the operand and applies the pending operator to the running result
 * through calculate. It then stores the pressed key as the new pending operator. For example, 2 +
 * 3 * 4 = shows 20.0, because 2 + 3 is applied before * 4. '=' also zeroes result and operand
 * after showing the value, and init resets everything, including on empty or unparsable input.
 */
package com.caldatra.spirit.calculate

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityCalcBinding
import java.util.LinkedList

@Route(path = "/spirit/CalcActivity")
class CalcActivity : BaseVBActivity<ActivityCalcBinding>(R.layout.activity_calc) {
    val TAG = "MainActivity"
    val initialState = 0//初始状态
    val stateInput = 1//输入状态
    val stateResult = 2//结果状态
    var state //当前状态
            : Int = 0
    var history //历史记录
            : MutableList<StringBuilder>? = null
    var result //结果值
            = 0.0
    /**
     * Starts as '+' so that the first operand is added to a result of 0.
     */
    var operator //操作符
            = '+'
    var operand //操作数
            = 0.0
    var input //输入
            : StringBuilder? = null

    /**
     * Combines result with operand using the pending operator and shows the result via
     * Double.toString (e.g. "5.0"). It also replaces input with an empty builder, so the next
     * digits start a new number while the result stays on screen.
     */
    fun calculate() {
        when (operator) {
            '+' -> {
                result += operand
                val res = result.toString()
                input = StringBuilder()
                binding.tvResult.text = res //结果显示
            }
            '-' -> {
                result -= operand
                val res = result.toString()
                input = StringBuilder()
                binding.tvResult.text = res
            }
            '/' -> if (operand == 0.0) {
                // init clears the display, so the error text is set after it, and the return skips
                // the normal result display.
                init()
                binding.tvResult.text = "除零错误"
                return
            } else {
                result /= operand
                val res = result.toString()
                input = StringBuilder()
                binding.tvResult.text = res
            }
            '*' -> {
                result *= operand
                val res = result.toString()
                input = StringBuilder()
                binding.tvResult.text = res
            }
            '=' -> {
                result += operand
                val res = result.toString()
                input = StringBuilder()
                binding.tvResult.text = res
                operand = 0.0
                result = 0.0
            }
        }
    }

    override fun initData() {
        setupStatusBar()
        initTitle()
        initBackButton()
        init()
    }

    /*
        判断从文本框读取的字符串是否是数字格式。
    */
    fun isNumeric(str: String?): Boolean {
        var isValid = false
        try {
            str!!.toDouble()
            isValid = true
        } catch (e: NumberFormatException) {
        }
        return isValid
    }

    //负责响应输入键盘的信号
    fun pressKey(key: Char) {
        // Any number of points can be appended here; a malformed number is only caught when an
        // operator key is pressed.
        if (key in '0'..'9' || key == '.') {
            input?.append(key)
            binding.tvResult.text = input
        }
        if (key == 'd') {
            // Delete on empty input does nothing; otherwise it removes the last character and
            // refreshes the display.
            if (input?.isEmpty() == true) return
            input?.deleteCharAt(input?.length!! - 1)
            binding.tvResult.text = input
        } else if (key == '+') {
            // Since calculate empties input, pressing two operator keys in a row lands here and
            // resets the whole calculator.
            if (input?.isEmpty() == true) {
                init()
                return
            }
            if (!isNumeric(input.toString())) {
                init()
                return
            }
            // Order matters: calculate applies the previously stored operator, and only then does
            // the new key become pending.
            operand = input.toString().toDouble()
            calculate()
            operator = '+'
        } else if (key == '-') {
            if (input?.isEmpty() == true) {
                init()
                return
            }
            if (!isNumeric(input.toString())) {
                init()
                return
            }
            operand = input.toString().toDouble()
            calculate()
            operator = '-'
        } else if (key == '*') {
            if (input?.isEmpty() == true) {
                init()
                return
            }
            if (!isNumeric(input.toString())) {
                init()
                return
            }
            operand = input.toString().toDouble()
            calculate()
            operator = '*'
        } else if (key == '/') {
            if (input?.isEmpty() == true) {
                init()
                return
            }
            if (!isNumeric(input.toString())) {
                init()
                return
            }
            operand = input.toString().toDouble()
            calculate()
            operator = '/'
        } else if (key == '=') {
            if (input?.isEmpty() == true) {
                init()
                return
            }
            if (!isNumeric(input.toString())) {
                init()
                return
            }
            operand = input.toString().toDouble()
            calculate()
            // After '=', the state matches a fresh start ('+', 0, 0), so the next number is added
            // to zero while the old result stays displayed.
            operator = '+'
            operand = 0.0
            result = 0.0
        }
        val operation = StringBuilder()
        operation.append(operand).append('#').append(result)
    }

    /*
        检查是否为结果状态，如果是，对计算器进行初始化
    */
    fun checkIsResult(v: View) {
        if (state == stateResult) {
            init()
            onClick(v)
        }
    }

    /*
        初始化方法
    */
    fun init() {
        //初始化所有数据
        history = LinkedList()
        result = 0.0
        operand = 0.0
        operator = '+'
        state = initialState
        input = StringBuilder()

        //初始化文本显示
        binding.tvResult.text = input
    }

    /**
     * Maps each button id to the character pressKey understands; the delete button maps to 'd',
     * and tv_init resets directly.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_0 -> {
                pressKey('0')
            }
            R.id.btn_1 -> {
                pressKey('1')
            }
            R.id.btn_2 -> {
                pressKey('2')
            }
            R.id.btn_3 -> {
                pressKey('3')
            }
            R.id.btn_4 -> {
                pressKey('4')
            }
            R.id.btn_5 -> {
                pressKey('5')
            }
            R.id.btn_6 -> {
                pressKey('6')
            }
            R.id.btn_7 -> {
                pressKey('7')
            }
            R.id.btn_8 -> {
                pressKey('8')
            }
            R.id.btn_9 -> {
                pressKey('9')
            }
            R.id.btn_point -> {
                pressKey('.')
            }
            R.id.btn_delete -> {
                pressKey('d')
            }
            R.id.btn_add -> {
                pressKey('+')
            }
            R.id.btn_minus -> {
                pressKey('-')
            }
            R.id.btn_multiply -> {
                pressKey('*')
            }
            R.id.btn_divide -> {
                pressKey('/')
            }
            R.id.btn_equal -> {
                pressKey('=')
            }
            R.id.tv_init -> {
                init()
            }
        }
    }
}
