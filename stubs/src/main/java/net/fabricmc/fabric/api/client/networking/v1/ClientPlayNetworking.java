package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

// Stand-in for Fabric API's ClientPlayNetworking: received bytes are decoded with the registered codec and handed to the receiver of that id.
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,PlayPayloadHandler<T> handler){return RECEIVERS.putIfAbsent(type,handler)==null;}
    @SuppressWarnings("unchecked") public static void receive(class_8710.class_9154<?> type,byte[] bytes){
        class_9129 buf = new class_9129(bytes); class_8710 payload = PayloadTypeRegistry.playS2C().codec(type).decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException(buf.readableBytes() + " bytes left after reading payload " + type.id());
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(type); if (handler != null) handler.receive(payload, new Context() {});
    }
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload,Context context); }
    /**
     * This context is empty, unlike Fabric's, which gives the client, the player and a response
     * sender.
     */
    public interface Context {}
}
