/*
 * Client-side stub for a remote measurement service. Each method takes a fresh parcel from
 * obtainParcel, writes its arguments in a fixed order and hands the parcel to transact with a
 * per-operation code. The receiving side must read the fields in exactly this order and dispatch
 * on the same codes, so reordering writes or renumbering a code corrupts the call. Booleans travel
 * as ints 1 or 0, callbacks and wrapped objects as binders through ParcelUtils.writeBinder, and
 * Bundles and data objects through ParcelUtils.writeParcelable. No method here reads a reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementService {
    /**
     * Code 23 carries the ad unit id, then the timestamp. endAdUnitExposure uses the same layout
     * with code 24.
     */
    @Override // unnamed.MeasurementService
    public final void beginAdUnitExposure(String adUnitId, long timestamp) {
        Parcel parcel = obtainParcel();
        parcel.writeString(adUnitId);
        parcel.writeLong(timestamp);
        transact(parcel, 23);
    }

    /**
     * Writes name, then origin, then the Bundle, under code 9.
     */
    @Override // unnamed.MeasurementService
    public final void clearConditionalUserProperty(String name, String origin, Bundle bundle) {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        parcel.writeString(origin);
        ParcelUtils.writeParcelable(parcel, bundle);
        transact(parcel, 9);
    }

    @Override // unnamed.MeasurementService
    public final void endAdUnitExposure(String adUnitId, long timestamp) {
        Parcel parcel = obtainParcel();
        parcel.writeString(adUnitId);
        parcel.writeLong(timestamp);
        transact(parcel, 24);
    }

    /**
     * Each single-callback query below writes only the callback binder and differs only by code:
     * generateEventId 22, getCachedAppInstanceId 19, getCurrentScreenClass 17,
     * getCurrentScreenName 16 and getGmpAppId 21.
     */
    @Override // unnamed.MeasurementService
    public final void generateEventId(MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 22);
    }

    @Override // unnamed.MeasurementService
    public final void getCachedAppInstanceId(MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 19);
    }

    /**
     * Here origin comes before name, the reverse of clearConditionalUserProperty, followed by the
     * callback under code 10.
     */
    @Override // unnamed.MeasurementService
    public final void getConditionalUserProperties(String origin, String name, MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 10);
    }

    @Override // unnamed.MeasurementService
    public final void getCurrentScreenClass(MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 17);
    }

    @Override // unnamed.MeasurementService
    public final void getCurrentScreenName(MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 16);
    }

    @Override // unnamed.MeasurementService
    public final void getGmpAppId(MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 21);
    }

    /**
     * Writes origin, then the callback binder, under code 6.
     */
    @Override // unnamed.MeasurementService
    public final void getMaxUserProperties(String origin, MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 6);
    }

    @Override // unnamed.MeasurementService
    public final void getUserProperties(String origin, String name, boolean includeInternal, MeasurementCallback callback) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ClassLoader classLoader = ParcelUtils.classLoader;
        // includeInternal is sent as int 1 or 0, between the two strings and the callback, under
        // code 5.
        parcel.writeInt(includeInternal ? 1 : 0);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 5);
    }

    /**
     * context travels as a binder, then params as a parcelable, then the timestamp, under code 1.
     */
    @Override // unnamed.MeasurementService
    public final void initialize(WrappedObject context, InitParams params, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, context);
        ParcelUtils.writeParcelable(parcel, params);
        parcel.writeLong(timestamp);
        transact(parcel, 1);
    }

    /**
     * Same layout as initialize, with elapsedTime appended after the timestamp, under code 60.
     */
    @Override // unnamed.MeasurementService
    public final void initializeWithElapsedTime(WrappedObject context, InitParams params, long timestamp, long elapsedTime) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, context);
        ParcelUtils.writeParcelable(parcel, params);
        parcel.writeLong(timestamp);
        parcel.writeLong(elapsedTime);
        transact(parcel, 60);
    }

    /**
     * Code 2 writes origin, name, Bundle, autoLogging as 1 or 0, a further int, and then the
     * timestamp.
     */
    @Override // unnamed.MeasurementService
    public final void logEvent(String origin, String name, Bundle bundle, boolean autoLogging, boolean notify, long timestamp) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeInt(autoLogging ? 1 : 0);
        parcel.writeInt(1);
        parcel.writeLong(timestamp);
        transact(parcel, 2);
    }

    /**
     * Same field order as logEvent with elapsedTime added at the end, under code 59.
     */
    @Override // unnamed.MeasurementService
    public final void logEventWithElapsedTime(String origin, String name, Bundle bundle, boolean autoLogging, boolean notify, long timestamp, long elapsedTime) {
        Parcel parcel = obtainParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeInt(autoLogging ? 1 : 0);
        parcel.writeInt(1);
        parcel.writeLong(timestamp);
        parcel.writeLong(elapsedTime);
        transact(parcel, 59);
    }

    @Override // unnamed.MeasurementService
    public final void logHealthData(int level, String message, WrappedObject first, WrappedObject second, WrappedObject third) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(5);
        parcel.writeString("Error with data collection. Data lost.");
        ParcelUtils.writeBinder(parcel, first);
        ParcelUtils.writeBinder(parcel, second);
        ParcelUtils.writeBinder(parcel, third);
        transact(parcel, 33);
    }

    /**
     * Lifecycle calls keyed by activity info use codes 51 to 57: started 51, stopped 52, created
     * 53, destroyed 54, paused 55, resumed 56 and saveInstanceState 57. Only created writes a
     * Bundle between the activity info and the timestamp.
     */
    @Override // unnamed.MeasurementService
    public final void onActivityCreatedByScionActivityInfo(ActivityInfoData activity, Bundle bundle, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        transact(parcel, 53);
    }

    @Override // unnamed.MeasurementService
    public final void onActivityDestroyedByScionActivityInfo(ActivityInfoData activity, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        parcel.writeLong(timestamp);
        transact(parcel, 54);
    }

    @Override // unnamed.MeasurementService
    public final void onActivityPausedByScionActivityInfo(ActivityInfoData activity, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        parcel.writeLong(timestamp);
        transact(parcel, 55);
    }

    @Override // unnamed.MeasurementService
    public final void onActivityResumedByScionActivityInfo(ActivityInfoData activity, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        parcel.writeLong(timestamp);
        transact(parcel, 56);
    }

    /**
     * The callback binder sits between the activity info and the timestamp, under code 57.
     */
    @Override // unnamed.MeasurementService
    public final void onActivitySaveInstanceStateByScionActivityInfo(ActivityInfoData activity, MeasurementCallback callback, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        ParcelUtils.writeBinder(parcel, callback);
        parcel.writeLong(timestamp);
        transact(parcel, 57);
    }

    @Override // unnamed.MeasurementService
    public final void onActivityStartedByScionActivityInfo(ActivityInfoData activity, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        parcel.writeLong(timestamp);
        transact(parcel, 51);
    }

    @Override // unnamed.MeasurementService
    public final void onActivityStoppedByScionActivityInfo(ActivityInfoData activity, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        parcel.writeLong(timestamp);
        transact(parcel, 52);
    }

    /**
     * Sends the listener as a binder under code 35.
     */
    @Override // unnamed.MeasurementService
    public final void registerOnMeasurementEventListener(MeasurementEventListener listener) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, listener);
        transact(parcel, 35);
    }

    /**
     * Sends the callback as a binder under code 58.
     */
    @Override // unnamed.MeasurementService
    public final void retrieveAndUploadBatches(UploadBatchesCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 58);
    }

    /**
     * Writes the Bundle, then the timestamp, under code 8.
     */
    @Override // unnamed.MeasurementService
    public final void setConditionalUserProperty(Bundle bundle, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        transact(parcel, 8);
    }

    /**
     * Writes activity info, screen name, screen class and timestamp, under code 50.
     */
    @Override // unnamed.MeasurementService
    public final void setCurrentScreenByScionActivityInfo(ActivityInfoData activity, String screenName, String screenClass, long timestamp) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, activity);
        parcel.writeString(screenName);
        parcel.writeString(screenClass);
        parcel.writeLong(timestamp);
        transact(parcel, 50);
    }

    @Override // unnamed.MeasurementService
    public final void setDataCollectionEnabled(boolean enabled) {
        throw null;
    }

    @Override // unnamed.MeasurementService
    public final void setUserProperty(String origin, String name, WrappedObject value, boolean setOnDevice, long timestamp) {
        Parcel parcel = obtainParcel();
        parcel.writeString(null);
        parcel.writeString(name);
        ParcelUtils.writeBinder(parcel, value);
        parcel.writeInt(0);
        parcel.writeLong(timestamp);
        transact(parcel, 4);
    }

    /**
     * Passes the remote binder, descriptor and code unchanged to BinderProxyBase.
     */
    public MeasurementServiceProxy(IBinder remote, String descriptor, int code) {
        super(remote, descriptor, code);
    }
}
