/*
 * Computes the start offset of each item along one axis, packing all items against one edge of the
 * space. Edge 0 packs toward the end and any other value toward the start, and a non-Ltr direction
 * mirrors both. arrange writes into destination in place, indexed like sizes, and reads only
 * totalSize, sizes and the direction.
 */
package unnamed;

public final class ArrangementEdge implements ItemArrangement {
    /**
     * Zero selects End packing; every other value behaves as Start, in arrange and in toString
     * alike.
     */
    public final int edge;

    public ArrangementEdge(int edge) {
        this.edge = edge;
    }

    @Override
    public final void arrange(PixelDensity density, int totalSize, int[] sizes, Direction layoutDirection, int[] destination) {
        int position = 0;
        switch (this.edge) {
            case 0:
                // End: packed against the trailing edge
                if (layoutDirection == Direction.Ltr) {
                    int used = 0;
                    for (int size : sizes) {
                        used += size;
                    }
                    // Free space goes before the items: totalSize 100 and sizes {10, 20} give used
                    // 30 and offsets {70, 80}. If the sizes add up to more than totalSize, the
                    // offsets start below zero.
                    int offset = totalSize - used;
                    for (int index = 0; index < sizes.length; index++) {
                        int size = sizes[index];
                        destination[index] = offset;
                        offset += size;
                    }
                } else {
                    // Walking backwards from zero puts the last item at the start, so sizes {10,
                    // 20} give offsets {20, 0}.
                    for (int index = sizes.length - 1; -1 < index; index--) {
                        int size = sizes[index];
                        destination[index] = position;
                        position += size;
                    }
                }
                break;
            default:
                // Start: packed against the leading edge
                if (layoutDirection == Direction.Ltr) {
                    for (int index = 0; index < sizes.length; index++) {
                        int size = sizes[index];
                        destination[index] = position;
                        position += size;
                    }
                } else {
                    int used = 0;
                    for (int size : sizes) {
                        used += size;
                    }
                    int offset = totalSize - used;
                    // The last item is placed first, right after the free space, so totalSize 100
                    // and sizes {10, 20} give offsets {90, 70}.
                    for (int index = sizes.length - 1; -1 < index; index--) {
                        int size = sizes[index];
                        destination[index] = offset;
                        offset += size;
                    }
                }
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.edge) {
            case 0:
                return "Arrangement#End";
            default:
                return "Arrangement#Start";
        }
    }
}
