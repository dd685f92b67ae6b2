/*
 * Holds one track's samples and its media timescale, each sample with offset, size, duration,
 * chunk and keyframe flag. The constructor reads the timescale from mdia/mdhd and, when asked,
 * load fills the list from the stbl tables: stsz gives sizes, stts durations, stss keyframes, and
 * stsc with the chunk offsets places each sample in the file. applyTo goes back the other way,
 * keeping only stsd and rebuilding the other tables from the list.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The samples of a track and its timescale. Read from the track's sample table boxes (stts,
 * stsz, stsc, stco/co64, stss) when asked, and written back to them by applyTo.
 */
public final class SampleTable {
    public final ArrayList<Sample> samples = new ArrayList<>();
    public int timescale;
    /**
     * True when the track has a vmhd box; only then does applyTo write an stss.
     */
    private final boolean video;

    public SampleTable(Box trak, boolean loadExisting) {
        TimeBox mdhd = (TimeBox) Mp4Box.path(trak, "mdia", "mdhd");
        timescale = mdhd.getTimescale();
        Box stbl = Mp4Box.path(trak, "mdia", "minf", "stbl");
        video = Mp4Box.path(trak, "mdia", "minf", "vmhd") != null;
        // Without loadExisting the list starts empty and the caller fills it before applyTo.
        if (loadExisting) {
            load(stbl);
        }
    }

    /**
     * Gives the box's bytes for absolute reads, or null when the child is missing, is not a
     * SampleEntryBox or its content was not read.
     */
    private static ByteBuffer content(Box stbl, String type) {
        Box box = stbl.getChild(type);
        return box instanceof SampleEntryBox && ((SampleEntryBox) box).data != null
                ? ByteBuffer.wrap(((SampleEntryBox) box).data) : null;
    }

    private void load(Box stbl) {
        ByteBuffer stsz = content(stbl, "stsz");
        // stsz content opens with four bytes of version and flags, then the fixed size and the
        // count; a fixed size of 0 means each sample's own size follows from byte 12.
        int count = stsz.getInt(8);
        int fixedSize = stsz.getInt(4);
        for (int i = 0; i < count; i++) {
            Sample sample = new Sample();
            sample.size = fixedSize != 0 ? fixedSize : stsz.getInt(12 + 4 * i);
            sample.table = this;
            // Every sample starts as a keyframe, which stands when the track has no stss.
            sample.keyframe = true;
            samples.add(sample);
        }
        ByteBuffer stts = content(stbl, "stts");
        int index = 0;
        // Each stts entry is a run length and a delta, spread over the samples in order; the index
        // check stops runs that claim more samples than stsz counted. Runs (2, 10) and (1, 20)
        // give durations 10, 10, 20.
        for (int e = 0, entries = stts.getInt(4); e < entries; e++) {
            int runLength = stts.getInt(8 + 8 * e);
            int delta = stts.getInt(12 + 8 * e);
            for (int i = 0; i < runLength && index < count; i++) {
                samples.get(index++).duration = delta;
            }
        }
        ByteBuffer stss = content(stbl, "stss");
        if (stss != null) {
            for (Sample sample : samples) {
                sample.keyframe = false;
            }
            for (int e = 0, entries = stss.getInt(4); e < entries; e++) {
                int number = stss.getInt(8 + 4 * e);
                // stss numbers samples from 1; numbers outside 1..count are skipped.
                if (number >= 1 && number <= count) {
                    samples.get(number - 1).keyframe = true;
                }
            }
        }
        ChunkOffsetBox offsets = (ChunkOffsetBox) (stbl.getChild("co64") != null ? stbl.getChild("co64") : stbl.getChild("stco"));
        ByteBuffer stsc = content(stbl, "stsc");
        int entries = stsc.getInt(4);
        index = 0;
        for (int chunk = 0; chunk < offsets.count() && index < count; chunk++) {
            // the last stsc entry whose first chunk is at most this one (stsc counts from 1)
            int perChunk = 0;
            // Each stsc entry is 12 bytes: first chunk, samples per chunk, description index. With
            // entries (1, 3) and (3, 2), chunk index 1 gets 3 samples and chunk index 2 gets 2.
            for (int e = 0; e < entries && stsc.getInt(8 + 12 * e) <= chunk + 1; e++) {
                perChunk = stsc.getInt(12 + 12 * e);
            }
            long offset = offsets.offset(chunk);
            // Samples in a chunk lie back to back: a chunk at 1000 with sizes 100 and 50 puts them
            // at 1000 and 1100.
            for (int i = 0; i < perChunk && index < count; i++) {
                Sample sample = samples.get(index++);
                sample.offset = offset;
                sample.chunkIndex = chunk;
                offset += sample.size;
            }
        }
    }

    /** Writes the samples into the track's sample table, in place of what was there. */
    public void applyTo(Box trak) {
        Box stbl = Mp4Box.path(trak, "mdia", "minf", "stbl");
        // Removing through the iterator keeps the loop valid while the list shrinks.
        Iterator<Box> old = stbl.getChildren().iterator();
        while (old.hasNext()) {
            String type = old.next().type;
            if (!type.equals("stsd")) {
                old.remove();
            }
        }
        // stts: runs of equal durations
        ArrayList<int[]> runs = new ArrayList<>();
        // Equal neighbouring durations join one run: 10, 10, 20 gives (2, 10) and (1, 20).
        for (Sample sample : samples) {
            int[] last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            if (last != null && last[1] == sample.duration) {
                last[0]++;
            } else {
                runs.add(new int[] {1, sample.duration});
            }
        }
        ByteBuffer stts = ByteBuffer.allocate(8 + 8 * runs.size());
        stts.putInt(0).putInt(runs.size());
        for (int[] run : runs) {
            stts.putInt(run[0]).putInt(run[1]);
        }
        stbl.children.add(new SampleEntryBox("stts", stts.array()));
        if (video) {
            ArrayList<Integer> keys = new ArrayList<>();
            for (int i = 0; i < samples.size(); i++) {
                if (samples.get(i).keyframe) {
                    keys.add(i + 1);
                }
            }
            ByteBuffer stss = ByteBuffer.allocate(8 + 4 * keys.size());
            stss.putInt(0).putInt(keys.size());
            for (int key : keys) {
                stss.putInt(key);
            }
            stbl.children.add(new SampleEntryBox("stss", stss.array()));
        }
        // chunks: runs of samples with one chunk index that follow each other in the file
        ArrayList<Long> chunkOffsets = new ArrayList<>();
        ArrayList<Integer> chunkCounts = new ArrayList<>();
        Sample previous = null;
        for (Sample sample : samples) {
            // A chunk starts at the first sample, when the chunk index changes, or when a sample
            // does not begin where the previous one ended; sizes 10 and 5 at 0 and 10 with one
            // index make one chunk of two.
            if (previous == null || previous.chunkIndex != sample.chunkIndex
                    || previous.offset + previous.size != sample.offset) {
                chunkOffsets.add(sample.offset);
                chunkCounts.add(0);
            }
            chunkCounts.set(chunkCounts.size() - 1, chunkCounts.get(chunkCounts.size() - 1) + 1);
            previous = sample;
        }
        ArrayList<int[]> stscEntries = new ArrayList<>();
        for (int chunk = 0; chunk < chunkCounts.size(); chunk++) {
            // An entry is written only where the per-chunk count changes: counts 3, 3, 2 give (1,
            // 3) and (3, 2).
            if (stscEntries.isEmpty() || stscEntries.get(stscEntries.size() - 1)[1] != chunkCounts.get(chunk)) {
                stscEntries.add(new int[] {chunk + 1, chunkCounts.get(chunk)});
            }
        }
        ByteBuffer stsc = ByteBuffer.allocate(8 + 12 * stscEntries.size());
        stsc.putInt(0).putInt(stscEntries.size());
        for (int[] entry : stscEntries) {
            stsc.putInt(entry[0]).putInt(entry[1]).putInt(1);
        }
        stbl.children.add(new SampleEntryBox("stsc", stsc.array()));
        ByteBuffer stsz = ByteBuffer.allocate(12 + 4 * samples.size());
        stsz.putInt(0).putInt(0).putInt(samples.size());
        for (Sample sample : samples) {
            stsz.putInt(sample.size);
        }
        stbl.children.add(new SampleEntryBox("stsz", stsz.array()));
        // The width is decided by the last chunk offset: above 0xffffffff entries take 8 bytes,
        // otherwise 4.
        boolean large = !chunkOffsets.isEmpty() && chunkOffsets.get(chunkOffsets.size() - 1) > 0xffffffffL;
        ByteBuffer entries = ByteBuffer.allocate(chunkOffsets.size() * (large ? 8 : 4));
        for (long offset : chunkOffsets) {
            if (large) {
                entries.putLong(offset);
            } else {
                entries.putInt((int) offset);
            }
        }
        stbl.children.add(new ChunkOffsetBox(large, entries));
    }
}
