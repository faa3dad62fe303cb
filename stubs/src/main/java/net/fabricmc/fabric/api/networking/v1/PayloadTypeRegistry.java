package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// Stand-in for Fabric API's PayloadTypeRegistry: payload ids mapped to their codecs.
public interface PayloadTypeRegistry<B> {
    static PayloadTypeRegistry<class_9129> playS2C(){return PayloadTypes.PLAY_S2C;}
    <T extends class_8710> class_8710.class_9155<B, T> register(class_8710.class_9154<T> id,class_9139<? super B, T> codec);
    class_9139<? super B, class_8710> codec(class_8710.class_9154<?> id);
}

final class PayloadTypes<B> implements PayloadTypeRegistry<B> {
    static final PayloadTypes<class_9129> PLAY_S2C = new PayloadTypes<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();
    /**
     * A repeated id overwrites the earlier codec here, whereas Fabric's registry throws on a
     * duplicate.
     */
    public <T extends class_8710> class_8710.class_9155<B, T> register(class_8710.class_9154<T> id,class_9139<? super B, T> codec){codecs.put(id,codec);return new class_8710.class_9155<>(id,codec);}
    @SuppressWarnings("unchecked") public class_9139<? super B, class_8710> codec(class_8710.class_9154<?> id){class_9139<? super B, ?> codec=codecs.get(id); if(codec==null)throw new IllegalArgumentException("Payload "+id.id()+" is not registered"); return (class_9139<? super B, class_8710>)codec;}
}
