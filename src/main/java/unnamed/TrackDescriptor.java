/*
 * Message with two coded integer fields, a stream type and a profile, plus a bit field.
 * dynamicMethod serves the generic message runtime by returning, per method code, a new instance,
 * a builder, the shared default instance, the field layout or a parser. Getters decode the stored
 * values and substitute 1 for a decoded 0. The static block registers the default instance when
 * the class loads.
 */
package unnamed;

public final class TrackDescriptor extends ProtoMessage {

    private int bitField0_;
    private int profile_;
    private int streamType_;

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one, so code 4 reaches case 3 and returns a new instance.
        switch (method - 1) {
            case 3: {
                return new TrackDescriptor();
            }
            case 4: {
                return new TrackDescriptorBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                Object[] objects = new Object[5];
                objects[0] = "";
                objects[1] = "";
                objects[2] = IntVerifier.DEFAULT;
                objects[3] = "";
                // The second coded field reuses the same verifier object as the first.
                objects[4] = objects[2];
                return new MessageLayout(DEFAULT_INSTANCE, "", objects);
            }
            case 6: {
                return ProtoMessage.createParser(TrackDescriptor.class);
            }
            default: {
                return null;
            }
        }
    }

    public final int getStreamType() {
        int e = ValueCodes.decode(this.streamType_);
        // A decoded 0 becomes 1, so callers never receive 0.
        return e == 0 ? 1 : e;
    }

    public final int getProfile() {
        int e = ValueCodes.decode(this.profile_);
        return e == 0 ? 1 : e;
    }

    private static final TrackDescriptor DEFAULT_INSTANCE = new TrackDescriptor();

    static {
        // Static initialisers run in source order, so DEFAULT_INSTANCE is already set when
        // registered.
        ProtoMessage.registerDefault(TrackDescriptor.class, DEFAULT_INSTANCE);
    }
}
