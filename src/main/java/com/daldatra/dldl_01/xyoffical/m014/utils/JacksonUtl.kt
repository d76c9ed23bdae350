package com.daldatra.dldl_01.xyoffical.m014.utils

import com.fasterxml.jackson.databind.ObjectMapper

object JacksonUtl {
    private val objectMapper = ObjectMapper()

    /**
     * Serializes the object to a JSON string.
     */
    @JvmStatic
    fun obj2json(obj: Any?): String {
        return objectMapper.writeValueAsString(obj)
    }
}
