// Stand-in for Minecraft's buffer codecs.
package net.minecraft.network.codec;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    /**
     * Writes fixed four-byte ints here; Minecraft writes variable-length ints.
     */
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>(ByteBuf::writeInt, ByteBuf::readInt);

    StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>(ByteBufUtil::writeUtf8,
            buffer -> buffer.readCharSequence(buffer.readableBytes(), StandardCharsets.UTF_8).toString());
}
