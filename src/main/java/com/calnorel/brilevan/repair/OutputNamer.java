package com.calnorel.brilevan.repair;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import unnamed.AnalyticsLogger;
import unnamed.AppLog;
import unnamed.MediaSource;
import unnamed.Mp4Box;
import unnamed.Mp4Status;
import unnamed.Protection;
import unnamed.SaveResult;
import unnamed.Video;
import unnamed.VideoRepository;

/**
 * Logs a repair as it starts, and once it is done records the repaired video, naming it by the
 * id of its row.
 */
public class OutputNamer {
    private final AnalyticsLogger analytics;
    private final VideoRepository repository;

    public OutputNamer(AnalyticsLogger analytics, VideoRepository repository) {
        this.analytics = analytics;
        this.repository = repository;
    }

    public void prepare(MediaSource input) {
        Mp4Box box = input.getSource();
        analytics.logRepair(Mp4Box.typeOf(box.videoTrack()) + "/" + Mp4Box.typeOf(box.audioTrack()), String.valueOf(input.getUri()));
    }

    /**
     * A result with its playable copy past a start offset is locked until it is paid for. The row
     * is written on the database's executor before the name is given.
     */
    public String buildName(SaveResult result, MediaSource input, MediaSource reference, File outputFile) {
        long now = System.currentTimeMillis();
        Video video = new Video(null, input.getUri(), input.getFile(), input.getName(), input.getSize(), now,
                Mp4Status.RECOVERABLE, now, reference.getUri(), reference.getFile(), reference.getName(),
                Math.round(result.repairedPercentage * 100), result.audioDuration, result.videoDuration, result.offset,
                outputFile, result.offset > 0 ? Protection.LOCKED : Protection.UNLOCKED, null, 1);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.persistVideo(video, continuation));
        } catch (Exception e) {
            // The result screen then tells that the video is not found.
            AppLog.logError(5, "Can't record the repaired video", e);
        }
        return video.id;
    }
}
