package com.calnorel.brilevan.repair;

import unnamed.Box;
import unnamed.MediaSource;
import unnamed.Mp4Box;

/**
 * Tells whether a video that finds no room for a separate output can be repaired in place.
 */
public class OutputSpaceChecker {
    /** Why the input can't be repaired in place, or null when it can. */
    public String check(MediaSource input, long spaceAvailable) {
        Mp4Box box = input.getSource();
        if (input.getFile() == null) {
            return "no file";
        }
        if (box == null) {
            return "not parsed";
        }
        if (box.findBox("moov") != null) {
            return "MOOV present";
        }
        Box last = box.boxes.get(box.boxes.size() - 1);
        long size = input.getSize();
        // A truncated trailing free box does not block in-place repair.
        if (last.truncated && !"free".equals(last.type)) {
            return "truncated last atom - " + last.type;
        }
        // At least a twentieth of the input size must be free.
        if (spaceAvailable < size / 20) {
            return "not enough space";
        }
        // Near the 32-bit box size limit; larger inputs need mdat's 64-bit size.
        if (size > 4070000000L) {
            if (size < 4294967296L) {
                return "size close to 4GB";
            }
            if (!box.dataHeader().largeSize) {
                return "4GB but 32bit header";
            }
        }
        return null;
    }
}
