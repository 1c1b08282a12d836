// Stand-in for Minecraft and Fabric Loader, the mod's start.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.lang.invoke.MethodHandles;
import java.util.*;
import khai.dev.notabcommands.NoTabCommandsClient;
import khai.dev.notabcommands.network.s2c.SyncVisibilityPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2172;
import net.minecraft.class_4717;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class Main extends MixinServiceAbstract implements IClassBytecodeProvider {
    public static void main(String[] args) throws Exception {
        System.setProperty("mixin.service", Main.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration("notabcommands.mixins.json");
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        // Only class_4717 passes through the Mixin transformer and is then defined beside
        // class_2172, whereas Fabric Loader transforms classes as they load.
        byte[] bytes = ((Main) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer()
                .transformClassBytes(null, "net.minecraft.class_4717", class_2172.class.getResourceAsStream("class_4717.class").readAllBytes());
        MethodHandles.privateLookupIn(class_2172.class, MethodHandles.lookup()).defineClass(bytes);

        // Called directly, where Fabric Loader finds client entrypoints through mod metadata.
        new NoTabCommandsClient().onInitializeClient();

        CommandDispatcher<class_2172> dispatcher = new CommandDispatcher<>();
        List.of("tp", "tell", "team add", "team remove", "gamemode survival").forEach(dispatcher::register);
        // The payload goes straight to the handler instead of arriving from a server, and isOp is
        // true only when the first argument is op.
        ClientPlayNetworking.receive(new SyncVisibilityPayload(args[0].equals("op"), List.of(args).subList(1, args.length)));

        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(new class_4717(dispatcher)::refresh);
    }

    public String getName() { return "Main"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return Main.class.getResourceAsStream("/" + name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
        return node;
    }
}
