/*
 * View model for one preview. It records its start time, logs a start event once per instance,
 * exposes the purchase status as a flow bound to its own scope, and turns the current video's
 * durations into a millisecond limit. While video is unset, that limit is 0.
 */
package unnamed;

public final class PreviewSession extends BaseViewModel {
    public final String id;
    public final VideoRepository videoRepository;
    public final PurchaseManager purchaseManager;
    public final AnalyticsLogger analyticsLogger;
    public final ValueFlow purchaseState;
    public final long startNanos;
    public int state;
    public boolean paused;
    public Video video;
    public float progress;

    public PreviewSession(String id, VideoRepository videoRepository, PurchaseManager purchaseManager, AnalyticsLogger analyticsLogger) {
        // Each getClass call throws NullPointerException on a null argument, so a null argument
        // fails before any field is assigned.
        id.getClass();
        videoRepository.getClass();
        purchaseManager.getClass();
        analyticsLogger.getClass();
        this.id = id;
        this.videoRepository = videoRepository;
        this.purchaseManager = purchaseManager;
        this.analyticsLogger = analyticsLogger;
        // Captured once at construction and final, so every later reading is measured from the
        // same start.
        this.startNanos = System.nanoTime();
        ValueFlow purchaseStatus = purchaseManager.purchaseStatus;
        // purchaseStatus passes through FlowTransform(4, …) and is turned into a state flow in
        // this view model's scope, with SubscriptionPolicy(5000L, Long.MAX_VALUE) and
        // Boolean.FALSE.
        this.purchaseState = FlowUtils.stateIn(new FlowTransform(4, purchaseStatus), FlowUtils.viewModelScope(this), new SubscriptionPolicy(5000L, Long.MAX_VALUE), Boolean.FALSE);
        analyticsLogger.log("preview", "started");
    }

    /**
     * Takes the larger of the video and audio durations, counting a null as 0, and multiplies it
     * by 1000 in long arithmetic: durations 12 and 15 give 15000. With no video the result is 0.
     */
    public final long getMaxDurationMs() {
        Video video = this.video;
        if (video != null) {
            Integer videoDuration = video.videoDuration;
            int videoValue = videoDuration != null ? videoDuration.intValue() : 0;
            Integer audioDuration = video.audioDuration;
            return Math.max(videoValue, audioDuration != null ? audioDuration.intValue() : 0) * 1000L;
        }
        return 0L;
    }

    public final void reportProgress(long elapsedMs, String action, String status) {
        long durationMs = getMaxDurationMs();
        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        if (durationMs > 0) {
            Math.min((elapsedMs * 100) / durationMs, 100L);
            analyticsLogger.getClass();
        }
        analyticsLogger.getClass();
    }
}
