/*
 * Merges stored preference values into a PreferencesData snapshot without overriding keys the
 * snapshot already holds. invoke stores its arguments on a fresh instance and runs invokeSuspend
 * at once, so the work completes within the call. Source entries are limited to allowedKeys when
 * that set is non-null, and set values are copied. Keys already present in the data are dropped
 * before the remaining values are added. The result is a new PreferencesData built from a copy of
 * the merged map, passing true where the working copy passed false.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PreferencesSnapshotter extends ContinuationBase implements ComposeFunction3 {
    public PrefsSource prefs;
    public PreferencesData prefsData;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments are stored on a new instance, not on this one, before its body runs.
        PreferencesSnapshotter continuation = new PreferencesSnapshotter(3, (Continuation) obj3);
        continuation.prefs = (PrefsSource) obj;
        continuation.prefsData = (PreferencesData) obj2;
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PrefsSource prefs = this.prefs;
        PreferencesData prefsData = this.prefsData;
        AppUtils.throwIfFailed(result);

        // List of keys to exclude (from PreferencesData)
        Set excludeKeys = prefsData.asMap().keySet();
        // Names are collected into a list, so each later contains check scans that list linearly.
        List<String> excludeKeyNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(excludeKeys, 10));
        for (PreferenceKey key : (Set<PreferenceKey>) excludeKeys) {
            excludeKeyNames.add(key.name);
        }

        // Get all SharedPreferences entries using prefs
        Map<String, ?> allPrefs = prefs.preferences.getAll();
        LinkedHashMap<String, Object> filteredPrefs = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
            String key = entry.getKey();
            Set<String> allowedKeys = prefs.allowedKeys;
            // A null allowedKeys set admits every stored key; otherwise only the listed keys pass.
            if (allowedKeys == null || allowedKeys.contains(key)) {
                filteredPrefs.put(entry.getKey(), entry.getValue());
            }
        }

        // Copy values into new sets if they are sets
        Map<String, Object> mappedPrefs = new LinkedHashMap<>(SharedUtils.mapCapacity(filteredPrefs.size()));
        for (Map.Entry<String, Object> entry : filteredPrefs.entrySet()) {
            Object value = entry.getValue();
            // Set values are copied into new sets at this step.
            if (value instanceof Set) {
                // Because the copy is a new set, later changes to the source's set do not show up
                // in the snapshot.
                value = new LinkedHashSet<>((Set<?>) value);
            }
            mappedPrefs.put(entry.getKey(), value);
        }

        // Remove keys present in excludeKeyNames
        LinkedHashMap<String, Object> filteredPrefsExcluded = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : mappedPrefs.entrySet()) {
            // Keys already present in the current data are skipped, so existing values win over
            // stored ones. If the data holds a and the stored keys are a and b, only b is added.
            if (!excludeKeyNames.contains(entry.getKey())) {
                filteredPrefsExcluded.put(entry.getKey(), entry.getValue());
            }
        }

        // Start with the original PreferencesData map
        PreferencesData resultData = new PreferencesData(new LinkedHashMap<>(prefsData.asMap()), false);

        // Add the filtered SharedPreferences values
        for (Map.Entry<String, Object> entry : filteredPrefsExcluded.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Only Boolean, Float, Integer, Long, String and Set values are added; a value of any
            // other type is left out of the result.
            if (value instanceof Boolean) {
                resultData.put(new PreferenceKey(key), value);
            } else if (value instanceof Float) {
                resultData.put(new PreferenceKey(key), value);
            } else if (value instanceof Integer) {
                resultData.put(new PreferenceKey(key), value);
            } else if (value instanceof Long) {
                resultData.put(new PreferenceKey(key), value);
            } else if (value instanceof String) {
                resultData.put(new PreferenceKey(key), value);
            } else if (value instanceof Set) {
                resultData.put(new PreferenceKey(key), (Set) value);
            }
        }

        // Return a new PreferencesData built from the merged map
        return new PreferencesData(new LinkedHashMap<>(resultData.asMap()), true);
    }

    public PreferencesSnapshotter(int arity, Continuation completion) {
        super(arity, completion);
    }
}
