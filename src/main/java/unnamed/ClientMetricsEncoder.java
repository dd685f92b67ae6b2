/*
 * Encodes a ClientMetrics object as four fields (window, log source metrics, global metrics and
 * app namespace). Each field is described by a FieldKey whose properties map carries a ProtoTag
 * numbered 1 to 4. The descriptors are built once when the class loads and are shared by every
 * encode call through the single INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ValueEncoder
{
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldKey WINDOW_DESCRIPTOR;
    public static final FieldKey LOG_SOURCE_METRICS_DESCRIPTOR;
    public static final FieldKey GLOBAL_METRICS_DESCRIPTOR;
    public static final FieldKey APP_NAMESPACE_DESCRIPTOR;
    
    static {
        final ProtoTag windowTag = new ProtoTag(1);
        final HashMap windowMap = new HashMap<>();
        windowMap.put(ProtoAnnotation.class, windowTag);
        // The key gets a read-only view of a copy of the map, so later changes to windowMap cannot
        // reach it; the other three descriptors are built the same way.
        WINDOW_DESCRIPTOR = new FieldKey("window", Collections.unmodifiableMap(new HashMap<>(windowMap)));
        final ProtoTag logSourceTag = new ProtoTag(2);
        final HashMap logSourceMap = new HashMap<>();
        logSourceMap.put(ProtoAnnotation.class, logSourceTag);
        LOG_SOURCE_METRICS_DESCRIPTOR = new FieldKey("logSourceMetrics", Collections.unmodifiableMap(new HashMap<>(logSourceMap)));
        final ProtoTag globalTag = new ProtoTag(3);
        final HashMap globalMap = new HashMap<>();
        globalMap.put(ProtoAnnotation.class, globalTag);
        GLOBAL_METRICS_DESCRIPTOR = new FieldKey("globalMetrics", Collections.unmodifiableMap(new HashMap<>(globalMap)));
        final ProtoTag namespaceTag = new ProtoTag(4);
        final HashMap namespaceMap = new HashMap<>();
        namespaceMap.put(ProtoAnnotation.class, namespaceTag);
        APP_NAMESPACE_DESCRIPTOR = new FieldKey("appNamespace", Collections.unmodifiableMap(new HashMap<>(namespaceMap)));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both casts throw ClassCastException when the arguments are not a ClientMetrics and an
        // EncoderContext.
        final ClientMetrics metrics = (ClientMetrics)o;
        final EncoderContext context = (EncoderContext)o2;
        // Fields are added in tag order 1 to 4.
        context.add(ClientMetricsEncoder.WINDOW_DESCRIPTOR, metrics.window);
        context.add(ClientMetricsEncoder.LOG_SOURCE_METRICS_DESCRIPTOR, metrics.logSourceMetrics);
        context.add(ClientMetricsEncoder.GLOBAL_METRICS_DESCRIPTOR, metrics.globalMetrics);
        context.add(ClientMetricsEncoder.APP_NAMESPACE_DESCRIPTOR, metrics.appNamespace);
    }
}
