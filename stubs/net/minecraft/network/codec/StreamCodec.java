// Stand-in for Minecraft's stream codec.
package net.minecraft.network.codec;

import java.util.function.*;

/**
 * Two plain functions here; Minecraft's StreamCodec is an interface.
 */
public record StreamCodec<B, V>(BiConsumer<B, V> encoder, Function<B, V> decoder) {
    public static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
        return new StreamCodec<>((buffer, value) -> {
            codec1.encoder.accept(buffer, getter1.apply(value));
            codec2.encoder.accept(buffer, getter2.apply(value));
        }, buffer -> factory.apply(codec1.decoder.apply(buffer), codec2.decoder.apply(buffer)));
    }
}
