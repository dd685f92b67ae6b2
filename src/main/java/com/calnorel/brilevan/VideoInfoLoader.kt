/*
 * Looks up one video record for a content URI as a suspending coroutine body. invoke delegates to
 * load, which gets the repository from the dependency object cast to AppComponent, observes the
 * video keyed by the URI's last path segment, and suspends until the flow's first emission.
 */
package com.calnorel.brilevan

import android.net.Uri
import app.core.AppComponent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import unnamed.VideoRepository as DownloadRepository

class VideoInfoLoader(
    private val dependencies: VideoProvider.ProviderEntryPoint,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = load()

    suspend fun load(): Any? {
        val repository = (dependencies as AppComponent).videoRepositoryFactory.get() as DownloadRepository
        // A URI with no path segment throws here.
        val media = repository.observeVideo(uri.lastPathSegment!!)
        // Suspends until the first value arrives; a flow that completes empty throws
        // NoSuchElementException.
        return media.first()
    }
}
