/*
 * One DrawStep whose behaviour is chosen by kind, and every branch works with the stored videoId.
 * Most branches take a PropertyReceiver and write semantic properties such as a test tag, content
 * description, live region or role. Kinds 5 and 6 take a session factory and build a new
 * PreviewSession or RepairSession from providers on the factory's component. Kind 9 takes a
 * SupportDatabase and loads the Video row with that id into a Video object, or null when there is
 * none.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import java.io.File;

public final class ActionDispatcher implements DrawStep {
    /**
     * Selects the branch in invoke. Values 0 through 9 have their own cases, and any other value
     * falls to the default, which sets only the content description.
     */
    public final int kind;
    public final String videoId;

    /**
     * Always builds the kind 9 dispatcher, the one that loads the Video row for videoId.
     */
    public ActionDispatcher(String videoId, SettingsDao settingsDao) {
        this.kind = 9;
        this.videoId = videoId;
    }

    @Override // unnamed.DrawStep
    public final Object invoke(Object arg) {
        // The argument type depends on kind: a PropertyReceiver for the property cases, a session
        // factory for 5 and 6, and a SupportDatabase for 9. A mismatch fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                PropertySetters.setTestTag((PropertyReceiver) arg, this.videoId);
                return UnitValue.INSTANCE;
            // Same as kind 8: marks the node as a live region with mode 1 and tags it with
            // videoId.
            case 1: {
                PropertyReceiver receiver = (PropertyReceiver) arg;
                PropertySetters.setLiveRegion(receiver, 1);
                PropertySetters.setTestTag(receiver, this.videoId);
                return UnitValue.INSTANCE;
            }
            case 2:
                PropertySetters.setContentDescription((PropertyReceiver) arg, this.videoId);
                return UnitValue.INSTANCE;
            // Besides the test tag, this writes 0.0 under the shared float property key.
            case 3: {
                PropertyReceiver receiver = (PropertyReceiver) arg;
                PropertySetters.setTestTag(receiver, this.videoId);
                PropertyRef property = PropertySetters.delegatedProperties[11];
                PropertyKey key = PropertyKeys.floatKey;
                key.getClass();
                receiver.set(key, Float.valueOf(0.0F));
                return UnitValue.INSTANCE;
            }
            // Describes the node by videoId and assigns role 5.
            case 4: {
                PropertyReceiver receiver = (PropertyReceiver) arg;
                PropertySetters.setContentDescription(receiver, this.videoId);
                PropertySetters.setRole(receiver, 5);
                return UnitValue.INSTANCE;
            }
            // The repository, purchase manager and analytics tracker are pulled from the
            // component's providers at call time, so each invocation builds a new PreviewSession
            // bound to videoId.
            case 5: {
                PreviewSessionFactory factory = (PreviewSessionFactory) arg;
                factory.getClass();
                VideoComponent videoComponent = factory.holder.component;
                return new PreviewSession(this.videoId, (VideoRepository) videoComponent.videoRepositoryProvider.get(), (PurchaseManager) videoComponent.purchaseManagerProvider.get(), (AnalyticsTracker) videoComponent.analyticsLoggerProvider.get());
            }
            // Like kind 5, but wires a RepairSession with more dependencies, including a repair
            // use case from createRepairUseCase and the Application resolved from the module
            // context.
            case 6: {
                RepairSessionFactory factory = (RepairSessionFactory) arg;
                factory.getClass();
                VideoComponent videoComponent = factory.holder.component;
                return new RepairSession(this.videoId, (VideoRepository) videoComponent.videoRepositoryProvider.get(), (PurchaseManager) videoComponent.purchaseManagerProvider.get(), (FastStartManager) videoComponent.fastStartManagerProvider.get(), videoComponent.createRepairUseCase(), (RatingPromptController) videoComponent.ratingPromptControllerProvider.get(), (RemoteConfigSource) videoComponent.remoteConfigSourceProvider.get(), SqlExecutor.requireApplication(videoComponent.module.context), (AnalyticsTracker) videoComponent.analyticsLoggerProvider.get(), (AppLogShareHelper) videoComponent.appLogShareHelperProvider.get());
            }
            case 7:
                PropertySetters.setContentDescription((PropertyReceiver) arg, this.videoId);
                return UnitValue.INSTANCE;
            case 8: {
                PropertyReceiver receiver = (PropertyReceiver) arg;
                PropertySetters.setLiveRegion(receiver, 1);
                PropertySetters.setTestTag(receiver, this.videoId);
                return UnitValue.INSTANCE;
            }
            case 9: {
                SupportDatabase database = (SupportDatabase) arg;
                database.getClass();
                // The id is bound as the only parameter. The statement must be closed, which the
                // finally block does on both a normal return and an exception.
                SqlStatement statement = database.prepare("SELECT * FROM Video WHERE id = ?");
                try {
                    statement.bindText(1, this.videoId);
                    // Column positions are resolved by name once, before stepping, so the reads
                    // below do not depend on the table's column order.
                    int keyIndex = CoroutineStarter.columnIndex(statement, "");
                    int uriIndex = CoroutineStarter.columnIndex(statement, "uri");
                    int fileIndex = CoroutineStarter.columnIndex(statement, "file");
                    int displayNameIndex = CoroutineStarter.columnIndex(statement, "displayName");
                    int sizeIndex = CoroutineStarter.columnIndex(statement, "size");
                    int creationTimeIndex = CoroutineStarter.columnIndex(statement, "creationTime");
                    int diagnoseIndex = CoroutineStarter.columnIndex(statement, "diagnose");
                    int repairStatusIndex = CoroutineStarter.columnIndex(statement, "repairStatus");
                    int repairTimeIndex = CoroutineStarter.columnIndex(statement, "repairTime");
                    int referenceUriIndex = CoroutineStarter.columnIndex(statement, "referenceUri");
                    int referenceFileIndex = CoroutineStarter.columnIndex(statement, "referenceFile");
                    int referenceNameIndex = CoroutineStarter.columnIndex(statement, "referenceName");
                    int repairedPercentageIndex = CoroutineStarter.columnIndex(statement, "repairedPercentage");
                    int audioDurationIndex = CoroutineStarter.columnIndex(statement, "audioDuration");
                    int videoDurationIndex = CoroutineStarter.columnIndex(statement, "videoDuration");
                    int offsetIndex = CoroutineStarter.columnIndex(statement, "offset");
                    int outputFileIndex = CoroutineStarter.columnIndex(statement, "outputFile");
                    int protectionIndex = CoroutineStarter.columnIndex(statement, "protection");
                    int outputUriIndex = CoroutineStarter.columnIndex(statement, "outputUri");
                    int hiddenIndex = CoroutineStarter.columnIndex(statement, "hidden");
                    // Stays null when no row matches, and the caller then receives null.
                    Video video = null;
                    // Only the first row is read; any further matching row is ignored.
                    if (statement.step()) {
                        String key = statement.getText(keyIndex);
                        // Each nullable column is checked with isNull before it is read, so a SQL
                        // NULL becomes a Java null rather than a zero or empty value. Enum-typed
                        // text goes through the SettingsDao converters only when it is present.
                        Uri uri = CoroutineModule.toUri(statement.isNull(uriIndex) ? null : statement.getText(uriIndex));
                        File file = CoroutineModule.toFile(statement.isNull(fileIndex) ? null : statement.getText(fileIndex));
                        String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                        Long size = statement.isNull(sizeIndex) ? null : Long.valueOf(statement.getLong(sizeIndex));
                        Long creationTime = statement.isNull(creationTimeIndex) ? null : Long.valueOf(statement.getLong(creationTimeIndex));
                        DiagnoseResult diagnoseResult = statement.isNull(diagnoseIndex) ? null : SettingsDao.toDiagnoseResult(statement.getText(diagnoseIndex));
                        RepairStatus repairStatusStringToEnum = statement.isNull(repairStatusIndex) ? null : SettingsDao.toRepairStatus(statement.getText(repairStatusIndex));
                        Long repairTime = statement.isNull(repairTimeIndex) ? null : Long.valueOf(statement.getLong(repairTimeIndex));
                        Uri referenceUri = CoroutineModule.toUri(statement.isNull(referenceUriIndex) ? null : statement.getText(referenceUriIndex));
                        File referenceFile = CoroutineModule.toFile(statement.isNull(referenceFileIndex) ? null : statement.getText(referenceFileIndex));
                        String referenceName = statement.isNull(referenceNameIndex) ? null : statement.getText(referenceNameIndex);
                        // Integer columns are fetched as long and narrowed with an int cast.
                        Integer repairedPercentage = statement.isNull(repairedPercentageIndex) ? null : Integer.valueOf((int) statement.getLong(repairedPercentageIndex));
                        Integer audioDuration = statement.isNull(audioDurationIndex) ? null : Integer.valueOf((int) statement.getLong(audioDurationIndex));
                        Integer videoDuration = statement.isNull(videoDurationIndex) ? null : Integer.valueOf((int) statement.getLong(videoDurationIndex));
                        Integer offset = statement.isNull(offsetIndex) ? null : Integer.valueOf((int) statement.getLong(offsetIndex));
                        File outputFile = CoroutineModule.toFile(statement.isNull(outputFileIndex) ? null : statement.getText(outputFileIndex));
                        ProtectionLevel protectionStringToEnum = statement.isNull(protectionIndex) ? null : SettingsDao.toProtectionLevel(statement.getText(protectionIndex));
                        String outputUriText = null;
                        if (!statement.isNull(outputUriIndex)) {
                            outputUriText = statement.getText(outputUriIndex);
                        }
                        Uri outputUri = CoroutineModule.toUri(outputUriText);
                        // hidden is read without a null check and maps to true for any nonzero
                        // value, so 0 gives false and 1 gives true.
                        video = new Video(key, uri, file, displayName, size, creationTime, diagnoseResult, repairStatusStringToEnum, repairTime, referenceUri, referenceFile, referenceName, repairedPercentage, audioDuration, videoDuration, offset, outputFile, protectionStringToEnum, outputUri, ((int) statement.getLong(hiddenIndex)) != 0);
                    }
                    return video;
                } finally {
                    statement.close();
                }
            }
            // Covers every kind without its own case, including negative values.
            default: {
                PropertyReceiver receiver = (PropertyReceiver) arg;
                receiver.getClass();
                PropertySetters.setContentDescription(receiver, this.videoId);
                return UnitValue.INSTANCE;
            }
        }
    }

    public ActionDispatcher(String videoId, int kind) {
        this.kind = kind;
        this.videoId = videoId;
    }
}
