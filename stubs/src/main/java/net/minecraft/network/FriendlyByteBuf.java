// Stand-in for Minecraft's FriendlyByteBuf: bytes written and read back in order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private ByteBuffer buffer = ByteBuffer.allocate(256);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        this.ensure(4).putInt(value);
        return this;
    }

    public int readInt() {
        final int value = this.buffer.getInt(this.readerIndex);
        this.readerIndex += 4;
        return value;
    }

    /**
     * Minecraft writes a VarInt length and enforces a maximum; this stub writes a four-byte int,
     * unchecked.
     */
    public FriendlyByteBuf writeUtf(String value) {
        final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        this.writeInt(bytes.length);
        this.ensure(bytes.length).put(bytes);
        return this;
    }

    public String readUtf() {
        final byte[] bytes = new byte[this.readInt()];
        this.buffer.get(this.readerIndex, bytes);
        this.readerIndex += bytes.length;
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private ByteBuffer ensure(int bytes) {
        if (this.buffer.remaining() < bytes) {
            this.buffer = ByteBuffer.allocate((this.buffer.capacity() + bytes) * 2).put(this.buffer.flip());
        }
        return this.buffer;
    }
}
