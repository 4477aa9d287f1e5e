package com.bramenix.cutmusic2.base;

/**
 * Holds only the tab item type that MainActivity names.
 */
public class BottomTabView {
    public static class TabItemView {
    }
}
