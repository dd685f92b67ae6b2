package format;

import java.text.DecimalFormat;

/**
 * Byte counts as people read them: 1536 gives "1.5 KB".
 */
public final class SizeFormat {
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.#").format(value) + " " + units[unit];
    }
}
