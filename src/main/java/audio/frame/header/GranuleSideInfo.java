package audio.frame.header;

import media.audio.codec.decoder.bitstream.BitReader;

/**
 * Side info fields of the current read, together with the values of the
 * previous read; the select methods return the previous value when
 * {@code second} is true.
 */
class GranuleSideInfo {

    private boolean changed;
    private boolean mixedBlock; //1b
    private int gainA; // 4b
    private int prevGainA;
    private int gainB; // 4b
    private int prevGainB;
    private int offsetA; // 3b
    private int prevOffsetA;
    private int levelA; // 2b
    private int prevLevelA;
    private boolean flagA; // 1b
    private boolean prevFlagA; // 1b
    private int levelB; // 2b
    private int prevLevelB;
    private int countC; // 2b
    private int countD; // 2b
    private boolean flagC; //1b
    private boolean flagD; // 1b
    private boolean initialized = false;

    /**
     * A true second returns the value from the read before the latest one.
     */
    public boolean selectFlagA(boolean second) {
        return second ? prevFlagA : flagA;
    }

    public int selectLevelB(boolean second) {
        return second ? prevLevelB : levelB;
    }

    public int selectGainB(boolean second) {
        return second ? prevGainB : gainB;
    }

    public int selectGainA(boolean second) {
        return second ? prevGainA : gainA;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isMixedBlock() {
        return mixedBlock;
    }

    public int getCountC() {
        return countC;
    }

    public int getCountD() {
        return countD;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public boolean isFlagD() {
        return flagD;
    }

    public int selectOffsetA(boolean second) {
        return second ? prevOffsetA : offsetA;
    }

    public int selectLevelA(boolean second) {
        return second ? prevLevelA : levelA;
    }

    void readSideInfo(BitReader data) {
        if (!initialized) {
            initialized = true;
        }
        // Previous values must be copied before any read overwrites them; on the first call they
        // hold the Java defaults, zero and false.
        prevGainA = gainA;
        prevGainB = gainB;
        prevLevelA = levelA;
        prevFlagA = flagA;
        prevOffsetA = offsetA;
        prevLevelB = levelB;
        mixedBlock = data.readBoolean();
        gainA = data.readBits(4);
        gainB = data.readBits(4);
        offsetA = data.readBits(3);
        // The read order and widths fix the bit layout: 16 bits always, then 5 more when
        // levelsSelect is set and 6 more when countsSelect is set.
        data.skipBits(2);
        boolean levelsSelect = data.readBoolean();
        boolean countsSelect = data.readBoolean();

        // when not present in the stream, fall back to defaults
        if (levelsSelect) {
            levelA = data.readBits(2);
            flagA = data.readBoolean();
            levelB = data.readBits(2);
        } else {
            levelA = 2;
            flagA = true;
            levelB = 2;
        }

        if (countsSelect) {
            countC = data.readBits(2);
            countD = data.readBits(2);
            flagC = data.readBoolean();
            flagD = data.readBoolean();
        } else {
            countC = 2;
            countD = 2;
            flagC = true;
            flagD = true;
        }
        // Only the six fields with a previous copy count here; mixedBlock, the counts and
        // flagC/flagD never set changed. On the first call the defaults 2 and true alone make this
        // true.
        changed = gainA != prevGainA ||
        		gainB != prevGainB ||
        		levelA != prevLevelA ||
        		flagA != prevFlagA ||
        		offsetA != prevOffsetA ||
        		levelB != prevLevelB;
    }
}
