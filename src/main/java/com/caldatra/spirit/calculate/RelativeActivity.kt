package com.caldatra.spirit.calculate

import com.alibaba.android.arouter.facade.annotation.Route
import com.caldatra.base.BaseVBActivity
import com.caldatra.spirit.R
import com.caldatra.spirit.databinding.ActivityRelativeBinding

/**
 * 亲戚称呼: a chain of relations joined by "的" (爸爸的妈妈) gives the kinship term (奶奶). Each
 * relation is read as one of 父母兄弟姐妹夫妻儿女; the chain of those is looked up in [terms].
 */
@Route(path = "/spirit/RelativeActivity")
open class RelativeActivity : BaseVBActivity<ActivityRelativeBinding>(R.layout.activity_relative) {

    companion object {
        private const val RELATIONS = "父母兄弟姐妹夫妻儿女"

        private val words = mapOf(
            "爸爸" to '父', "父亲" to '父', "妈妈" to '母', "母亲" to '母', "哥哥" to '兄', "弟弟" to '弟',
            "姐姐" to '姐', "妹妹" to '妹', "老公" to '夫', "丈夫" to '夫', "老婆" to '妻', "妻子" to '妻',
            "儿子" to '儿', "女儿" to '女'
        )

        /** Two relations that make one: a father's wife is the mother, a sibling's parent one's own parent. */
        private val shorter = mapOf(
            "父妻" to "母", "母夫" to "父",
            "兄父" to "父", "弟父" to "父", "姐父" to "父", "妹父" to "父",
            "兄母" to "母", "弟母" to "母", "姐母" to "母", "妹母" to "母"
        )

        private val terms = mapOf(
            "父" to "爸爸", "母" to "妈妈", "兄" to "哥哥", "弟" to "弟弟", "姐" to "姐姐", "妹" to "妹妹",
            "夫" to "老公", "妻" to "老婆", "儿" to "儿子", "女" to "女儿",
            "父父" to "爷爷", "父母" to "奶奶", "父兄" to "伯父", "父弟" to "叔叔", "父姐" to "姑妈", "父妹" to "姑妈",
            "母父" to "外公", "母母" to "外婆", "母兄" to "舅舅", "母弟" to "舅舅", "母姐" to "姨妈", "母妹" to "姨妈",
            "兄妻" to "嫂子", "弟妻" to "弟媳", "姐夫" to "姐夫", "妹夫" to "妹夫",
            "兄儿" to "侄子", "兄女" to "侄女", "弟儿" to "侄子", "弟女" to "侄女",
            "姐儿" to "外甥", "姐女" to "外甥女", "妹儿" to "外甥", "妹女" to "外甥女",
            "夫父" to "公公", "夫母" to "婆婆", "夫兄" to "大伯子", "夫弟" to "小叔子", "夫姐" to "大姑子", "夫妹" to "小姑子",
            "妻父" to "岳父", "妻母" to "岳母", "妻兄" to "大舅子", "妻弟" to "小舅子", "妻姐" to "大姨子", "妻妹" to "小姨子",
            "儿妻" to "儿媳", "儿儿" to "孙子", "儿女" to "孙女", "女夫" to "女婿", "女儿" to "外孙", "女女" to "外孙女",
            "父父父" to "曾祖父", "父父母" to "曾祖母", "儿儿儿" to "曾孙", "儿儿女" to "曾孙女",
            "父兄妻" to "伯母", "父弟妻" to "婶婶", "父姐夫" to "姑父", "父妹夫" to "姑父",
            "母兄妻" to "舅妈", "母弟妻" to "舅妈", "母姐夫" to "姨父", "母妹夫" to "姨父",
            "父兄儿" to "堂兄弟", "父弟儿" to "堂兄弟", "父兄女" to "堂姐妹", "父弟女" to "堂姐妹",
            "父姐儿" to "表兄弟", "父妹儿" to "表兄弟", "父姐女" to "表姐妹", "父妹女" to "表姐妹",
            "母兄儿" to "表兄弟", "母弟儿" to "表兄弟", "母姐儿" to "表兄弟", "母妹儿" to "表兄弟",
            "母兄女" to "表姐妹", "母弟女" to "表姐妹", "母姐女" to "表姐妹", "母妹女" to "表姐妹"
        )

        /** The term for a chain such as "爸爸的妈妈", null when a relation or the chain is unknown. */
        fun termOf(chain: String): String? {
            var key = ""
            for (word in chain.split("的")) {
                val relation = words[word] ?: word.singleOrNull()?.takeIf { it in RELATIONS } ?: return null
                key += relation
                shorter[key.takeLast(2)]?.let { key = key.dropLast(2) + it }
            }
            return terms[key]
        }
    }

    override fun initView() {
        initTitle()
        initBackButton()
        binding.btnQuery.setOnClickListener {
            val chain = binding.etRelation.text.toString().trim()
            binding.tvResult.text = if (chain.isEmpty()) "请输入关系，如：爸爸的妈妈" else termOf(chain) ?: "未找到该称呼"
        }
    }
}
