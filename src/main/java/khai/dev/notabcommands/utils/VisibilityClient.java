/*
 * Holds the client's visibility state in static volatile fields that set replaces and reset
 * clears. isVisible shows every root for an op, none until set has been called since the last
 * reset, and otherwise only names in the allowed set.
 */
package khai.dev.notabcommands.utils;

import java.util.HashSet;
import java.util.Set;

public class VisibilityClient {
    private static volatile boolean isOp = false;
    private static volatile Set<String> allowed = new HashSet<>();
    private static volatile boolean received = false;

    private VisibilityClient() {}

    public static void set(boolean op, Set<String> allowedCommands) {
        isOp = op;
        // The caller's set is stored by reference, not copied.
        allowed = allowedCommands;
        received = true;
    }

    public static void reset() {
        isOp = false;
        allowed = new HashSet<>();
        received = false;
    }

    public static boolean isVisible(String rootCommandName) {
        if (isOp) return true;
        if (!received) return false;
        return allowed.contains(rootCommandName);
    }
}
