/*
 * Suspending LogWatcher extensions that delegate straight to watchUpdates and watchEvents.
 */
package unnamed

suspend fun LogWatcher.runUpdates() {
    watchUpdates()
}

suspend fun LogWatcher.runEvents() {
    watchEvents()
}
