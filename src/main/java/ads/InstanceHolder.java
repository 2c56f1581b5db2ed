/*
 * Holds a single static reference to its own type, which stays null until something assigns it.
 */
package ads;

public final class InstanceHolder {
    public static InstanceHolder instance = null;
}
