package com.base.library.utils;

import java.util.Collection;

/**
 * Null-tolerant emptiness check for any Collection, treating null the same as no elements.
 */
public class CollectionUtil {

    /**
     * null 或没有元素为空
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
