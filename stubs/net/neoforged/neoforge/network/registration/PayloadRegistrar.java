// Stand-in for NeoForge's payload registrar.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> void playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // Only the server direction is kept, and each payload is encoded and decoded in place.
        TO_SERVER.put(type, payload -> {
            ByteBuf buffer = Unpooled.buffer();
            codec.encoder().accept(buffer, (T) payload);
            handler.accept(codec.decoder().apply(buffer), new IPayloadContext(PacketDistributor.serverPlayer));
        });
    }
}
