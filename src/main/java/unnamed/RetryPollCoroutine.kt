/*
 * Polls until a result's timestamp reaches 40 past the config's, then returns it.
 */
package unnamed

internal suspend fun PollScope.runRetryPoll(config: PollState): PollState {
    val startTime = config.timestamp

    clock()
    val deadline = startTime + 40

    var rz: PollState

    do {
        rz = PollHelper.poll(this, 3) as PollState
    } while (rz.timestamp < deadline)

    return rz
}
