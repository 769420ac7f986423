/*
 * Gives each thread its own empty HashMap behind a SoftReference on its first get, which
 * DateFormatCache then fills.
 */
package com.mivorio.dev223027.app251727;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
    SoftMapThreadLocal() {
    }

    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }
}
