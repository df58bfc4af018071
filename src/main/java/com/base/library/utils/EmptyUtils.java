/*
 * Decides emptiness for any object: null, a zero-length String, a zero-length array, an empty
 * Collection or Map and an empty Sparse container count as empty, and anything else as non-empty.
 * isNotEmpty repeats the same checks with inverted results, so a newly supported type must be
 * added to both.
 */
package com.base.library.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtils {


    /**
     * Throwing here stops even reflective instantiation; the class offers only static methods.
     */
    private EmptyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 判断对象是否为空
     *
     * @param obj 对象
     * @return true：为空 false：非空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Only the length counts, so a string of spaces is not empty.
        if (obj instanceof String && obj.toString().length() == 0) {
            return true;
        }
        // Array.getLength handles primitive and object arrays alike.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray
                && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18, and the version test comes first in the && so
        // older devices skip the type check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0)) {
            return true;
        }
        // Any other object, such as an empty StringBuilder, counts as non-empty.
        return false;
    }

    /**
     * 判断对象是否非空
     *
     * @param obj 对象
     * @return true：非空 false：空
     */
    public static boolean isNotEmpty(Object obj) {
        // Each check mirrors isEmpty in the same order with the opposite result.
        if (obj == null) {
            return false;
        }
        if (obj instanceof String && obj.toString().length() == 0) {
            return false;
        }
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return false;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return false;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return false;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return false;
        }
        if (obj instanceof SparseBooleanArray
                && ((SparseBooleanArray) obj).size() == 0) {
            return false;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0)) {
            return false;
        }
        return true;
    }
}
