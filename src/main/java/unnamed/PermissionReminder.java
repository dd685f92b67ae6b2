/*
 * An immutable value holding one flag, openSettings; equals, hashCode and toString depend on that
 * flag alone, so two instances with the same flag are equal.
 */
package unnamed;

public final class PermissionReminder {
   public final boolean openSettings;

   public PermissionReminder(boolean openSettings) {
      this.openSettings = openSettings;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof PermissionReminder)) {
         return false;
      } else {
         PermissionReminder other = (PermissionReminder)object;
         return this.openSettings == other.openSettings;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.openSettings);
   }

   @Override
   public final String toString() {
      return "PermissionReminder(openSettings=" + this.openSettings + ")";
   }
}
