/*
 * Notifier whose applyEntry writes one entry into the inherited platform builder, mapping the id
 * to a platform type and converting the value.
 */
package unnamed;

public class ActionNotifier extends NotifierBase {

    public ActionNotifier() {
    }

    @Override
    public void applyEntry(final int notifyId, EntryValue builder) {
        PlatformCalls.setEntry(platformBuilder, TypeMapper.toPlatformType(notifyId), builder.toPlatformValue());
    }

    public ActionNotifier(NotifierSource adapter) {
        super(adapter);
    }
}
