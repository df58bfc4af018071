package com.base.library;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it read from the first context in a static cache, but each
 * Robolectric test has folders of its own: tests that hand out FileProvider Uris clear it first.
 */
public class FileProviderCache {

    public static void clear() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
