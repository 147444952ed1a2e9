package com.telrenor.androidutils.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Collections {

    public interface Predicate<T> {
        boolean test(T item);
    }

    /**
     * A new list of the items that pass, in their order. A null list gives an empty one.
     */
    @NonNull
    public static <T> List<T> filter(List<T> list, @NonNull Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
