// Stand-in for AndroidAutoSize's ExternalAdaptManager (not served here): adapts nothing.
package me.jessyan.autosize.external;

public class ExternalAdaptManager {
    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        return this;
    }
}
