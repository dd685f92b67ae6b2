/*
 * Saves and restores java.io.Serializable values in a Bundle, and works only with Bundle-backed
 * encoders and decoders. serialize stores the value under the encoder's key, and deserialize reads
 * the decoder's key back, with a typed lookup on API 34 and above and a manual type check below.
 * Other encoder or decoder types produce an error report naming the descriptor. INSTANCE is a
 * shared instance.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

public final class SerializableSaver implements JsonSerializer {
  
  /**
   * Its name, java.io.Serializable, is what the mismatch reports below show.
   */
  public final NamedDescriptor descriptor = CursorUtil.createDescriptor("java.io.Serializable", new SerialDescriptor[0]);
  
  @Override
  public final void serialize(IoUtils encoder, Object value) {
    this.putSerializable(encoder, (Serializable) value);
  }
  
  @Override
  public final SerialDescriptor getDescriptor() {
    return this.descriptor;
  }
  
  @Override
  public final Serializable deserialize(Decoder decoder) {
    if (decoder instanceof BundleDecoder) {
      BundleDecoder bundleDecoder = (BundleDecoder) decoder;
      Bundle bundle = bundleDecoder.bundle;
      String key = bundleDecoder.key;
      ClassRef classRef = ClassRefs.classOf(Serializable.class);
      Class type = RoomSupport.toJavaClass(classRef);
      Serializable value;
      // On older APIs the untyped getSerializable result is checked with isInstance; a missing or
      // wrongly typed value becomes null either way.
      if (Build.VERSION.SDK_INT >= 34) {
        value = (Serializable) BundleCompat.getSerializable(bundle, key, type);
      } else {
        value = bundle.getSerializable(key);
        if (!type.isInstance(value)) {
          value = null;
        }
      }

      // A null result is reported as missing state for the key instead of being returned.
      if (value != null) {
        return value;
      } else {
        AppUtils.throwMissingState(key);
        throw null;
      }
    } else {
      ErrorUtils.report(CoroutineFlowUtils.typeMismatch(this.descriptor.name, decoder));
      // A decoder that is not Bundle-backed gets null after the report.
      return null;
    }
  }
  
  public final void putSerializable(IoUtils encoder, Serializable value) {
    // getClass on a null value throws NullPointerException, so null is rejected before the encoder
    // type is checked.
    value.getClass();
    if (encoder instanceof BundleEncoder) {
      BundleEncoder bundleEncoder = (BundleEncoder) encoder;
      Bundle bundle = bundleEncoder.bundle;
      String key = bundleEncoder.key;

      bundle.putSerializable(key, value);
    } else {
      ErrorUtils.report(CoroutineFlowUtils.encodeMismatch(this.descriptor.name, encoder));
    }
  }
  
  public static final SerializableSaver INSTANCE = new SerializableSaver();
}
