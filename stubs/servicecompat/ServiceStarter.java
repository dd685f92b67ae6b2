package servicecompat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import androidx.core.app.ServiceCompat;

/**
 * Stand-in for androidx.core's ServiceCompat under its minified name: starts the service in the
 * foreground with notification id 1, as a data-processing service.
 */
public final class ServiceStarter {
    public static void startForeground(Service service, Notification notification) {
        ServiceCompat.startForeground(service, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
