/*
 * Gives the plugin's three switches and its window size bounds, and reads them afresh on every
 * call, so a property changed while the IDE runs counts from the next call. Sizes default to at
 * least 300 by 150 and at most 1600 by 1200.
 */
package de.dravotec.intellijsdi.intellijsdi.settings;

/**
 * Plugin settings, read on each call from the JVM system properties "intellijsdi." + name
 * (set in the IDE's custom VM options).
 */
public final class IntellijSDISettings
{

    private IntellijSDISettings()
    {
    }

    public static boolean shouldShowNotificationsInSeparateWindow()
    {
        return flag("showNotificationsInSeparateWindow");
    }

    public static boolean shouldResizeToolWindows()
    {
        return flag("resizeToolWindows");
    }

    public static boolean shouldMoveToolWindowsIntoOwnWindows()
    {
        return flag("moveToolWindowsIntoOwnWindows");
    }

    public static int minimumWindowWidth()
    {
        return Integer.getInteger("intellijsdi.minimumWindowWidth", 300);
    }

    public static int minimumWindowHeight()
    {
        return Integer.getInteger("intellijsdi.minimumWindowHeight", 150);
    }

    public static int maximumWindowWidth()
    {
        return Integer.getInteger("intellijsdi.maximumWindowWidth", 1600);
    }

    public static int maximumWindowHeight()
    {
        return Integer.getInteger("intellijsdi.maximumWindowHeight", 1200);
    }

    private static boolean flag(String name)
    {
        // When the property is absent the flag is true; any value other than "true" (in any case),
        // such as "yes", makes it false.
        return Boolean.parseBoolean(System.getProperty("intellijsdi." + name, "true"));
    }

}
