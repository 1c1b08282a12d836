/*
 * Registers a client receiver that, for each SyncVisibilityPayload, hands the payload's op flag
 * and allowed root command names to VisibilityClient, which the suggestion filters consult.
 */
package khai.dev.notabcommands;

import java.util.HashSet;

import khai.dev.notabcommands.network.s2c.SyncVisibilityPayload;
import khai.dev.notabcommands.utils.VisibilityClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class NoTabCommandsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(SyncVisibilityPayload.ID, (payload, ctx) -> {
            // The names are copied into a fresh HashSet, which VisibilityClient then keeps as its
            // own set.
            VisibilityClient.set(payload.isOp(), new HashSet<>(payload.allowed()));
        });
    }
}
