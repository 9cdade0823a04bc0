package com.caldatra.base.database

import android.content.ContentValues
import android.database.Cursor

import java.util.Collection

/**
 * 描述： 数据库引擎
 */
interface IOpenHelper {
    /**
     * 保存
     */
    fun save(obj: Any)

    /**
     * 批量保存
     */
    fun saveAll(col: Collection<*>)

    /**
     * 删除
     */
    fun delete(obj: Any)

    /**
     * 批量删除
     */
    fun deleteAll(col: Collection<*>)

    /**
     * 清空数据
     */
    fun clear(cls: Class<*>)

    /**
     * 删除
     */
    fun del(tbName: String, id: Int): Int

    /**
     * 删除
     */
    fun delete(table: String, whereClause: String, whereArgs: Array<String>): Int

    /**
     * 插入
     */
    fun insert(table: String, values: ContentValues): Long

    /**
     * 修改
     */
    fun update(table: String, values: ContentValues): Int

    /**
     * 修改
     */
    fun update(table: String, values: ContentValues, whereClause: String, whereArgs: Array<String>): Int

    /**
     * 查询
     */
    fun query(tbName: String, colums: Array<String>): Cursor

    /**
     * 查询
     */
    fun query(table: String, columns: Array<String>, selection: String, selectionArgs: Array<String>,
              groupBy: String, having: String, orderBy: String): Cursor

    /**
     * 查询
     */
    fun query(tableName: String, selection: String, columns: Array<String>, id: Int): Cursor

    /**
     * 类似query查询
     */
    fun rawQueryArgs(sql: String, selectionArgs: Array<String>): Cursor

    /**
     * 类似query查询
     */
    fun rawQuery(sql: String): Cursor

    /**
     * 根据指定条件查询
     */
    fun <T> queryAll(tbName: Class<T>): List<T>?

    /**
     * 根据指定条件查询
     */
    fun <T> queryAll(tbName: Class<T>, orderBy: String): List<T>?

    /**
     * 根据指定条件查询
     */
    fun <T> queryAll(tbName: Class<T>, orderBy: String, limit: Int): List<T>?

    /**
     * 根据主键信息查询信息
     */
    fun <T> queryById(tbName: Class<T>, id: Any): T?

    companion object {

        /**
         * 数据库名称
         */
        const val DATABASE_NAME = "ghost_club"
    }
}
