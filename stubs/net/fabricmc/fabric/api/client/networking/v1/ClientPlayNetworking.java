// Stand-in for Fabric API's client play networking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;

public class ClientPlayNetworking {
    private static final Map<Object, PlayPayloadHandler> HANDLERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return HANDLERS.putIfAbsent(id, handler) == null;
    }

    public static void receive(class_8710 payload) {
        HANDLERS.get(payload.method_56479()).receive(payload, new Context() {});
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
    /**
     * Empty here, while Fabric's Context supplies the client and player.
     */
    public interface Context {}
}
