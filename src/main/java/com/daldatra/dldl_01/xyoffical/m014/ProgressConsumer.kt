/*
 * Pushes each RxHttp Progress value onto an optional ContentLoadingProgressBar without animation;
 * when it is built with a null bar, every update is dropped.
 */
package com.daldatra.dldl_01.xyoffical.m014

import androidx.core.widget.ContentLoadingProgressBar
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.wrapper.entity.Progress

class ProgressConsumer(private val loadingProgressBar: ContentLoadingProgressBar?) :
    Consumer<Progress> {
    @Throws(Throwable::class)
    override fun accept(progress: Progress) {
        if (loadingProgressBar != null) {
            loadingProgressBar.setProgress(progress.progress, false)
        }
    }
}
