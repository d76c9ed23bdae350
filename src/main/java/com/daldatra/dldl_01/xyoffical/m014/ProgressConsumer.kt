package com.daldatra.dldl_01.xyoffical.m014

import androidx.core.widget.ContentLoadingProgressBar
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.wrapper.entity.Progress

class ProgressConsumer(private val loadingProgressBar: ContentLoadingProgressBar?) :
    Consumer<Progress> {
    @Throws(Throwable::class)
    override fun accept(progress: Progress) {
        //这里就是进度
        val p = progress.progress
        //当前写入的字节大小
        val currentSize = progress.currentSize
        //总大小
        val totalSize = progress.totalSize
        // Applies the percentage to the bar without animation; with a null bar each update is
        // dropped.
        if (loadingProgressBar != null) {
            loadingProgressBar.setProgress(p, false)
        }
    }
}
