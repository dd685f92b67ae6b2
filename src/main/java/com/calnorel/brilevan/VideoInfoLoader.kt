package com.calnorel.brilevan

import android.net.Uri
import app.core.AppComponent
import media.MediaReader
import repair.DownloadRepository

class VideoInfoLoader(
    private val dependencies: VideoProvider.ProviderEntryPoint,
    private val uri: Uri
) {
    suspend fun load(): Any? {
        val dao = (dependencies as AppComponent).billingFactory.get() as DownloadRepository
        val media = dao.getMedia(uri.lastPathSegment!!)
        return MediaReader.read(media)
    }
}
