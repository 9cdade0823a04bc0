/*
 * Converts an amount typed on an on-screen keypad into uppercase Chinese money wording, so 12.5
 * becomes 壹拾贰元伍角整. Every key press reaches onClick, which edits currentInput. convertToChinese
 * then rewrites resultText from it, and refreshDisplay copies both strings to the two text views,
 * so the converter must run before the refresh.
 */
package com.caldatra.spirit.calculate

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityWordFigureConversionBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

/**
 * 大小写一键转换工具
 */
@Route(path = "/spirit/WordFigureConversionActivity")
class WordFigureConversionActivity :
    BaseVBActivity<ActivityWordFigureConversionBinding>(R.layout.activity_word_figure_conversion),
    View.OnClickListener {
    private val buttons: MutableList<Button> = ArrayList()

    /**
     * The amount as typed, including any minus sign and decimal point. BigDecimal parses it, so it
     * falls back to "0" and is never left empty.
     */
    private var currentInput = "0"
    private var resultText: String = "零元整"


    public override fun initView() {
        initData()
        initTitle()
        buttons.add(findViewById(R.id.btn_0))
        buttons.add(findViewById(R.id.btn_1))
        buttons.add(findViewById(R.id.btn_2))
        buttons.add(findViewById(R.id.btn_3))
        buttons.add(findViewById(R.id.btn_4))
        buttons.add(findViewById(R.id.btn_5))
        buttons.add(findViewById(R.id.btn_6))
        buttons.add(findViewById(R.id.btn_7))
        buttons.add(findViewById(R.id.btn_8))
        buttons.add(findViewById(R.id.btn_9))
        buttons.add(findViewById(R.id.btn_pt))
        buttons.add(findViewById(R.id.btn_clr))
        buttons.add(findViewById(R.id.btn_negate))
        for (button in buttons) {
            button.setOnClickListener(this)
        }
        binding.ivDel.setOnClickListener(this)
    }

    private fun reset() {
        currentInput = "0"
        resultText = "零元整"
        refreshDisplay()
    }

    private fun backspace() {
        if (currentInput.isNotEmpty()) {
            currentInput = currentInput.substring(0, currentInput.length - 1)
            if (currentInput.isEmpty()) {
                currentInput = "0"
            }
            convertToChinese()
            refreshDisplay()
        }
    }

    private fun refreshDisplay() {
        binding.tvInput.text = currentInput
        binding.tvResult.text = resultText
    }

    /**
     * Works right to left on the amount counted in fen. Each digit comes from % 10 and is inserted
     * at the front along with its unit chineseUnits[i], where i is the place (0 分, 1 角, 2 元, 3 拾,
     * and so on).
     */
    private fun convertToChinese() {
        var intPart: Long = 0
        var i = 0
        var zeroSize = 0
        val roundNumber: BigDecimal = BigDecimal(currentInput)
        val result = StringBuffer()
        val signum = roundNumber.signum()
        if (signum == 0) {
            resultText = "零元整"
            return
        }
        // The amount in fen, rounded half up and without its sign, which signum restores at the
        // end; 12.5 gives 1250.
        intPart = roundNumber.movePointRight(2).setScale(0, RoundingMode.HALF_UP).abs().toLong()
        var needZero = false
        val fraction = intPart % 100

        // 角、分均为零
        if (fraction <= 0) {
            // With no 角 and no 分, two digits are skipped and the loop starts at 元 (i = 2).
            needZero = true
            intPart /= 100
            i = 2
        }

        // 分为零
        if (fraction > 0 && fraction % 10 <= 0) {
            // When only 分 is zero, one digit is skipped, so 1250 becomes 125 at i = 1 and reads as
            // 伍角, 贰元, 壹拾.
            needZero = true
            intPart /= 10
            i = 1
        }
        while (intPart > 0) {
            var number = (intPart % 10).toInt()
            if (number > 0) {
                // zeroSize counts the zeros since the last nonzero digit. After three or more, the
                // group unit has not been written yet, so it goes in ahead of this 仟 digit.
                // 10000000 reaches i = 9 with zeroSize 7 and gives 壹仟万元.
                if (i == 9 && zeroSize >= 3) {
                    result.insert(0, chineseUnits[6])
                }
                if (i == 13 && zeroSize >= 3) {
                    result.insert(0, chineseUnits[10])
                }
                if (i == 17 && zeroSize >= 3) {
                    result.insert(0, chineseUnits[14])
                }

                result.insert(0, chineseUnits[i])
                result.insert(0, chineseDigits[number])
                needZero = false
                zeroSize = 0
            } else {
                zeroSize++
                if (!needZero) {
                    // A zero at 分, or at a group unit, is never written as 零. needZero
                    // keeps a run of zeros to one 零.
                    if (!(i == 0 || i == 6 || i == 10 || i == 14)) {
                        result.insert(0, chineseDigits[number])
                    }
                }
                // 元 is written even over a zero units digit, so 10 gives 壹拾元.
                if (i == 2) {
                    if (intPart > 0) {
                        result.insert(0, chineseUnits[i])
                    }
                } else if ((i - 2) % 4 == 0 && intPart % 1000 > 0) {
                    result.insert(0, chineseUnits[i])
                }
                needZero = true
            }
            intPart /= 10
            i++
        }

        if (signum == -1) {
            result.insert(0, "负")
        }

        // 整 ends every nonzero result, even one that has 角 or 分.
        resultText = result.append("整").toString()
    }


    companion object {
        private val chineseDigits = arrayOf("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")
        /**
         * Indexed by place i. The 18 entries reach the 仟 above 兆, which covers the 16-character
         * cap plus two decimals.
         */
        private val chineseUnits = arrayOf(
            "分",
            "角",
            "元",
            "拾",
            "佰",
            "仟",
            "万",
            "拾",
            "佰",
            "仟",
            "亿",
            "拾",
            "佰",
            "仟",
            "兆",
            "拾",
            "佰",
            "仟"
        )
    }

    override fun onClick(v: View) {
        // Digit keys stop at 16 characters while the input has no point, and a minus sign counts
        // toward that length.
        if (v.id != R.id.iv_del && v.id != R.id.btn_clr && v.id != R.id.btn_negate && v.id != R.id.btn_pt) {
            if (currentInput.indexOf(".") == -1) {
                if (currentInput.length >= 16) {
                    return
                }
            }
        }
        // The delete view is not read as a TextView, and the label is used only by the digit keys.
        val value = if (v.id != R.id.iv_del) (v as TextView).text.toString() else ""

        when (v.id) {
            R.id.btn_clr -> {
                reset()
            }
            R.id.iv_del -> {
                // A two-character input that is not positive, such as "-5", is reset to "0",
                // because backspacing would leave "-", which BigDecimal cannot parse.
                if (currentInput.toDouble() > 0 || currentInput.length != 2) {
                    backspace()
                } else {
                    currentInput = "0"
                    convertToChinese()
                    refreshDisplay()
                }
            }
            R.id.btn_negate -> {
                if (currentInput.toDouble() > 0.0) {
                    currentInput = "-$currentInput"
                } else if (currentInput.toDouble() < 0.0) {
                    currentInput = currentInput.substring(1)
                }

                convertToChinese()
                refreshDisplay()
            }
            R.id.btn_pt -> {
                // Only one point is allowed. The value does not change, so only the display is
                // refreshed.
                if (currentInput.indexOf(".") == -1) {
                    currentInput += "."
                }
                refreshDisplay()
            }
            else -> {
                // A third decimal is refused, since "." plus two digits has length 3.
                if (currentInput.indexOf(".") != -1) {
                    val substring = currentInput.substring(currentInput.indexOf("."))
                    if (substring.length >= 3) {
                        return
                    }
                }
                // A lone "0" is replaced rather than extended, so no leading zero forms, while
                // "0." is extended.
                currentInput = if (currentInput != "0") {
                    currentInput + value
                } else {
                    value
                }
                convertToChinese()
                refreshDisplay()
            }
        }

    }

}
