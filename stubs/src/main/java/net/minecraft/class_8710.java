package net.minecraft;

// Stand-in for Minecraft's CustomPayload: its Id and Type records and the codec made of an encoder and a decoder.
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();
    static <B, T extends class_8710> class_9139<B, T> method_56484(class_9142<B, T> encoder,class_9141<B, T> decoder){return new class_9139<>(){public T decode(B buf){return decoder.decode(buf);} public void encode(B buf,T value){encoder.encode(value,buf);}};}
    record class_9154<T extends class_8710>(class_2960 id) {}
    record class_9155<B, T extends class_8710>(class_9154<T> id, class_9139<? super B, T> codec) {}
}
