/*
 * Protocol buffer lite message holding an optional file config and an options message. One shared
 * default instance is created and registered in the static block, and it backs parsing, builders
 * and dynamicMethod.
 */
package unnamed;

public final class ConfigEnvelope extends ProtoMessage {
    private static final ConfigEnvelope DEFAULT_INSTANCE;
    /**
     * Bit 1 records that fileConfig was set explicitly.
     */
    private int bitField0;
    private FileConfigMessage fileConfig;
    private OptionsMessage options;

    static {
        ConfigEnvelope configEnvelope = new ConfigEnvelope();
        DEFAULT_INSTANCE = configEnvelope;
        ProtoMessage.registerDefaultInstance(ConfigEnvelope.class, configEnvelope);
    }

    /**
     * Parses from bytes using the default instance as the prototype, resolving extensions through
     * extensionLookup.
     */
    public static ConfigEnvelope parseFrom(byte[] bytes, ExtensionLookup extensionLookup) {
        return (ConfigEnvelope) ProtoMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensionLookup);
    }

    public static ConfigEnvelopeBuilder newBuilder() {
        return (ConfigEnvelopeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigEnvelope();
            case 4:
                return new ConfigEnvelopeBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return ProtoMessage.createParser(ConfigEnvelope.class);
            default:
                return null;
        }
    }

    public final FileConfigMessage getFileConfig() {
        // Never returns null: an unset field reads as the shared default instance.
        FileConfigMessage config = this.fileConfig;
        return config == null ? FileConfigMessage.getDefaultInstance() : config;
    }

    public final OptionsMessage getOptions() {
        OptionsMessage optionsMessage = this.options;
        return optionsMessage == null ? OptionsMessage.getDefaultInstance() : optionsMessage;
    }

    /**
     * Stores the message and marks presence bit 1.
     */
    public final void setFileConfig(FileConfigMessage fileConfig) {
        this.fileConfig = fileConfig;
        this.bitField0 |= 1;
    }
}
