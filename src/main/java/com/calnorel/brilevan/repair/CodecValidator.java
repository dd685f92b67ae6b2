package com.calnorel.brilevan.repair;

import unnamed.Mp4Box;

/**
 * Tells whether the engine can repair with a reference's codecs: avc1, mp4v, hvc1 or hev1 video
 * and mp4a audio; a reference with just one of the two tracks passes.
 */
public class CodecValidator {
    /** The reason the reference can't serve, or null when it can. */
    public String validate(Mp4Box source) {
        if (source.videoTrack() == null && source.audioTrack() == null) {
            return "no track";
        }
        String videoCodec = Mp4Box.typeOf(source.videoTrack());
        String audioCodec = Mp4Box.typeOf(source.audioTrack());
        if (source.videoTrack() != null && !"avc1".equals(videoCodec) && !"mp4v".equals(videoCodec)
                && !"hvc1".equals(videoCodec) && !"hev1".equals(videoCodec)) {
            return "invalid video codec: " + videoCodec;
        }
        if (source.audioTrack() != null && !"mp4a".equals(audioCodec)) {
            return "invalid audio codec: " + audioCodec;
        }
        return null;
    }
}
