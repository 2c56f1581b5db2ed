/*
 * Holds mutable static settings shared across the process; BaseApplication overwrites debugEnabled
 * at startup.
 */
package ads;

public final class AppConfig {
    public static Boolean debugEnabled = true;
    public static float ratio = 0.0f;
}
