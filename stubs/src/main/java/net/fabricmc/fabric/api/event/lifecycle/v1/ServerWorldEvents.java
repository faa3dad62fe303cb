package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

// Stand-in for Fabric API's ServerWorldEvents: a world unloading.
public final class ServerWorldEvents {
    /**
     * Only UNLOAD is here; Fabric API also has a LOAD event.
     */
    public static final Event<Unload> UNLOAD = new Event<>(listeners -> (server, world) -> listeners.forEach(l -> l.onWorldUnload(server, world)));
    public interface Unload { void onWorldUnload(MinecraftServer server,class_3218 world); }
}
