/*
 * Parses an AAC configuration from a byte array into an AacConfig: audio object type, sample rate,
 * channel layout, then the general fields, an optional ProgramConfigElement and an optional
 * trailing extension. The constructor builds the FrameDecoder, ChannelState and a second bit
 * reader from the parsed config. decodeFrame peeks 32 bits from that reader; when they match the
 * ADIF magic it parses the ADIF header and copies profile, sample rate and channel config from the
 * first program element into the shared config. It then resets, runs and emits the FrameDecoder.
 * The static block configures the shared LOGGER once for the class.
 */
package unnamed;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AacDecoder implements LibraryLogger {

    /**
     * Shared with the FrameDecoder built below; decodeFrame overwrites its profile, sample rate
     * and channels when it meets an ADIF header.
     */
    public final AacConfig config;
    public FrameDecoder frameDecoder;
    public final ChannelState channelState;
    /**
     * Frame bits come from this reader, not from the local reader that parsed the configuration
     * bytes.
     */
    public final LruBitCache bitReader;

    static {
        final Logger logger = LOGGER;
        // remove default handlers
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }

        // Only WARNING and above pass this level; the handler accepts everything the logger lets
        // through, so the FINE messages in the constructor appear only if this level is lowered.
        logger.setLevel(Level.WARNING);

        Handler consoleHandler = new ConsoleHandler();
        consoleHandler.setLevel(Level.ALL);
        logger.addHandler(consoleHandler);
    }

    public AacDecoder(byte[] rawDspInfo) {
        try {
            // Used only for the configuration bytes, and emptied again in the finally block.
            LruBitCache reader = new LruBitCache();
            reader.source = null;
            // the buffer is padded to whole 32-bit words
            int size = (rawDspInfo.length + 3) / 4 * 4;
            byte[] buffer = (byte[]) reader.buffer;
            // An existing buffer is kept only at exactly the padded size; in a new array the
            // padding bytes are zero.
            if (buffer == null || buffer.length != size) {
                buffer = new byte[size];
                reader.buffer = buffer;
            }
            System.arraycopy(rawDspInfo, 0, buffer, 0, rawDspInfo.length);
            // Zeroing the position and cached-bit counters makes reading start at the first bit of
            // the copied bytes.
            reader.maxSize = 0;
            reader.hitCount = 0;
            reader.size = 0;
            reader.missCount = 0;

            // These defaults remain for any field the parse below does not reach, such as
            // frameLength960 and the extension flags on the early break path.
            AacConfig config = new AacConfig();
            config.profile = ProfileType.AAC_MAIN;
            config.sampleRate = SampleRate.SAMPLE_FREQUENCY_NONE;
            config.channels = 1;
            config.frameLength960 = false;

            config.sbrPresent = false;
            config.extFlag1 = false;
            config.extFlag2 = false;

            // The label lets the branch for ordinal 5 leave after its second object type with
            // break, still running the finally block.
            parse:
            {
                try {
                    // read audio object type
                    int profileId = reader.readBits(5);
                    // The 5-bit id 31 escapes to 6 more bits plus 32; for example, an escape
                    // followed by 3 gives id 35.
                    config.profile = ProfileType.fromId(profileId == 31 ? reader.readBits(6) + 32 : profileId);

                    // read sample frequency
                    int sampleRateValue = reader.readBits(4);
                    // Index 15 reads an explicit 24-bit frequency, 0 to 11 select the enum
                    // constant at that ordinal, and 12 to 14 fall back to SAMPLE_FREQUENCY_NONE.
                    if (sampleRateValue == 15) {
                        config.sampleRate = SampleRate.fromFrequency(reader.readBits(24));
                    } else if (sampleRateValue >= 0 && sampleRateValue < 12) {
                        config.sampleRate = SampleRate.values()[sampleRateValue];
                    } else {
                        config.sampleRate = SampleRate.SAMPLE_FREQUENCY_NONE;
                    }

                    // read channel layout
                    config.channels = Formatter.channelConfigOf(reader.readBits(4));

                    int ordinal = config.profile.ordinal();
                    // Ordinals 1 to 4 go straight to the general fields; ordinal 5 takes the
                    // branch below; 9, 11 and 15 also continue; every other ordinal ends parsing
                    // with a DecoderException.
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4) {
                        if (ordinal == 5) {
                            sampleRateValue = reader.readBits(4);
                            // The comparison uses the sample rate index read earlier, so it must
                            // run before the rate is replaced below.
                            config.sbrPresent = config.sampleRate.index == sampleRateValue;

                            if (sampleRateValue >= 0 && sampleRateValue < 12) {
                                config.sampleRate = SampleRate.values()[sampleRateValue];
                            } else {
                                config.sampleRate = SampleRate.SAMPLE_FREQUENCY_NONE;
                            }
                            // check audio object type again
                            profileId = reader.readBits(5);
                            config.profile = ProfileType.fromId(profileId == 31 ? reader.readBits(6) + 32 : profileId);
                            // This skips the frame-length flag, the extension flags, the program
                            // element and the trailing extension check.
                            break parse;
                        }
                        if (ordinal != 9 && ordinal != 11 && ordinal != 15) {
                            throw new DecoderException("profile not supported: " + config.profile.id, false);
                        }
                    }

                    config.frameLength960 = reader.readBoolean();
                    if (config.frameLength960) {
                        throw new DecoderException("config uses 960-sample frames, not yet supported", false);
                    }
                    // When this flag is set, 14 bits are read and dropped.
                    if (reader.readBoolean()) {
                        reader.readBits(14);
                    }
                    if (reader.readBoolean()) {
                        // Three more flags are read only for profile ids above 16; the first of
                        // them is discarded.
                        if (config.profile.id > 16) {
                            reader.readBoolean();
                            config.extFlag1 = reader.readBoolean();
                            config.extFlag2 = reader.readBoolean();
                        }
                        reader.skipBit();
                    }

                    // For channel config value 2, three bits are skipped and a program element
                    // then supplies profile, sample rate and a channel config derived from its
                    // summed element counts.
                    if (config.channels == 2) {
                        reader.skipBits(3);
                        ProgramConfigElement element = new ProgramConfigElement();
                        element.read(reader);
                        config.profile = element.profile;
                        config.sampleRate = element.sampleRate;
                        config.channels = Formatter.channelConfigOf(
                            element.frontCount
                                + element.sideCount
                                + element.backCount
                                + element.lfeCount
                                + element.dataCount
                        );
                    }

                    // optional extension after the main configuration
                    if ((((byte[]) reader.buffer).length - reader.maxSize) * 8 + reader.hitCount > 10
                                && reader.readBits(11) == 695) {
                        // The extension is tried only with more than 10 bits left, counted as
                        // unread bytes times 8 plus cached bits; for example, 8 bytes with 7
                        // consumed and 3 bits cached gives 8 + 3 = 11. The 11-bit marker is
                        // consumed even when it does not match.
                        ProfileType extProfile = ProfileType.fromId(reader.readBits(5));
                        // A match needs AAC_SBR plus a set flag; index 15 is only reported, and
                        // its 24-bit frequency is not read.
                        if (extProfile.equals(ProfileType.AAC_SBR) && reader.readBoolean()) {
                            config.profile = extProfile;
                            sampleRateValue = reader.readBits(4);

                            if (sampleRateValue == config.sampleRate.index) {
                                config.sbrPresent = true;
                            }

                            if (sampleRateValue == 15) {
                                CoreOps.report(0, "sample rate specified explicitly, not supported yet!");
                            }
                        }
                    }
                } finally {
                    // reset reader and release its buffer
                    reader.maxSize = 0;
                    reader.hitCount = 0;
                    reader.size = 0;
                    reader.missCount = 0;
                    // Runs on success and on failure, so the reader keeps no reference to the
                    // configuration bytes afterwards.
                    reader.buffer = null;
                }
            }
            this.config = config;

            ProfileType profile = this.config.profile;
            // An unsupported profile is reported and construction then ends with an exception,
            // which the catch below rethrows.
            if (!profile.supported) {
                CoreOps.report(0, "unsupported profile: ".concat(profile.description));
                throw null;
            }
            // Built only after config is assigned, so the decoder and channel state see the parsed
            // values; ChannelState receives the channel count derived from the config value.
            this.frameDecoder = new FrameDecoder(this.config);
            this.channelState = new ChannelState(Formatter.channelCountOf(this.config.channels),
                this.config.frameLength960);
            this.bitReader = new LruBitCache();

            LOGGER.log(Level.FINE, "profile: {0}", this.config.profile);
            LOGGER.log(Level.FINE, "sf: {0}", Integer.valueOf(this.config.sampleRate.frequency));
            // Config values 1 to 9 map to names; any other value throws here, which also aborts
            // construction.
            LOGGER.log(Level.FINE, "channels: {0}", switch (this.config.channels) {
                case 0x1 -> "invalid";
                case 0x2 -> "No channel";
                case 0x3 -> "Mono";
                case 0x4 -> "Stereo";
                case 0x5 -> "Stereo+Center";
                case 0x6 -> "Stereo+Center+Rear";
                case 0x7 -> "Five channels";
                case 0x8 -> "Five channels+LF";
                case 0x9 -> "Seven channels+LF";
                default -> throw null;
            });
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves the constructor unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes the next frame from the internal bit reader and writes it to {@code sink}.
     *
     * @param sink - any sink implementation to write output to
     */
    public final void decodeFrame(final FrameSink sink) throws DecoderException {
        final LruBitCache reader = this.bitReader;

        // peek at the next 32 bits without consuming them
        final int bitsCached = reader.hitCount;
        // The cache holds bitsCached unread bits in its low bits, with the oldest at the top.
        final int cache = reader.size;
        final int header;
        // With 40 cached bits the shift is 8, leaving the oldest 32 bits.
        if (bitsCached >= 32) {
            header = cache >> bitsCached - 32;
        } else {
            // Otherwise, with 12 cached bits, those 12 bits are shifted up by 20 and the top 20
            // bits of the next word fill the rest. The mask removes the sign bits that the
            // arithmetic shift copies in.
            final int high = LruBitCache.mask(bitsCached) & cache;
            final int remaining = 32 - reader.hitCount;
            header = high << remaining | reader.readInt(true) >> 32 - remaining & LruBitCache.mask(remaining);
        }

        final AacConfig config = this.config;
        // "ADIF" header
        if (header == 1094994246L) {
            final byte[] copyrightId = new byte[9];
            // read magic and advance past it
            reader.readBits(32);
            if (reader.readBoolean()) {
                for (int i = 0; i < 9; i++) {
                    copyrightId[i] = (byte) reader.readBits(8);
                }
            }

            // Two flags are read and dropped; the third chooses whether each block carries a
            // 20-bit value, or -1 instead.
            reader.readBoolean();
            reader.readBoolean();
            boolean useLength = reader.readBoolean();

            reader.readBits(23);

            // The 4-bit count is one less than the number of blocks, so 0 means one program
            // element and 15 means sixteen.
            int numBlocks = reader.readBits(4);
            final var elements = new ProgramConfigElement[numBlocks + 1];
            final var blockValues = new int[numBlocks + 1];

            for (int i = 0; i < numBlocks + 1; ++i) {
                if (useLength) {
                    blockValues[i] = -1;
                } else {
                    blockValues[i] = reader.readBits(20);
                }

                elements[i] = new ProgramConfigElement();
                elements[i].read(reader);
            }

            // just inherit profile and stuff
            final var element = elements[0];
            // Only the first element sets the config; the rest are parsed so that the reader moves
            // past them.
            config.profile = element.profile;

            // set sample rate
            config.sampleRate = element.sampleRate;

            config.channels = Formatter.channelConfigOf(
              element.frontCount
                + element.sideCount
                + element.backCount
                + element.lfeCount
                + element.dataCount
            );
        }
        // Read after any ADIF override, so a header seen in this call decides support.
        final ProfileType profile = config.profile;
        if (profile.supported) {
            final FrameDecoder decoder = this.frameDecoder;
            // reset frame state
            decoder.reset();
            try {
                decoder.decode(reader);
                // Channel state is attached between decode and emit.
                this.frameDecoder.setChannelState(channelState);
                this.frameDecoder.emit(sink);
                return;
            } catch (DecoderException e) {
                sink.write(new byte[0], 0, 0, 0, 0);
                throw e;
            } catch (Exception e) {
                sink.write(new byte[0], 0, 0, 0, 0);
                throw new DecoderException(e);
            }
        }
        // An unsupported profile is only reported; nothing is decoded or written to the sink.
        CoreOps.report(0, "unsupported profile: ".concat(profile.description));
    }

    // rethrows checked exceptions from the constructor without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
