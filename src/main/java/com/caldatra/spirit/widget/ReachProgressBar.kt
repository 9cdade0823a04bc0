package com.caldatra.spirit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/** Horizontal progress bar whose reached part takes the colour given by [setReachBarColor]. */
class ReachProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun setReachBarColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }
}
