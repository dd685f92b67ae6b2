package com.google.zxing;

import java.util.Map;

public interface Writer {

/**
 * Encodes contents in the given format at width by height. Hints carry optional settings.
 */
com.google.zxing.common.BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints);
}
