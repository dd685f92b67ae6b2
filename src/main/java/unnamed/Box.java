package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/**
 * An MP4 box. A container keeps its children (and, for stsd, sample entries and meta, the fields
 * that come before them in head); the leaf kinds are subclasses.
 */
public class Box {
    public final String type;
    /** The size that the file declares, header included. */
    public long declaredSize;
    /** The box runs past the end of the data that holds it. */
    public boolean truncated;
    /** The box has a 64-bit size. */
    public boolean largeSize;
    public byte[] head = new byte[0];
    public ArrayList<Box> children;

    public Box(String type) {
        this.type = type;
    }

    public ArrayList<Box> getChildren() {
        return children;
    }

    public ArrayList<Box> children() {
        return children;
    }

    public Box getChild(String childType) {
        if (children != null) {
            for (Box child : children) {
                if (child.type.equals(childType)) {
                    return child;
                }
            }
        }
        return null;
    }

    public Box findChild(String childType) {
        return getChild(childType);
    }

    public Box find(String childType) {
        return getChild(childType);
    }

    /** Bytes after the header. */
    public long contentSize() {
        long total = head.length;
        if (children != null) {
            for (Box child : children) {
                total += child.getSize();
            }
        }
        return total;
    }

    /** Bytes that write() puts out, header included. */
    public long getSize() {
        long content = contentSize();
        return content + 8 > 0xffffffffL ? content + 16 : content + 8;
    }

    public long size() {
        return getSize();
    }

    public final void writeHeader(RandomAccessFile file) throws IOException {
        long total = getSize();
        if (total > 0xffffffffL) {
            file.writeInt(1);
            file.write(IoUtils.fourCC(type));
            file.writeLong(total);
        } else {
            file.writeInt((int) total);
            file.write(IoUtils.fourCC(type));
        }
    }

    public void write(RandomAccessFile file) throws IOException {
        writeHeader(file);
        file.write(head);
        if (children != null) {
            for (Box child : children) {
                child.write(file);
            }
        }
    }
}
