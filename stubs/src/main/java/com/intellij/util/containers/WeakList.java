// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.util.containers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds its elements weakly: an element that nothing else references can be collected.
 */
public class WeakList<T> {
    private final List<WeakReference<T>> elements = new ArrayList<>();

    public synchronized boolean add(T element) {
        elements.removeIf(reference -> reference.get() == null);
        return elements.add(new WeakReference<>(element));
    }
}
