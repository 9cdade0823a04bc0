package com.caldatra.spirit.develop

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityMorseCodeBinding
import dialog.TipsDialog
import java.util.Locale
import java.util.StringTokenizer

@Route(path = "/spirit/MorseCodeActivity2")
class MorseCodeActivity2 : BaseVBActivity<ActivityMorseCodeBinding>(R.layout.activity_morse_code) {

    override fun initView() {
        setupStatusBar()
        initTitle()
        initBackButton()
        // One instance serves every decode click; the tables are static, so an instance holds only
        // its three symbol characters.
        val morse: Morse = Morse()
        val copyDecrypt = binding.btnCopy
        copyDecrypt.setOnClickListener { v: View ->
            val clipboard: ClipboardManager = v.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("clipboard", binding.tvResult.getText().toString())
            clipboard.setPrimaryClip(clip)

            val tipsDialog = TipsDialog.create(v.context as Activity)
                .setTitle("复制成功")
                .setMessage("已成功将内容复制到剪切板")
                .setColor(resources.getColor(R.color.success))

            tipsDialog.show()
        }


        val editText2 = binding.etInput
        editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any edit clears the empty-input error that the buttons raise.
                binding.tilInput.setErrorEnabled(false)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val decrypt = binding.btnDecrypt
        decrypt.setOnClickListener { v: View ->
            if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
                binding.tilInput.setError("请输入文本内容")
                binding.tilInput.setErrorEnabled(true)
            } else {
                // The result area is shown before converting; if decode throws, tvResult is
                // cleared and the parse message is shown on the input.
                binding.resultLayout.setVisibility(View.VISIBLE)
                try {
                    binding.tvResult.setText(morse.decode(binding.etInput.getText().toString()))
                } catch (e: Exception) {
                    binding.tvResult.setText("")
                    binding.tilInput.setError(e.message)
                    binding.tilInput.setErrorEnabled(true)
                }
            }
        }

        val encrypt = binding.btnEncrypt
        encrypt.setOnClickListener { v: View ->
            if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
                binding.tilInput.setError("请输入文本内容")
                binding.tilInput.setErrorEnabled(true)
            } else {
                binding.resultLayout.setVisibility(View.VISIBLE)
                try {
                    binding.tvResult.setText(Morse().encode(binding.etInput.getText().toString()))
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * @param dit Represents a dit or dot (point)
     * @param dah Represents a dah or dash (line)
     * @param split Character that separates Morse characters
     */
    class Morse(
        private val dit: Char = '.',
        private val dah: Char = '-',
        private val split: Char = '/'
    ) {

        /**
         * Decodes a Morse-encoded String into clear text, with Morse characters
         * separated by the split character.
         *
         * @param morse
         * Morse text separated with the split character
         *
         * @return Clear text that the Morse represents
         */
        fun decode(morse: String?): String {
            require(!(morse == null)) { "Morse should not be null." }

            var decoded: StringBuilder = StringBuilder()
            // Runs of split characters yield no empty tokens, so the trailing split left by encode
            // and doubled splits are skipped. The split must differ from dit and dah, or tokens
            // get cut apart.
            val st = StringTokenizer(morse, split.toString())
            while (st.hasMoreTokens()) {

                // Each token is looked up in morseToChar; a token with no entry is read as a
                // base-2 number and used as the code point, e.g. "-....." becomes "100000", which
                // is 32, a space. Any symbol other than dit or dah makes that parse throw
                // NumberFormatException.
                val s: String = st.nextToken().replace(dit, '0').replace(dah, '1')
                // replaces user's choice of dits and dahs into '0's and '1's,
                // then looks the result up in the morseToChar map
                val codePoint = morseToChar.get(s) ?: (Integer.valueOf(s, 2)).toInt()
                if (codePoint != null) {
                    decoded.appendCodePoint(codePoint)
                }
            }
            return decoded.toString()
        }

        /**
         * Encodes a String of text into Morse code, with each character
         * followed by the split character.
         *
         * @param text
         * Text to convert
         * @return Morse representation of the text
         */
        fun encode(text: String?): String {
            require(!(text == null)) { "Text should not be null." }

            // Uppercasing lets lowercase input hit the table entries. It uses the default locale,
            // so a Turkish locale turns 'i' into U+0130, which has no entry and is sent as binary.
            val uppercase: String = text.uppercase(Locale.getDefault())

            var morse: StringBuilder = StringBuilder()
            var i = 0
            // Counts code points, not chars, so a surrogate pair is encoded as one character. i
            // indexes code points and is turned into a char offset on each pass.
            val len = uppercase.codePointCount(0, uppercase.length)

            while (i < len) {
                val codepoint = uppercase
                    .codePointAt(uppercase.offsetByCodePoints(0, i))

                // If no entry exists in the charToMorse map, the binary
                // string of the code point is used instead, e.g. 1010.
                val s: String = (charToMorse.get(codepoint)
                    ?: Integer.toBinaryString(codepoint)).replace('0', dit).replace('1', dah)
                // replaces each '0' and '1' with the chosen dit and dah symbols

                morse.append(s).append(split) // appending a separator after each character

                i++
            }

            return morse.toString()
        }

        companion object {
            /**
             * Both maps are shared by every Morse instance and filled once. put writes both
             * directions, so each code string must be unique: a repeated one would make decode
             * return only the last character put with it.
             */
            private val charToMorse: MutableMap<Int, String> = HashMap()
            private val morseToChar: MutableMap<String, Int> = HashMap()

            fun put(c: Char, codeStr: String) {
                charToMorse[c.code] = codeStr
                morseToChar[codeStr] = c.code
            }

            // each String of 1's and 0's translates to international morse code.
           init {
                put('A', "01")
                put('B', "1000")
                put('C', "1010")
                put('D', "100")
                put('E', "0")
                put('F', "0010")
                put('G', "110")
                put('H', "0000")
                put('I', "00")
                put('J', "0111")
                put('K', "101")
                put('L', "0100")
                put('M', "11")
                put('N', "10")
                put('O', "111")
                put('P', "0110")
                put('Q', "1101")
                put('R', "010")
                put('S', "000")
                put('T', "1")
                put('U', "001")
                put('V', "0001")
                put('W', "011")
                put('X', "1001")
                put('Y', "1011")
                put('Z', "1100")

                put('0', "11111")
                put('1', "01111")
                put('2', "00111")
                put('3', "00011")
                put('4', "00001")
                put('5', "00000")
                put('6', "10000")
                put('7', "11000")
                put('8', "11100")
                put('9', "11110")

                put('.', "010101")
                put(',', "110011")
                put('?', "001100")
                put('\'', "011110")
                put('!', "101011")
                put('/', "10010")
                put('(', "10110")
                put(')', "101101")
                put('&', "01000")
                put(':', "111000")
                put(';', "101010")
                put('=', "10001")
                put('+', "01010")
                put('-', "100001")
                put('_', "001101")
                put('\"', "010010")
                put('$', "0001001")
                put('@', "011010")
            }
        }
    }
}
