package net.minecraft;

import java.util.Arrays;
import java.util.UUID;

// Stand-in for Minecraft's PacketByteBuf: a growable big-endian byte buffer with varints, UUIDs and enum ordinals.
public class class_2540 {
    private byte[] data; private int writerIndex, readerIndex;
    public class_2540(){data=new byte[64];}
    /**
     * This copies a byte array, where the game's buffer wraps a Netty ByteBuf.
     */
    public class_2540(byte[] bytes){data=bytes.clone();writerIndex=bytes.length;}
    public byte[] toByteArray(){return Arrays.copyOf(data,writerIndex);} public int readableBytes(){return writerIndex-readerIndex;}
    private class_2540 put(long value,int bytes){if(writerIndex+bytes>data.length)data=Arrays.copyOf(data,Math.max(data.length*2,writerIndex+bytes)); for(int i=bytes-1;i>=0;i--)data[writerIndex++]=(byte)(value>>>(8*i)); return this;}
    private long get(int bytes){if(bytes>readableBytes())throw new IndexOutOfBoundsException("Read past the end of the buffer"); long value=0; for(int i=0;i<bytes;i++)value=(value<<8)|(data[readerIndex++]&0xFF); return value;}
    public class_2540 method_52974(long value){return put(value,8);} public long readLong(){return get(8);}
    public class_2540 method_52940(double value){return put(Double.doubleToLongBits(value),8);} public double readDouble(){return Double.longBitsToDouble(get(8));}
    public class_2540 method_52941(float value){return put(Float.floatToIntBits(value),4);} public float readFloat(){return Float.intBitsToFloat((int)get(4));}
    public class_2540 method_10804(int value){while((value&~0x7F)!=0){put((value&0x7F)|0x80,1);value>>>=7;} return put(value,1);}
    public int method_10816(){int value=0; for(int shift=0;shift<35;shift+=7){int b=(int)get(1);value|=(b&0x7F)<<shift;if((b&0x80)==0)return value;} throw new IllegalStateException("VarInt too big");}
    public class_2540 method_10797(UUID id){return method_52974(id.getMostSignificantBits()).method_52974(id.getLeastSignificantBits());} public UUID method_10790(){return new UUID(readLong(),readLong());}
    public class_2540 method_10817(Enum<?> value){return method_10804(value.ordinal());} public <T extends Enum<T>> T method_10818(Class<T> type){return type.getEnumConstants()[method_10816()];}
}
