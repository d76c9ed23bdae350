package com.daldatra.dldl_01.xyoffical.m014.contentprovider

import android.database.AbstractCursor

/**
 * A cursor over the provider's rows; each row is [id, name], in the order of getColumnNames.
 * The update methods replace the rows and move back before the first one.
 */
class MyCursor : AbstractCursor() {

    private val rows = ArrayList<ArrayList<String>>()

    fun updataAllData(datas: Collection<ArrayList<String>>) {
        rows.clear()
        rows.addAll(datas)
        moveToPosition(-1)
    }

    fun updataUserData(data: ArrayList<String>?) {
        rows.clear()
        if (data != null) {
            rows.add(data)
        }
        moveToPosition(-1)
    }

    override fun getCount(): Int {
        return rows.size
    }

    override fun getColumnNames(): Array<String> {
        return arrayOf(ProviderConstant.id, ProviderConstant.name)
    }

    override fun getString(column: Int): String? {
        return rows[position][column]
    }

    override fun getShort(column: Int): Short {
        return rows[position][column].toShort()
    }

    override fun getInt(column: Int): Int {
        return rows[position][column].toInt()
    }

    override fun getLong(column: Int): Long {
        return rows[position][column].toLong()
    }

    override fun getFloat(column: Int): Float {
        return rows[position][column].toFloat()
    }

    override fun getDouble(column: Int): Double {
        return rows[position][column].toDouble()
    }

    override fun isNull(column: Int): Boolean {
        return rows[position].getOrNull(column) == null
    }
}
