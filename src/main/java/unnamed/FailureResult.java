/*
 * Serializable wrapper around a Throwable. Equality compares the wrapped throwables with
 * Intrinsics.areEqual, and hashCode and toString use the throwable.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class FailureResult implements Serializable {
  public final Throwable failure;
  
  public FailureResult(Throwable failure) {
    // Calling getClass on a null failure throws NullPointerException, so null is rejected at
    // construction.
    failure.getClass();
    this.failure = failure;
  }
  
  @Override
  public final boolean equals(Object other) {
    return other instanceof FailureResult && Intrinsics.areEqual(failure, ((FailureResult) other).failure);
  }
  
  @Override
  public final int hashCode() {
    return failure.hashCode();
  }
  
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Failure(");
    sb.append(failure);
    sb.append(')');
    return sb.toString();
  }
}
