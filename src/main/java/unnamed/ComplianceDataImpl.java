/*
 * Holds privacy settings for an event; since the id origin is a fixed constant, equality and
 * hashing depend only on the privacy settings. Two instances with equal settings are equal and
 * hash alike.
 */
package unnamed;

/** Compliance data for an event; the product id origin is always {@link IdOrigin#EVENT_OVERRIDE}. */
public final class ComplianceDataImpl extends BaseComplianceData {
  public final PrivacySettings privacyContext;

  public ComplianceDataImpl(PrivacySettings privacyContext) {
    super();
    this.privacyContext = privacyContext;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof BaseComplianceData) {
        PrivacySettings otherContext = ((ComplianceDataImpl) o).privacyContext;
        if (this.privacyContext.equals(otherContext)) {
          IdOrigin origin = IdOrigin.EVENT_OVERRIDE;
          if (origin.equals(origin)) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Mixes the settings' hash with the constant and the origin's hash using a multiply-and-xor
    // pattern, so the result changes only when the settings change.
    return (privacyContext.hashCode() ^ 0xf4243) * 1000003 ^ IdOrigin.EVENT_OVERRIDE.hashCode();
  }

  @Override
  public final String toString() {
    return "ComplianceData{privacyContext=" + privacyContext + ", productIdOrigin=" + IdOrigin.EVENT_OVERRIDE + "}";
  }
}
