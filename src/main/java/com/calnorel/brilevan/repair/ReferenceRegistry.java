/*
 * Logs codec details for a reference's audio and video tracks. Each track is read through the
 * first sample entry under mdia/minf/stbl/stsd. The two tracks are handled apart, so a failure in
 * one logs an error string for that track and the other is still logged.
 */
package com.calnorel.brilevan.repair;

import java.nio.ByteBuffer;

import unnamed.AnalyticsLogger;
import unnamed.Box;
import unnamed.EsdsBox;
import unnamed.Mp4Box;
import unnamed.SampleEntryBox;

/**
 * Records the codec setup of each usable reference in the analytics: the audio decoder config,
 * and the video's codec config with its size, as hex.
 */
public class ReferenceRegistry {
    AnalyticsLogger analytics;

    public void register(Mp4Box source) {
        if (source.audioTrack() != null) {
            try {
                Box entry = sampleEntry(source.audioTrack());
                // Any failure, such as a missing esds child or a failed cast, is caught and logged
                // as "audio error".
                analytics.logCodecConfig("audio " + hex(((EsdsBox) entry.getChild("esds")).content()));
            } catch (Exception e) {
                analytics.logCodecConfig("audio error");
            }
        }
        if (source.videoTrack() != null) {
            try {
                Box entry = sampleEntry(source.videoTrack());
                ByteBuffer fields = ByteBuffer.wrap(entry.head);
                // Offsets 24 and 26 of the entry head hold width and height. Masking with 0xffff
                // reads them as unsigned, so a stored 0x8000 gives 32768, not -32768.
                int width = fields.getShort(24) & 0xffff;
                int height = fields.getShort(26) & 0xffff;
                SampleEntryBox config = (SampleEntryBox) entry.getChildren().get(0);
                // The message puts height first, e.g. 1080x1920 for a video 1920 wide and 1080
                // high.
                analytics.logCodecConfig(config.type + " " + height + "x" + width + " " + hex(config.data));
            } catch (Exception e) {
                analytics.logCodecConfig("video error");
            }
        }
    }

    private static Box sampleEntry(Box trak) {
        // Each getChild step and get(0) assume that box exists; a gap throws, and the caller's
        // catch handles it.
        return trak.getChild("mdia").getChild("minf").getChild("stbl").getChild("stsd").getChildren().get(0);
    }

    private static String hex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            // Each byte becomes two lowercase hex digits; a byte of -1 is formatted as ff.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
