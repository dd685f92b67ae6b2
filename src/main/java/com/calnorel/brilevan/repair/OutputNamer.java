package com.calnorel.brilevan.repair;

import java.io.File;

import unnamed.AnalyticsLogger;
import unnamed.MediaSource;
import unnamed.Mp4Box;
import unnamed.SaveResult;

/**
 * Logs a repair as it starts, and names its output once it is done.
 */
public class OutputNamer {
    private final AnalyticsLogger appConfig;

    public OutputNamer(AnalyticsLogger appConfig) {
        this.appConfig = appConfig;
    }

    public void prepare(MediaSource input) {
        Mp4Box box = input.getSource();
        appConfig.logRepair(Mp4Box.typeOf(box.videoTrack()) + "/" + Mp4Box.typeOf(box.audioTrack()), String.valueOf(input.getUri()));
    }

    public String buildName(SaveResult result, MediaSource input, MediaSource reference, File outputFile) {
        return outputFile.getName();
    }
}
