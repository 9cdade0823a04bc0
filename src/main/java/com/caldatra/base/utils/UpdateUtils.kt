/*
 * Compares versions given as arrays of parts; isUpdateNow gives the same answer as isUpdate.
 */
package com.caldatra.base.utils

/**
 * 版本号比较：版本号按段（"1.2.3" 拆成的数组）逐段按数字比较，缺少的段按 0 计
 */
object UpdateUtils {

    /**
     * @return 新版本号 newVersion 大于当前版本号 oldVersion 时为 true
     */
    fun isUpdate(newVersion: Array<String>, oldVersion: Array<String>): Boolean {
        for (i in 0 until maxOf(newVersion.size, oldVersion.size)) {
            val n = part(newVersion, i)
            val o = part(oldVersion, i)
            // The first part that differs decides: for example, 1.10 against 1.9 compares 10 > 9
            // and gives true, while equal versions give false.
            if (n != o) return n > o
        }
        return false
    }

    fun isUpdateNow(newVersion: Array<String>, oldVersion: Array<String>): Boolean {
        return isUpdate(newVersion, oldVersion)
    }

    // 段中的非数字字符被忽略，如 "2-beta" 按 2 计
    private fun part(version: Array<String>, i: Int): Long =
        version.getOrNull(i)?.filter { it.isDigit() }?.take(18)?.toLongOrNull() ?: 0L
}
