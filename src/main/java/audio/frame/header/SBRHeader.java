package audio.frame.header;

import media.audio.codec.decoder.bitstream.BitReader;

/**
 * SBR header fields of the current read, together with the values of the
 * previous read; the getters that take {@code previous} return the previous
 * value when it is true.
 */
class SBRHeader {

    private boolean reset;
    private boolean ampRes; //1b
    private int startFrequency; // 4b
    private int prevStartFrequency;
    private int stopFrequency; // 4b
    private int prevStopFrequency;
    private int xOverBand; // 3b
    private int prevXOverBand;
    private int frequencyScale; // 2b
    private int prevFrequencyScale;
    private boolean alterScale; // 1b
    private boolean prevAlterScale; // 1b
    private int noiseBands; // 2b
    private int prevNoiseBands;
    private int limiterBands; // 2b
    private int limiterGains; // 2b
    private boolean interpolFrequency; //1b
    private boolean smoothingMode; // 1b
    private boolean decoded = false;

    /**
     * A true previous returns the value from the read before the latest one.
     */
    public boolean isAlterScale(boolean previous) {
        return previous ? prevAlterScale : alterScale;
    }

    public int getNoiseBands(boolean previous) {
        return previous ? prevNoiseBands : noiseBands;
    }

    public int getStopFrequency(boolean previous) {
        return previous ? prevStopFrequency : stopFrequency;
    }

    public int getStartFrequency(boolean previous) {
        return previous ? prevStartFrequency : startFrequency;
    }

    public boolean isDecoded() {
        return decoded;
    }

    public boolean isReset() {
        return reset;
    }

    public boolean isAmpRes() {
        return ampRes;
    }

    public int getLimiterBands() {
        return limiterBands;
    }

    public int getLimiterGains() {
        return limiterGains;
    }

    public boolean isInterpolFrequency() {
        return interpolFrequency;
    }

    public boolean isSmoothingMode() {
        return smoothingMode;
    }

    public int getXOverBand(boolean previous) {
        return previous ? prevXOverBand : xOverBand;
    }

    public int getFrequencyScale(boolean previous) {
        return previous ? prevFrequencyScale : frequencyScale;
    }

    void decode(BitReader data) {
        decoded = true;
        // Previous values must be copied before any read overwrites them; on the first call they
        // hold the Java defaults, zero and false.
        prevStartFrequency = startFrequency;
        prevStopFrequency = stopFrequency;
        prevFrequencyScale = frequencyScale;
        prevAlterScale = alterScale;
        prevXOverBand = xOverBand;
        prevNoiseBands = noiseBands;
        ampRes = data.readBoolean();
        startFrequency = data.readBits(4);
        stopFrequency = data.readBits(4);
        xOverBand = data.readBits(3);
        // The read order and widths fix the bit layout: 16 bits always, then 5 more when
        // extraHeader1 is set and 6 more when extraHeader2 is set.
        data.skipBits(2);
        boolean extraHeader1 = data.readBoolean();
        boolean extraHeader2 = data.readBoolean();

        // when not present in the stream, fall back to defaults
        if (extraHeader1) {
            frequencyScale = data.readBits(2);
            alterScale = data.readBoolean();
            noiseBands = data.readBits(2);
        } else {
            frequencyScale = 2;
            alterScale = true;
            noiseBands = 2;
        }

        if (extraHeader2) {
            limiterBands = data.readBits(2);
            limiterGains = data.readBits(2);
            interpolFrequency = data.readBoolean();
            smoothingMode = data.readBoolean();
        } else {
            limiterBands = 2;
            limiterGains = 2;
            interpolFrequency = true;
            smoothingMode = true;
        }
        // Only the six fields with a previous copy count here; ampRes, the limiter fields,
        // interpolFrequency and smoothingMode never set reset. On the first call the defaults 2
        // and true alone make this true.
        reset = startFrequency != prevStartFrequency ||
        		stopFrequency != prevStopFrequency ||
        		frequencyScale != prevFrequencyScale ||
        		alterScale != prevAlterScale ||
        		xOverBand != prevXOverBand ||
        		noiseBands != prevNoiseBands;
    }
}
