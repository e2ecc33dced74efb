/*
 * Holds one static, publicly writable reference to its own type and nothing else.
 */
package ads;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
