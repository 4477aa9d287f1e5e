// Stand-in for AndroidAutoSize's ExternalAdaptManager (not served here): keeps the activities left unadapted.
package me.jessyan.autosize.external;

import java.util.HashSet;
import java.util.Set;

public class ExternalAdaptManager {
    private final Set<Class<?>> cancelAdaptList = new HashSet<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelAdaptList.add(targetClass);
        return this;
    }
}
