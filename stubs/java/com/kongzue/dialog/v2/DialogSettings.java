// Stand-in for Kongzue DialogV2's DialogSettings (not served here): the global dialog settings.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
