package com.daldatra.dldl_01.xyoffical.m014

/**
 * The answer of PayTask.payV2; resultStatus "9000" means paid.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    private val result: String? = rawResult["result"]

    fun getResult(): String? {
        return result
    }
}
