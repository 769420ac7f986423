/*
 * Hands out SimpleDateFormat instances cached per thread and per pattern, so a format is reused on
 * one thread but not shared between threads. The per-thread map sits behind a SoftReference. If
 * the collector clears it, getFormat builds a new map and stores it for that thread.
 */
package com.mivorio.dev223027.app251727;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    private static final ThreadLocal formatCache = new SoftMapThreadLocal();

    public static SimpleDateFormat getFormat(String pattern, boolean deviceLocale) {
        Map map = (Map) ((SoftReference) formatCache.get()).get();
        if (map == null) {
            map = new HashMap();
            formatCache.set(new SoftReference(map));
        }
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) map.get(pattern);
        if (simpleDateFormat != null) {
            return simpleDateFormat;
        }
        // deviceLocale selects the device locale, otherwise Locale.US. Every cached format uses UTC.
        simpleDateFormat = deviceLocale ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        map.put(pattern, simpleDateFormat);
        return simpleDateFormat;
    }
}
