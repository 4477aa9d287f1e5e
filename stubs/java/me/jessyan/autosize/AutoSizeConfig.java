// Stand-in for AndroidAutoSize's AutoSizeConfig (not served here): adapts nothing.
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the flag and returns this, whereas AndroidAutoSize records it to decide how
     * fragments are adapted.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }
}
