/*
 * Record payload carrying an operator flag and the allowed command names, tagged with the
 * notabcommands:sync_visibility id that receivers register under.
 */
package khai.dev.notabcommands.network.s2c;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

public record SyncVisibilityPayload(boolean isOp, List<String> allowed) implements class_8710 {
    public static final class_8710.class_9154<SyncVisibilityPayload> ID =
            new class_9154<>(class_2960.method_60655("notabcommands", "sync_visibility"));

    @Override
    public class_9154<SyncVisibilityPayload> method_56479() {
        return ID;
    }
}
