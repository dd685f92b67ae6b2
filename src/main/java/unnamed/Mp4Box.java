/*
 * Parses MP4 data from a RandomAccessFile or a stream into top-level boxes, reading one header
 * after another and counting the read position itself, since DataInput reports none. A box whose
 * type is in CONTAINERS is read whole and split into children recursively from its byte array.
 * Leaves become typed boxes for tkhd, mvhd and mdhd, esds and chunk offsets, or raw SampleEntryBox
 * otherwise. For mdat only a DataBoxHeader with its data's offset and length is kept while the
 * data is skipped. After parsing, callers look up top-level boxes, tracks by their hdlr handler
 * type, and a track's codec from its first sample entry.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A parsed MP4 file: its top-level boxes, with moov read as a tree and mdat's data skipped (its
 * header is kept). A box that runs past the end of the data is kept as truncated; parsing stops at
 * bytes that are no box. Leaf boxes over MAX_LEAF bytes are not read (oversized).
 */
public final class Mp4Box {
    /**
     * Leaf contents above 16 MiB are skipped rather than loaded, while containers are always read
     * whole.
     */
    static final int MAX_LEAF = 16 * 1024 * 1024;
    /**
     * The sample entry types here have a fixed head before their children, which headLength gives.
     */
    static final List<String> CONTAINERS = Arrays.asList(
            "moov", "trak", "mdia", "minf", "stbl", "dinf", "edts", "udta", "mvex", "meta", "stsd",
            "avc1", "avc3", "hev1", "hvc1", "mp4v", "mp4a");

    public final ArrayList<Box> boxes = new ArrayList<>();
    private DataBoxHeader mdat;
    /**
     * Bytes consumed since the parse began, raised by every read and skip.
     */
    private long position;

    public Mp4Box(RandomAccessFile file) throws IOException {
        // Parses from the current file pointer to the end of the file.
        this(file, file.length() - file.getFilePointer(), false);
    }

    /** Its callers pass false for the flag, which the parse does not use. */
    public Mp4Box(RandomAccessFile file, long size, boolean flag) throws IOException {
        parse(file, size);
    }

    public Mp4Box(DataInputStream stream, long size, boolean flag) throws IOException {
        parse(stream, size);
    }

    private void parse(DataInput in, long size) throws IOException {
        // A header needs 8 bytes, so a shorter tail is left unread.
        while (size - position >= 8) {
            Box box = readBox(in, size);
            if (box == null) {
                break;
            }
            boxes.add(box);
            if (box.truncated) {
                break;
            }
        }
    }

    /** Reads the top-level box at position; null when the bytes there are no box. */
    private Box readBox(DataInput in, long end) throws IOException {
        long start = position;
        // The 32-bit size is unsigned, so it is masked into a long.
        long size = in.readInt() & 0xffffffffL;
        byte[] fourcc = new byte[4];
        in.readFully(fourcc);
        position += 8;
        String type = new String(fourcc, StandardCharsets.ISO_8859_1);
        // Size 1 means a 64-bit size follows the type; size 0 means the box runs to the end, e.g.
        // a box at 100 with end 1000 gets size 900.
        boolean large = size == 1;
        if (large) {
            size = in.readLong();
            position += 8;
        } else if (size == 0) {
            size = end - start;
        }
        long headerSize = position - start;
        // A size smaller than its own header, or a type with unprintable chars, means the bytes
        // here are no box.
        if (size < headerSize || !isType(type)) {
            return null;
        }
        boolean truncated = start + size > end;
        // Content is clamped to the data present: a box at 0 declaring 500 bytes with end 300 and
        // an 8-byte header gets 292 content bytes and is marked truncated.
        long contentLength = Math.min(start + size, end) - position;
        Box box;
        if (type.equals("mdat")) {
            // Each mdat read replaces the previous header, so the last one is kept.
            mdat = new DataBoxHeader(large);
            mdat.offset = position;
            mdat.length = contentLength;
            box = new Box(type);
            skip(in, contentLength);
        } else if (!CONTAINERS.contains(type) && contentLength > MAX_LEAF) {
            SampleEntryBox leaf = new SampleEntryBox(type, null);
            leaf.oversized = true;
            box = leaf;
            skip(in, contentLength);
        } else {
            byte[] content = new byte[(int) contentLength];
            in.readFully(content);
            position += contentLength;
            box = parse(type, content);
        }
        // declaredSize keeps the header's size even when the content read is shorter.
        box.declaredSize = size;
        box.truncated = truncated;
        box.largeSize = large;
        return box;
    }

    private static boolean isType(String type) {
        for (int i = 0; i < 4; i++) {
            char c = type.charAt(i);
            // Printable ASCII plus 0xa9 pass; && binds before ||, so 0xa9 is the only char above
            // 0x7e let through.
            if (c < 0x20 || c > 0x7e && c != 0xa9) {
                return false;
            }
        }
        return true;
    }

    /** A box from its content: a container's children are parsed until the bytes are no box. */
    private static Box parse(String type, byte[] content) {
        if (!CONTAINERS.contains(type)) {
            return leafBox(type, content);
        }
        Box box = new Box(type);
        ByteBuffer buffer = ByteBuffer.wrap(content);
        // Children start after the type's fixed head, kept in head; content shorter than the head
        // has no children.
        int pos = Math.min(headLength(type), content.length);
        box.head = Arrays.copyOf(content, pos);
        box.children = new ArrayList<>();
        while (content.length - pos >= 8) {
            long size = buffer.getInt(pos) & 0xffffffffL;
            String childType = new String(content, pos + 4, 4, StandardCharsets.ISO_8859_1);
            int header = 8;
            // A 64-bit size is read only when 16 bytes remain; otherwise size 1 stays below the
            // 8-byte header and ends the loop.
            if (size == 1 && content.length - pos >= 16) {
                size = buffer.getLong(pos + 8);
                header = 16;
            } else if (size == 0) {
                size = content.length - pos;
            }
            // A child running past its parent ends the children instead of being kept truncated as
            // a top-level box is.
            if (size < header || size > content.length - pos || !isType(childType)) {
                break;
            }
            // The cast is in range because size was checked against the bytes left.
            Box child = parse(childType, Arrays.copyOfRange(content, pos + header, (int) (pos + size)));
            child.declaredSize = size;
            child.largeSize = header == 16;
            box.children.add(child);
            pos += (int) size;
        }
        return box;
    }

    private static Box leafBox(String type, byte[] data) {
        switch (type) {
            case "tkhd":
                return new TrackHeaderBox(data);
            case "mvhd":
            case "mdhd":
                return new TimeBox(type, data);
            case "esds":
                return new EsdsBox(data);
            case "stco":
            case "co64":
                if (data.length >= 8) {
                    int entrySize = type.equals("co64") ? 8 : 4;
                    // The count is capped by the entries present: count 10 with 28 bytes of stco
                    // gives min(10, 20/4) = 5.
                    int count = Math.min(ByteBuffer.wrap(data).getInt(4), (data.length - 8) / entrySize);
                    byte[] entries = Arrays.copyOfRange(data, 8, 8 + count * entrySize);
                    return new ChunkOffsetBox(type.equals("co64"), ByteBuffer.wrap(entries));
                }
                // Too short for version, flags and count, the box is kept as raw bytes.
                return new SampleEntryBox(type, data);
            default:
                return new SampleEntryBox(type, data);
        }
    }

    /** Bytes between a container's header and its first child. */
    private static int headLength(String type) {
        // stsd has version, flags and entry count (8), meta version and flags (4), an audio sample
        // entry 28 and a visual one 78 bytes of fixed fields.
        switch (type) {
            case "stsd":
                return 8;
            case "meta":
                return 4;
            case "mp4a":
                return 28;
            case "avc1":
            case "avc3":
            case "hev1":
            case "hvc1":
            case "mp4v":
                return 78;
            default:
                return 0;
        }
    }

    private void skip(DataInput in, long length) throws IOException {
        long left = length;
        while (left > 0) {
            // skipBytes may skip fewer bytes than asked, so it loops; a zero result at the end of
            // input stops it, and position moves only by what was skipped.
            int skipped = in.skipBytes((int) Math.min(left, Integer.MAX_VALUE));
            if (skipped <= 0) {
                break;
            }
            left -= skipped;
        }
        position += length - left;
    }

    public Box findBox(String type) {
        for (Box box : boxes) {
            if (box.type.equals(type)) {
                return box;
            }
        }
        return null;
    }

    public Box find(String type) {
        return findBox(type);
    }

    /** The moov and an mdat are there, and no box is cut off. */
    public boolean isComplete() {
        for (Box box : boxes) {
            if (box.truncated) {
                return false;
            }
        }
        return findBox("moov") != null && mdat != null;
    }

    public DataBoxHeader dataHeader() {
        return mdat;
    }

    /** Where the box of the given mdat header starts. */
    public long offsetOf(DataBoxHeader header) {
        // An mdat with data at 48 and a 64-bit size starts at 48 - 16 = 32.
        return header.offset - (header.largeSize ? 16L : 8L);
    }

    private Box track(String handler) {
        Box moov = findBox("moov");
        if (moov == null) {
            return null;
        }
        for (Box trak : moov.getChildren()) {
            // Only moov's direct children are checked, and the first trak with the handler is
            // returned.
            if (trak.type.equals("trak") && handler.equals(handlerOf(trak))) {
                return trak;
            }
        }
        return null;
    }

    private static String handlerOf(Box trak) {
        Box mdia = trak.getChild("mdia");
        SampleEntryBox hdlr = mdia == null ? null : (SampleEntryBox) mdia.getChild("hdlr");
        if (hdlr == null || hdlr.data == null || hdlr.data.length < 12) {
            return null;
        }
        // The handler type follows 4 bytes of version and flags and 4 bytes of pre_defined.
        return new String(hdlr.data, 8, 4, StandardCharsets.ISO_8859_1);
    }

    public Box findMediaTrack() {
        return track("vide");
    }

    public Box videoTrack() {
        return findMediaTrack();
    }

    public Box findAudioTrack() {
        return track("soun");
    }

    public Box audioTrack() {
        return findAudioTrack();
    }

    /** The codec of a track: the type of its first sample entry; null without a track. */
    public static String typeOf(Box trak) {
        if (trak == null) {
            return null;
        }
        Box stsd = path(trak, "mdia", "minf", "stbl", "stsd");
        if (stsd == null || stsd.getChildren() == null || stsd.getChildren().isEmpty()) {
            return null;
        }
        // Sample entries are stsd's children, so the first child's type is the codec fourcc, such
        // as avc1 or mp4a.
        return stsd.getChildren().get(0).type;
    }

    static Box path(Box box, String... types) {
        for (String type : types) {
            // A box missing on the way gives null rather than failing.
            if (box == null) {
                return null;
            }
            box = box.getChild(type);
        }
        return box;
    }
}
