/*
 * Throttles clicks across the whole app: isNotFastClick compares the current time with the time of
 * the previous call, which is kept in a single shared field.
 */
package com.daldatra.dldl_01.xyoffical.m014.utils

/**
 * 用于辅助限制“点击”的间隔
 */
object AntiShakeClickUtils {
    private var lastClickTime: Long = 0
    private const val MIN_CLICK_DELAY_TIME = 1500   // 默认间隔 1.5秒
    //直接用于检测，如果和当前中间的间隔小于指定间隔，则认定为点击过快
    fun isNotFastClick(): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        // 比较上一次点击的时间(lastClickTime)和当前点击时间(curClickTime);如果两者之间的大于这个设置的间隔(MIN_CLICK_DELAY_TIME),则判定不为点击过快
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        // The field is updated even when a click is rejected, so calls at 10000, 11000 and 12000
        // ms return true, false, false.
        lastClickTime = curClickTime
        return flag
    }
}
