/*
 * Holds precomputed trigonometric tables and per-frame working buffers for a band-based spectral
 * decoder. It also has the helpers that read prefix-coded and delta-coded band values from an
 * LruBitCache and remap them between 10, 20 and 34 bands. The constructor computes every lookup
 * table once from TableConstants and allocates zeroed buffers. decodeDeltas calls decodeValue once
 * per value. interpolateBands and rotateHistory then work on the decoded arrays and the history
 * buffers, bounded by blockCount and frameCount, which both start at 0.
 */
package unnamed;

public final class SpectralTables implements SpectralDecoder, DecoderStage {

    public static final int[] LIMITS_71_91 = {71, 91};
    public static final int[] LIMITS_30_50 = {30, 50};
    public static final int[] LIMITS_20_34 = {20, 34};
    public static final int[] LIMITS_10_32 = {10, 32};
    public static final int[] LIMITS_42_62 = {42, 62};

    /**
     * Number of rows interpolateBands processes; while it is 0 that method writes nothing.
     */
    public int blockCount;

    /**
     * Indexed [band][window][component]: 46 bands by 8 windows, four values each, as is
     * rotationTable below.
     */
    public final float[][][] spectrumTwiddles;

    public final float[][][] rotationTable;

    public final float[][] sideInfoPhasors;

    public final float[][][] phaseSteps3;

    public final float[][] phasorTable50;

    public final float[][][] phaseSteps50;

    /**
     * Normalized 2D vectors for every combination of three entries of the 8-entry component tables.
     */
    public final float[][] sinCosGrid512;

    public boolean isReady;

    /**
     * Created in the constructor with every enabled flag false and every mode 0; useWideBands
     * chooses the branch in interpolateBands.
     */
    public final DecoderSettings config;

    public final int[] scratchBits;
    /**
     * Each code table has 4 rows, so decodeDeltas can only address channels and wrap rows 0 to 3;
     * rows hold 34 or 17 values.
     */
    public final int[][] codeTable1;
    public final int[][] codeTable2;
    public final int[][] codeTable3;
    public final int[][] codeTable4;
    public final int[][] codeTable5;
    public final int[][] codeTable6;
    public final int[][] codeTable7;
    public final int[][] codeTable8;

    public final int[] bandOffsets;

    public final int[] bandWidths;

    /**
     * [frame][32][2]: rotateHistory appends a frame's 32 pairs after the 14 carried-over ones.
     */
    public final float[][][] historyBuffer;
    public final float[][][] mixBuffer;

    public final float[] energyA, energyB, energyC;

    /**
     * [frame][46][2]; 46 is the 14 carried entries plus the 32 new ones from historyBuffer.
     */
    public final float[][][] scaleHistory;

    public final float[][][][] stateBlocks;

    public final float[][][] bufferLeft;

    public final float[][][] bufferRight;

    public final float[][][] prevBuffer;

    public final float[][][] currBuffer;

    /**
     * Row count decodeDeltas uses when channel 0 wraps to the last row; it must be at least 1 in
     * that case.
     */
    public int frameCount;

    public boolean shortWindow;

    /**
     * Reads one prefix-coded value. Each table row is {bit length, code, value}; rows are tried in order and more bits
     * are read until the collected bits match a row's code.
     */
    public static int decodeValue(LruBitCache reader, int[][] table) {
        int index = 0;
        int[] entry = table[index];
        int bitsNeeded = entry[0];
        int bits = reader.readBits(bitsNeeded);

        // Example with rows {1,0,5} and {2,2,7}: a first bit of 1 misses code 0, so one more bit
        // is appended; if that bit is 0 the bits form 2 (binary 10) and 7 is returned.
        while (bits != entry[1]) {
            int prevBitsNeeded = bitsNeeded;
            index++;
            bitsNeeded = table[index][0];
            // Only the extra bits are read and shifted in, so row lengths must not decrease. If no
            // row matches, the index runs past the table and throws
            // ArrayIndexOutOfBoundsException.
            bits = bits << (bitsNeeded - prevBitsNeeded) | reader.readBits(bitsNeeded - prevBitsNeeded);

            entry = table[index];
        }

        return entry[2];
    }

    /**
     * Moves the last 14 entries of the frame's history to the front and appends the 32 entries of historyBuffer.
     */
    public final void rotateHistory(int frameIndex) {
        // Entries 32..45, the last 14 of 46, move to 0..13 before the copy below overwrites them.
        for (int i = 0; i < 14; i++) {
            scaleHistory[frameIndex][i][0] = scaleHistory[frameIndex][i + 32][0];
            scaleHistory[frameIndex][i][1] = scaleHistory[frameIndex][i + 32][1];
        }

        // New pairs land at 14..45, so each call rewrites the whole row.
        for (int i = 0; i < 32; i++) {
            scaleHistory[frameIndex][i + 14][0] = historyBuffer[frameIndex][i][0];
            scaleHistory[frameIndex][i + 14][1] = historyBuffer[frameIndex][i][1];
        }
    }

    /**
     * Decodes count delta-coded values into table2[channel]. With first set, each value is relative to the same entry
     * of the previous row (wrapping to the last row); otherwise it is relative to the previous value in the row.
     * With applyDQ only the low 3 bits are kept.
     */
    public final void decodeDeltas(LruBitCache reader, int[][] table1, int[][] table2, int channel, int count, boolean first, boolean applyDQ) {
        int i;

        if (first) {
            for (i = 0; i < count; i++) {
                table2[channel][i] =
                        decodeValue(reader, table1) + table2[channel > 0 ? channel - 1 : frameCount - 1][i];

                // The mask keeps 0..7: a sum of 9 becomes 1, and -1 becomes 7.
                if (applyDQ)
                    table2[channel][i] &= 7;
            }

        } else {
            // The first value of a row is absolute and later ones accumulate, so deltas 2, 1, -1
            // give 2, 3, 2.
            table2[channel][0] = decodeValue(reader, table1);

            for (i = 1; i < count; i++) {
                table2[channel][i] =
                        table2[channel][i - 1] + decodeValue(reader, table1);

                if (applyDQ)
                    table2[channel][i] &= 7;
            }
        }

    }

    /**
     * Converts per-block band values between resolutions. With config.useWideBands, 10 or 20 values are expanded to
     * 34; otherwise 10 values are doubled to 20 and 34 values are reduced to 20.
     */
    public final void interpolateBands(int[][] data, int[][] history, int splitType) {

        // Only the splitType values tested below write anything; any other value leaves history
        // unchanged.
        if (config.useWideBands) {

            // Going from 10 bands, each source value fills a run of 2, 3, 4 or 6 targets: src[0]
            // fills dst 0..2 and src[9] fills dst 28..33.
            if (splitType == 10) {

                for (int i = 0; i < this.blockCount; i++) {

                    int[] src = data[i];
                    int[] dst = history[i];

                    final int sample = src[9];

                    dst[33] = dst[32] = dst[31] = dst[30] = dst[29] = dst[28] = sample;

                    final int sub = src[8];

                    dst[27] = dst[26] = dst[25] = dst[24] = sub;

                    final int tap = src[7];

                    dst[23] = dst[22] = dst[21] = dst[20] = tap;

                    final int idx6 = src[6];

                    dst[19] = dst[18] = idx6;

                    final int idx5 = src[5];

                    dst[17] = dst[16] = idx5;

                    final int low4 = src[4];

                    dst[15] = dst[14] = dst[13] = dst[12] = low4;

                    final int low3 = src[3];

                    dst[11] = dst[10] = low3;

                    final int low2 = src[2];

                    dst[9] = dst[8] = dst[7] = dst[6] = low2;

                    final int low1 = src[1];

                    dst[5] = dst[4] = dst[3] = low1;

                    final int low = src[0];

                    dst[2] = dst[1] = dst[0] = low;
                }

            } else if (splitType == 20) {

                for (int i = 0; i < this.blockCount; i++) {

                    int[] src = data[i];
                    int[] dst = history[i];

                    // Going from 20 bands, most values copy into one or two slots. dst[1] and
                    // dst[4] are truncated means of their neighbours, so src[0]=3 and src[1]=6
                    // give (3+6)/2 = 4.
                    final int idx19 = src[19];
                    dst[33] = dst[32] = idx19; // 19

                    final int idx18 = src[18];
                    dst[31] = dst[30] = dst[29] = dst[28] = idx18; // 18

                    final int idx17 = src[17];
                    dst[27] = dst[26] = idx17; // 17

                    final int idx16 = src[16];
                    dst[25] = dst[24] = idx16; // 16

                    final int idx15 = src[15];
                    dst[23] = dst[22] = idx15; // 15

                    final int idx14 = (src[14]);
                    dst[21] = dst[20] = idx14; // 14

                    final int idx13 = (src[13]);
                    dst[19] = idx13; // 13

                    final int idx12 = (src[12]);
                    dst[18] = idx12; // 12

                    final int idx11 = (src[11]);
                    dst[17] = idx11; // 11

                    final int idx10 = (src[10]);
                    dst[16] = idx10; // 10

                    final int idx9 = (src[9]);
                    dst[15] = dst[14] = idx9; // 9

                    final int idx8 = (src[8]);
                    dst[13] = dst[12] = idx8; // 8

                    final int idx7 = (src[7]);
                    dst[11] = idx7; // 7

                    final int idx6 = (src[6]);
                    dst[10] = idx6; // 6

                    final int idx5 = (src[5]);
                    dst[9] = dst[8] = idx5; // 5

                    final int idx4 = (src[4]);
                    dst[7] = dst[6] = idx4; // 4

                    final int idx3 = (src[3]);
                    dst[5] = idx3; // 3

                    final int idx2 = (src[2]);
                    dst[4] = (idx2 + idx3) / 2;
                    dst[3] = idx2;

                    final int idx1 = (src[1]);
                    dst[2] = idx1;

                    final int idx0 = (src[0]);
                    dst[1] = (idx0 + idx1) / 2;
                    dst[0] = idx0;
                }
            }
        } else {

            if (splitType == 10) {

                for (int i = 0; i < this.blockCount; i++) {

                    int[] src = data[i];
                    int[] dst = history[i];

                    // Each value is doubled into slots 2j and 2j+1, so src[3] fills dst[6] and
                    // dst[7].
                    for (int j = 9; j >= 0; j--) {
                        dst[2 * j + 1] = src[j];
                        dst[2 * j] = src[j];
                    }
                }

            } else if (splitType == 34) {

                for (int i = 0; i < this.blockCount; i++) {
                    int[] src = data[i];
                    int[] dst = history[i];

                    // Reducing 34 bands to 20 uses integer weighted means that truncate: src[0]=6
                    // and src[1]=3 give (2*6+3)/3 = 5.
                    dst[0] = (2 * src[0] + src[1]) / 3;
                    dst[1] = (2 * src[2] + src[1]) / 3;
                    dst[2] = (2 * src[3] + src[4]) / 3;
                    dst[3] = (2 * src[5] + src[4]) / 3;
                    dst[4] = (src[6] + src[7]) / 2;
                    dst[5] = (src[8] + src[9]) / 2;
                    dst[6] = src[10];
                    dst[7] = src[11];
                    dst[8] = (src[12] + src[13]) / 2;
                    dst[9] = (src[14] + src[15]) / 2;
                    dst[10] = src[16];
                    dst[11] = src[17];
                    dst[12] = src[18];
                    dst[13] = src[19];
                    dst[14] = (src[20] + src[21]) / 2;
                    dst[15] = (src[22] + src[23]) / 2;
                    dst[16] = (src[24] + src[25]) / 2;
                    dst[17] = (src[26] + src[27]) / 2;
                    // The only slot that averages four sources, 28..31.
                    dst[18] = (src[28] + src[29] + src[30] + src[31]) / 4;
                    dst[19] = (src[32] + src[33]) / 2;
                }
            }
        }

    }

    public SpectralTables() {

        spectrumTwiddles = new float[46][8][4];
        rotationTable = new float[46][8][4];

        // Every lookup table is computed here from TableConstants. The fields are final, so later
        // code can change the contents but not the arrays.
        double nTransId = TableConstants.scale;

        for (int band = 0; band < 46; band++) {

            final double frequencyId = TableConstants.ratios[band];
            final double frequencyId2 = frequencyId * frequencyId;

            // For ratio r, c = scale / sqrt(r*r + 1) and rc = r * c; these two magnitudes weight
            // the cosine and sine entries of spectrumTwiddles.
            final double cosByFrequencyZToWavelet = nTransId / Math.sqrt(frequencyId2 + 1.0f);
            final double cosByFrequency = frequencyId * cosByFrequencyZToWavelet;

            for (int window = 0; window < 8; window++) {

                final double waveletId = TableConstants.angles[window];

                final double windowId = waveletId * 0.5;

                // The phase term shifts the half angle by (c - rc) * half / scale, so it is zero
                // when r is 1.
                final double cosByWavelet = (cosByFrequencyZToWavelet - cosByFrequency) * windowId / (float) nTransId;

                spectrumTwiddles[band][window][0] = (float) (cosByFrequency * Math.cos(windowId + cosByWavelet));
                spectrumTwiddles[band][window][1] = (float) (cosByFrequencyZToWavelet * Math.cos(cosByWavelet - windowId));
                spectrumTwiddles[band][window][2] = (float) (cosByFrequency * Math.sin(windowId + cosByWavelet));
                spectrumTwiddles[band][window][3] = (float) (cosByFrequencyZToWavelet * Math.sin(cosByWavelet - windowId));

                // Weights below 0.05 are raised to 0.05 before use.
                final double window_length = Math.max(TableConstants.weights[window], 0.05F);

                double alpha;
                double beta;

                // With r equal to 1 the atan2 denominator r*r - 1 is zero, so beta is set to pi/4
                // directly.
                if (frequencyId == 1.0f) {
                    beta = Math.PI / 4.0;
                } else {
                    beta = 0.5 * Math.atan2((2.0f * frequencyId) * window_length, frequencyId2 - 1.0f);
                }

                // A negative result is raised by pi/2, so beta is never negative.
                if (beta < 0.0f) {
                    beta += Math.PI / 2.0f;
                }

                final double n = 1.0f / frequencyId + frequencyId;
                final double n2 = n * n;
                // root = (4w*w - 4) / (1/r + r)^2 + 1, and alpha = atan(sqrt((1 - s) / (1 + s)))
                // with s = sqrt(root).
                final double root = (4.0f * window_length * window_length - 4.0f) / n2 + 1.0f;
                final double sqrt = Math.sqrt(root);

                alpha = (double) Math.atan(Math.sqrt((1.0f - sqrt) / (1.0f + sqrt)));

                final double cosBeta = Math.cos(beta);
                final double sinBeta = Math.sin(beta);

                final double cosAlpha = Math.cos(alpha);
                final double sinAlpha = Math.sin(alpha);

                // Stores scale times the four products of cos/sin beta and cos/sin alpha, with the
                // third negated.
                rotationTable[band][window][0] = (float) (nTransId * cosBeta * cosAlpha);
                rotationTable[band][window][1] = (float) (nTransId * sinBeta * cosAlpha);
                rotationTable[band][window][2] = (float) (-nTransId * sinBeta * sinAlpha);
                rotationTable[band][window][3] = (float) (nTransId * cosBeta * sinAlpha);
            }
        }

        sideInfoPhasors = new float[30][2];
        phaseSteps3 = new float[30][3][2];

        for (int i = 0; i < 30; i++) {

            // Indices inside offsets30 take their offset from it; later ones use i - 6.5, so i =
            // 29 gives 22.5 when the table is shorter.
            double n = i < TableConstants.offsets30.length ? TableConstants.offsets30[i] : i - 6.5f;

            // Each phasor is the cosine and sine of the same fixed factor times n.
            sideInfoPhasors[i][0] = (float) Math.cos(-1.2252211349000193 * n);
            sideInfoPhasors[i][1] = (float) Math.sin(-1.2252211349000193 * n);

            for (int j = 0; j < 3; j++) {
                // phaseSteps3[i][j] is the unit phasor at angle -pi * phaseFactors[j] * n, for j
                // from 0 to 2.
                double cross = -Math.PI * TableConstants.phaseFactors[j] * n;
                phaseSteps3[i][j][0] = (float) Math.cos(cross);
                phaseSteps3[i][j][1] = (float) Math.sin(cross);
            }
        }

        phasorTable50 = new float[50][2];
        phaseSteps50 = new float[50][3][2];

        for (int i = 0; i < 50; i++) {

            // Same construction for 50 entries, with i - 26.5 as the fallback offset.
            double n = i < TableConstants.offsets50.length ? TableConstants.offsets50[i] : i - 26.5f;

            phasorTable50[i][0] = (float) Math.cos(-1.2252211349000193 * n);
            phasorTable50[i][1] = (float) Math.sin(-1.2252211349000193 * n);

            for (int j = 0; j < 3; j++) {
                double cross = -Math.PI * TableConstants.phaseFactors[j] * n;
                phaseSteps50[i][j][0] = (float) Math.cos(cross);
                phaseSteps50[i][j][1] = (float) Math.sin(cross);
            }
        }

        sinCosGrid512 = new float[512][2];
        {
            double[] rotSin = TableConstants.sinValues; // sin values
            double[] rotCos = TableConstants.cosValues; // cos values

            for (int r = 0; r < 8; r++) {
                double r_cos = rotCos[r];
                double r_sin = rotSin[r];

                for (int q = 0; q < 8; q++) {
                    double q_cos = rotCos[q];
                    double q_sin = rotSin[q];

                    for (int p = 0; p < 8; p++) {
                        double p_cos = rotCos[p];
                        double p_sin = rotSin[p];

                        // p is weighted 1, q 0.5 and r 0.25 before the sum is scaled to unit
                        // length.
                        double[] result = new double[]{
                                0.5 * q_cos + 0.25 * r_cos + p_cos,
                                0.5 * q_sin + 0.25 * r_sin + p_sin
                        };

                        double magnitude = Math.sqrt(result[1] * result[1] + result[0] * result[0]);
                        double scale = 1.0 / magnitude;

                        // r selects blocks of 64 and q blocks of 8, so r=1, q=2, p=3 lands at 64 +
                        // 16 + 3 = 83.
                        int index = q * 8 + r * 64 + p;
                        sinCosGrid512[index][0] = (float) (result[0] * scale);
                        sinCosGrid512[index][1] = (float) (result[1] * scale);
                    }
                }
            }
        }

        this.isReady = false;

        config = new DecoderSettings();
        config.primaryEnabled = false;
        config.primaryMode = 0;
        config.secondaryEnabled = false;
        config.secondaryMode = 0;
        config.tertiaryEnabled = false;
        config.tertiaryMode = 0;
        config.extensionEnabled = false;

        scratchBits = new int[4];
        codeTable1 = new int[4][34];
        codeTable2 = new int[4][34];
        codeTable3 = new int[4][17];
        codeTable4 = new int[4][17];
        codeTable5 = new int[4][34];
        codeTable6 = new int[4][34];
        codeTable7 = new int[4][17];
        codeTable8 = new int[4][17];

        bandOffsets = new int[17];
        bandWidths = new int[17];


        // Buffers start zeroed. Their first dimensions set the valid index ranges; for example,
        // rotateHistory's frameIndex must be 0..90 for these 91-row arrays.
        historyBuffer = new float[91][32][2];
        mixBuffer = new float[91][32][2];

        energyA = new float[34];
        energyB = new float[34];
        energyC = new float[34];


        scaleHistory = new float[91][46][2];

        stateBlocks = new float[50][3][46][2];
        bufferLeft = new float[2][5][34];
        bufferRight = new float[2][5][34];
        prevBuffer = new float[2][5][34];
        currBuffer = new float[2][5][34];
    }
}
