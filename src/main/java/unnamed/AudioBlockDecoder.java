/*
 * Decodes one frame of four-band audio from transform coefficients. Each band is reordered, with
 * odd bands reversed, then windowed and inverse-transformed. The result is scaled by the
 * reciprocal of a piecewise gain curve and overlap-added with the previous frame's tail. Finally
 * the four bands are recombined through the QmfState tap tables into time samples, written back
 * into the same array. primaryTable holds level codes and secondaryTable holds gain point
 * locations; both must be assigned before decode runs. The bit-table copies, prevOverlap and the
 * lattice histories all carry state across calls, so frames must be decoded in order on one
 * instance.
 */
package unnamed;

import java.util.Arrays;

public final class AudioBlockDecoder implements BlockDecoder {

    public final FilterBank filterBank;

    public final QmfState lattice;

    /**
     * Per band, row 0 holds a copy of the last-used primaryTable row; buildGainCurve reads it as
     * the previous block's level codes when useBitTables is true.
     */
    public final int[][][] primaryBitTable;

    /**
     * Per band, row 0 holds a copy of the last-used secondaryTable row, giving the previous
     * block's gain point locations.
     */
    public final int[][][] secondaryBitTable;

    /**
     * Indexed [band][row] to give level codes that are matched against GAIN_CODES; the constructor
     * leaves it null, so it must be assigned before decoding.
     */
    public int[][][] primaryTable;

    /**
     * Same layout as primaryTable but giving gain point locations, each multiplied by 8 to get a
     * sample position.
     */
    public int[][][] secondaryTable;

    /**
     * Holds the inverse-transform output of all four bands, band n starting at n * 2 * longLength.
     */
    public final float[] windowBuffer;

    /**
     * This frame's per-band output, quarterSize samples each, which the recombination stage reads.
     */
    public final float[][] overlapBuffer;

    /**
     * Reciprocal gains written by computeScales and multiplied into the spectrum; its 2 *
     * quarterSize entries bound the span computeScales may be given.
     */
    public final float[] scaleBuffer;

    /**
     * Per-band tail kept between frames for overlap-add: the long path stores each band's second
     * half here, and the short path accumulates its blocks here.
     */
    public final float[][] prevOverlap;

    public int frameCounter;

    public final int frameSize;

    public final int quarterSize;

    public final int eighthSize;

    /**
     * Example: i = 1024 gives quarterSize 256 and eighthSize 32; integer division truncates, so i
     * = 1000 gives 250 and 31.
     */
    public AudioBlockDecoder(int i) {
        this.frameSize = i;
        this.quarterSize = i / 4;
        this.eighthSize = (i / 4) / 8;
        this.filterBank = new FilterBank(i);
        this.lattice = new QmfState(3);
        // Bit tables start with one empty row per band, so the first computeScales call sees no
        // gain points and a flat first curve of 1; decode replaces row 0 after every block.
        this.primaryBitTable = new int[4][1][0];
        this.secondaryBitTable = new int[4][1][0];
        this.windowBuffer = new float[2 * i];
        this.overlapBuffer = new float[4][(i / 4)];
        this.scaleBuffer = new float[2 * (i / 4)];
        this.prevOverlap = new float[4][2 * (i / 4)];
    }

    /**
     * Builds count samples of a gain curve from one table row and returns its start level
     * levels[0], leaving the breakpoints in positions and levels. Breakpoint 0 sits at position 0
     * and a final breakpoint at count has level 1, so positions and levels need the row length
     * plus 2 entries.
     */
    public final float buildGainCurve(int band, int index, boolean useBitTables, int count, int blockSize, int[] positions, float[] levels, float[] curve) {
        int[] locations;
        // Sized blockSize / 2, so count must not exceed half of blockSize.
        int[] segmentIndex = new int[(blockSize / 2)];
        if (useBitTables) {
            locations = this.secondaryBitTable[band][index];
        } else {
            locations = this.secondaryTable[band][index];
        }
        int[] levelCodes = useBitTables ? this.primaryBitTable[band][index] : this.primaryTable[band][index];
        int points = 0;
        for (int location : locations) {
            int next = points + 1;
            // Locations are in units of 8 samples; location 5 gives position 40.
            positions[next] = location * 8;
            int exponent = 0;
            // Searches GAIN_CODES for the level code; the matching index is a power-of-two
            // exponent, so a match at index 3 gives level 8, and a code missing from the first 16
            // entries falls back to exponent 0, level 1.
            while (true) {
                if (exponent >= 16) {
                    exponent = 0;
                    break;
                }
                if (levelCodes[points] == GAIN_CODES[exponent]) {
                    break;
                }
                exponent++;
            }
            if (exponent < 0) {
                levels[next] = 1.0f / ((float) Math.pow(2.0d, -exponent));
            } else {
                levels[next] = (float) Math.pow(2.0d, exponent);
            }
            points = next;
        }
        positions[0] = 0;
        // An empty row starts at level 1; otherwise the curve starts at the first point's level,
        // so the ramp at position 0 is flat.
        if (points == 0) {
            levels[0] = 1.0f;
        } else {
            levels[0] = levels[1];
        }
        float firstLevel = levels[0];
        int last = points + 1;
        positions[last] = count;
        levels[last] = 1.0f;
        // For each sample, this picks the highest breakpoint index whose position is at or before
        // it; with ascending positions that is the segment containing pos.
        for (int pos = 0; pos < count; pos++) {
            segmentIndex[pos] = 0;
            for (int segment = 0; segment <= last; segment++) {
                if (positions[segment] <= pos) {
                    segmentIndex[pos] = segment;
                }
            }
        }
        int pos = 0;
        while (pos < count) {
            int segment = segmentIndex[pos];
            int start = positions[segment];
            // Outside the 8-sample ramp that begins at a breakpoint, the curve holds the next
            // breakpoint's level.
            if (pos < start || pos > start + 7) {
                curve[pos] = levels[segment + 1];
            } else {
                float from = levels[segment];
                float to = levels[segment + 1];
                // Example: start 16, pos 18, from 1, to 4 gives step 2, remaining 6 and 2^((6*0 +
                // 2*2)/8) = 2^0.5 ≈ 1.414; at step 0 the result is exactly from.
                int step = pos - start;
                int remaining = 8 - step;
                // interpolate in the log2 domain over an 8-sample ramp
                curve[pos] = (float) Math.pow(2.0d, (((float) ((((float) remaining) * ((float) (Math.log(from) / Math.log(2.0d)))) + (((float) step) * ((float) (Math.log(to) / Math.log(2.0d)))))) / 8.0f));
            }
            pos++;
        }
        // positions and levels are left holding this row's breakpoints, which computeScales reads
        // afterwards through the shared arrays.
        return firstLevel;
    }

    /**
     * Fills scaleBuffer[0..length) with the reciprocal of a gain envelope for one band, built from
     * up to three curves. The first comes from the bit tables saved by the previous block, the
     * second from the current row, and for window types 2 and 4 a third comes from row 1. The
     * current row is subBlock when windowType is 3, otherwise row 0.
     */
    public final void computeScales(int length, int band, int windowType, int subBlock) {
        int secondCount;
        int thirdCount;
        int firstCount;
        // Size 10 fits rows of at most 8 gain points, since buildGainCurve needs the row length
        // plus 2 entries.
        int[] positions = new int[10];
        float[] levels = new float[10];
        float[] gains = new float[length];
        int half = length / 2;
        float[] firstCurve = new float[half];
        float[] secondCurve = new float[half];
        float[] thirdCurve = new float[half];
        // Segment lengths by ordinal for length 512 (half 256): ordinals 0 and 2 give 256/256/0,
        // ordinal 1 gives 256/112/32, ordinal 3 gives 32/112/256, and any other ordinal gives
        // zero.
        int typeOrdinal = UnboxedEnums.ordinal(windowType);
        if (typeOrdinal != 0) {
            if (typeOrdinal != 1) {
                if (typeOrdinal != 2) {
                    if (typeOrdinal != 3) {
                        firstCount = 0;
                        thirdCount = 0;
                        secondCount = 0;
                    } else {
                        firstCount = length / 16;
                        secondCount = (length * 7) / 32;
                        thirdCount = half;
                    }
                } else {
                    firstCount = half;
                    secondCount = half;
                    thirdCount = 0;
                }
            } else {
                secondCount = (length * 7) / 32;
                thirdCount = length / 16;
                firstCount = half;
            }
        } else {
            firstCount = half;
            secondCount = half;
            thirdCount = 0;
        }
        buildGainCurve(band, 0, true, firstCount, length, positions, levels, firstCurve);
        // The second curve's start level multiplies every sample of the first curve below.
        float secondLevel = buildGainCurve(band, UnboxedEnums.isSame(windowType, 3) ? subBlock : 0, false, secondCount, length, positions, levels, secondCurve);
        if (UnboxedEnums.isSame(windowType, 2) || UnboxedEnums.isSame(windowType, 4)) {
            buildGainCurve(band, 1, false, thirdCount, length, positions, levels, thirdCurve);
        }
        int lead = 0;
        // For type 4, the first half begins with unit gains for whatever the first two segments
        // leave free; half 256, first 32 and second 112 give 112 leading ones.
        if (UnboxedEnums.isSame(windowType, 4)) {
            int leadCount = (length / 2) - firstCount - secondCount;
            for (int k = 0; k < leadCount; k++) {
                gains[k] = 1.0f;
            }
            lead = leadCount;
        }
        // levels is shared across the calls, so levels[0] now holds the start level of the last
        // curve built; types 1 and 3 reset it to 1 before it scales the first two segments.
        if (UnboxedEnums.isSame(windowType, 1) || UnboxedEnums.isSame(windowType, 3)) {
            levels[0] = 1.0f;
        }
        for (int k = 0; k < firstCount; k++) {
            gains[k + lead] = levels[0] * secondLevel * firstCurve[k];
        }
        for (int k = 0; k < secondCount; k++) {
            gains[k + lead + firstCount] = levels[0] * secondCurve[k];
        }
        if (UnboxedEnums.isSame(windowType, 2)) {
            for (int k = 0; k < thirdCount; k++) {
                gains[k + firstCount + secondCount] = thirdCurve[k];
            }
            for (int k = 0; k < (length / 2) - secondCount - thirdCount; k++) {
                gains[IndexArithmetic.sum(k, firstCount, secondCount, thirdCount)] = 1.0f;
            }
        } else if (UnboxedEnums.isSame(windowType, 4)) {
            for (int k = 0; k < thirdCount; k++) {
                gains[IndexArithmetic.sum(k, lead, firstCount, secondCount)] = thirdCurve[k];
            }
        }
        // Reciprocals are stored so that decode can multiply instead of divide.
        for (int k = 0; k < length; k++) {
            this.scaleBuffer[k] = 1.0f / gains[k];
        }
    }

    /**
     * Inverse-transforms the four bands, applies the gain curves with overlap-add
     * and recombines the bands into {@code output}.
     */
    public final void decode(float[] output, int shape, int previousShape, int windowType) {
        FilterBank bank = this.filterBank;
        int shortStride = bank.shortStride;
        int shortLength = bank.shortLength;
        int longLength = bank.longLength;
        // Coefficients are copied out of output first, because output is overwritten with time
        // samples at the end.
        float[] reordered = new float[bank.frameLength];
        // Short-block layout: for each band, eight blocks of shortLength coefficients are read at
        // stride shortStride and packed contiguously from band * longLength, with odd-numbered
        // bands reversed within each block.
        if (UnboxedEnums.isSame(windowType, 3)) {
            for (int band = 0; band < 4; band++) {
                for (int block = 0; block < 8; block++) {
                    for (int k = 0; k < shortLength; k++) {
                        if (band % 2 == 0) {
                            reordered[shortLength * block + longLength * band + k] = output[shortLength * band + shortStride * block + k];
                        } else {
                            reordered[shortLength * block + longLength * band + k] = output[shortLength * band + shortStride * block + shortLength - 1 - k];
                        }
                    }
                }
            }
        } else {
            // Long-block layout keeps each band's longLength coefficients in place, reversing
            // odd-numbered bands.
            for (int band = 0; band < 4; band++) {
                for (int k = 0; k < longLength; k++) {
                    if (band % 2 == 0) {
                        int index = longLength * band + k;
                        reordered[index] = output[index];
                    } else {
                        int base = longLength * band;
                        reordered[base + k] = output[base + longLength - 1 - k];
                    }
                }
            }
        }
        float[] spectrum = this.windowBuffer;
        for (int band = 0; band < 4; band++) {
            float[][] longWindows = FilterBank.LONG_WINDOWS;
            float[][] shortWindows = FilterBank.SHORT_WINDOWS;
            int padLength = bank.padLength;
            float[] input = new float[longLength];
            int longSpan = longLength * 2;
            float[] transformed = new float[longSpan];
            float[] window = new float[longSpan];
            int shortSpan = shortLength * 2;
            float[] firstShortWindow = new float[shortSpan];
            float[] shortWindow = new float[shortSpan];
            // Rising parts use previousShape and falling parts use shape. Ordinal 0 joins two long
            // halves, ordinals 1 and 3 join long and short halves padded with padLength runs of
            // ones and zeros, and ordinal 2 fills the two short windows.
            int typeOrdinal = UnboxedEnums.ordinal(windowType);
            if (typeOrdinal != 0) {
                if (typeOrdinal != 1) {
                    if (typeOrdinal != 2) {
                        if (typeOrdinal == 3) {
                            for (int k = 0; k < padLength; k++) {
                                window[k] = 0.0f;
                            }
                            for (int k = 0; k < shortLength; k++) {
                                window[k + padLength] = shortWindows[previousShape][k];
                            }
                            for (int k = 0; k < padLength; k++) {
                                window[k + padLength + shortLength] = 1.0f;
                            }
                            for (int k = 0; k < longLength; k++) {
                                window[IndexArithmetic.sum(k, padLength, shortLength, padLength)] = longWindows[shape][longLength - 1 - k];
                            }
                        }
                    } else {
                        // The first short window rises with previousShape and falls with shape;
                        // the other short window rises and falls with shape.
                        for (int k = 0; k < shortLength; k++) {
                            firstShortWindow[k] = shortWindows[previousShape][k];
                            int mirror = shortSpan - 1 - k;
                            float[] current = shortWindows[shape];
                            firstShortWindow[mirror] = current[k];
                            shortWindow[k] = current[k];
                            shortWindow[mirror] = current[k];
                        }
                    }
                } else {
                    for (int k = 0; k < longLength; k++) {
                        window[k] = longWindows[previousShape][k];
                    }
                    for (int k = 0; k < padLength; k++) {
                        window[k + longLength] = 1.0f;
                    }
                    for (int k = 0; k < shortLength; k++) {
                        window[k + padLength + longLength] = shortWindows[shape][shortLength - 1 - k];
                    }
                    for (int k = 0; k < padLength; k++) {
                        window[IndexArithmetic.sum(k, padLength, longLength, shortLength)] = 0.0f;
                    }
                }
            } else {
                for (int k = 0; k < longLength; k++) {
                    window[k] = longWindows[previousShape][k];
                    window[longSpan - 1 - k] = longWindows[shape][k];
                }
            }
            // Short blocks are transformed separately and scaled by 1/32, a long block by 1/256;
            // block b of band n lands at n * 2 * longLength + b * 2 * shortLength.
            if (UnboxedEnums.isSame(windowType, 3)) {
                for (int block = 0; block < 8; block++) {
                    for (int k = 0; k < shortLength; k++) {
                        input[k] = reordered[block * shortLength + band * longLength + k];
                    }
                    // Only block 0 uses the window that rises with the previous frame's shape.
                    if (block == 0) {
                        System.arraycopy(firstShortWindow, 0, window, 0, shortSpan);
                    } else {
                        System.arraycopy(shortWindow, 0, window, 0, shortSpan);
                    }
                    FilterBank.inverseTransform(shortLength, input, transformed, window);
                    for (int k = 0; k < shortSpan; k++) {
                        spectrum[block * shortLength * 2 + band * longLength * 2 + k] = transformed[k] / 32.0f;
                    }
                }
            } else {
                for (int k = 0; k < longLength; k++) {
                    input[k] = reordered[band * longLength + k];
                }
                FilterBank.inverseTransform(longLength, input, transformed, window);
                for (int k = 0; k < longSpan; k++) {
                    spectrum[band * longLength * 2 + k] = transformed[k] / 256.0f;
                }
            }
        }
        float[][] bandOutput = this.overlapBuffer;
        for (int band = 0; band < 4; band++) {
            boolean shortBlocks = UnboxedEnums.isSame(windowType, 3);
            int[][][] primaryBits = this.primaryBitTable;
            int[][][] secondaryBits = this.secondaryBitTable;
            float[] scales = this.scaleBuffer;
            float[][] overlap = this.prevOverlap;
            int quarter = this.quarterSize;
            // Each short block gets its own scales. Its first half is added onto the tail at
            // quarter * 7 / 16 + block * eighth and its second half is written just past that, for
            // the next block to overlap. With quarter 256 and eighth 32, block 0 adds into
            // 112..143 and writes 144..175, and block 7 adds into 336..367 and writes 368..399.
            if (shortBlocks) {
                for (int block = 0; block < 8; block++) {
                    int eighth = this.eighthSize;
                    int span = eighth * 2;
                    computeScales(span, band, windowType, block);
                    for (int k = 0; k < span; k++) {
                        spectrum[block * eighth * 2 + band * quarter * 2 + k] *= scales[k];
                    }
                    for (int k = 0; k < eighth; k++) {
                        int pos = quarter * 7 / 16 + k;
                        int blockOffset = eighth * block;
                        overlap[band][blockOffset + pos] += spectrum[blockOffset * 2 + band * quarter * 2 + k];
                    }
                    for (int k = 0; k < eighth; k++) {
                        int pos = (block + 1) * eighth + (quarter * 7 / 16 + k);
                        overlap[band][pos] = spectrum[block * eighth * 2 + band * quarter * 2 + eighth + k];
                    }
                    // Saving this block's rows into the bit tables makes them the previous-block
                    // curve for the next computeScales call, including block 0 of the next frame.
                    int[][] secondaryRow = secondaryBits[band];
                    int[] secondarySource = this.secondaryTable[band][block];
                    secondaryRow[0] = Arrays.copyOf(secondarySource, secondarySource.length);
                    int[][] primaryRow = primaryBits[band];
                    int[] primarySource = this.primaryTable[band][block];
                    primaryRow[0] = Arrays.copyOf(primarySource, primarySource.length);
                }
                // The tail's first quarterSize samples become this band's output, and its second
                // half shifts down to start the next frame's tail.
                System.arraycopy(overlap[band], 0, bandOutput[band], 0, quarter);
                float[] bandOverlap = overlap[band];
                System.arraycopy(bandOverlap, quarter, bandOverlap, 0, quarter);
            } else {
                int span = quarter * 2;
                computeScales(span, band, windowType, 0);
                for (int k = 0; k < span; k++) {
                    spectrum[band * quarter * 2 + k] *= scales[k];
                }
                // Long overlap-add: the output is the saved tail plus the first half, and the
                // second half becomes the new tail.
                for (int k = 0; k < quarter; k++) {
                    bandOutput[band][k] = overlap[band][k] + spectrum[band * quarter * 2 + k];
                }
                for (int k = 0; k < quarter; k++) {
                    overlap[band][k] = spectrum[band * quarter * 2 + quarter + k];
                }
                // Types 2 and 4 save row 1, the row their third curve used; the other types save
                // row 0.
                int tableIndex = UnboxedEnums.isSame(windowType, 2) || UnboxedEnums.isSame(windowType, 4) ? 1 : 0;
                int[][] secondaryRow = secondaryBits[band];
                int[] secondarySource = this.secondaryTable[band][tableIndex];
                secondaryRow[0] = Arrays.copyOf(secondarySource, secondarySource.length);
                int[][] primaryRow = primaryBits[band];
                int[] primarySource = this.primaryTable[band][tableIndex];
                primaryRow[0] = Arrays.copyOf(primarySource, primarySource.length);
            }
        }
        int size = this.frameSize;
        for (int k = 0; k < size; k++) {
            output[k] = 0.0f;
        }
        // recombine the four bands, producing four output samples per step
        for (int sample = 0; sample < size / 4; sample++) {
            QmfState state = this.lattice;
            float[] bandSamples = (float[]) state.bandSamples;
            for (int band = 0; band < 4; band++) {
                bandSamples[band] = bandOutput[band][sample];
            }
            int outBase = sample * 4;
            float[][] highTaps = QmfState.TAPS_HIGH;
            float[][] lowTaps = QmfState.TAPS_LOW;
            float[][] highHistory = (float[][]) state.highHistory;
            float[][] lowHistory = (float[][]) state.lowHistory;
            // Each history row holds 24 samples; shifting left by one frees index 23 for the
            // newest value.
            for (int pair = 0; pair < 2; pair++) {
                for (int k = 0; k < 23; k++) {
                    lowHistory[pair][k] = lowHistory[pair][k + 1];
                    highHistory[pair][k] = highHistory[pair][k + 1];
                }
            }
            // The four band samples are mixed by the SPLIT_LOW and SPLIT_HIGH rows into two low
            // and two high values per step.
            for (int pair = 0; pair < 2; pair++) {
                float low = 0.0f;
                for (int k = 0; k < 4; k++) {
                    low += QmfState.SPLIT_LOW[pair][k] * bandSamples[k];
                }
                lowHistory[pair][23] = low;
                float high = 0.0f;
                for (int k = 0; k < 4; k++) {
                    high += QmfState.SPLIT_HIGH[pair][k] * bandSamples[k];
                }
                highHistory[pair][23] = high;
            }
            // Low taps read history 23, 21, ..., 1 and high taps read 22, 20, ..., 0. Pair p
            // writes output[4s + p] as a sum with taps p and output[4s + 3 - p] as a difference
            // with taps 3 - p, so pair 0 fills the outer two samples and pair 1 the inner two.
            for (int pair = 0; pair < 2; pair++) {
                float sum = 0.0f;
                for (int k = 0; k < 12; k++) {
                    sum += lowTaps[pair][k] * lowHistory[pair][23 - k * 2];
                }
                for (int k = 0; k < 12; k++) {
                    sum = highTaps[pair][k] * highHistory[pair][22 - k * 2] + sum;
                }
                output[outBase + pair] = sum;
                float difference = 0.0f;
                for (int k = 0; k < 12; k++) {
                    difference = lowTaps[3 - pair][k] * lowHistory[pair][23 - k * 2] + difference;
                }
                for (int k = 0; k < 12; k++) {
                    difference -= highTaps[3 - pair][k] * highHistory[pair][22 - k * 2];
                }
                output[outBase + 3 - pair] = difference;
            }
        }
    }
}
