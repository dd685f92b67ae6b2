/*
 * Checks a condition by passing the key currently stored in a shared holder, together with a fixed
 * id, to a provider.
 */
package unnamed;

public final class ConditionalCheck implements CheckCondition {
   public final ConditionProvider provider;
   public final KeyHolder keyHolder;
   public final int id;

   public ConditionalCheck(ConditionProvider provider, KeyHolder keyHolder, int id) {
      this.provider = provider;
      this.keyHolder = keyHolder;
      this.id = id;
   }

   @Override
   public final boolean evaluate() {
      // The holder is read on each call, so a key swapped into it after construction is the one
      // used.
      ConditionKey key = (ConditionKey) this.keyHolder.value;
      int id = this.id;
      return this.provider.matches(key, id);
   }
}
