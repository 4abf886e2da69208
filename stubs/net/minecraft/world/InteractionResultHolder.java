// Stand-in for Minecraft's use result.
package net.minecraft.world;

public record InteractionResultHolder<T>(T getObject) {
    public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>(object); }

    /**
     * Pass is the same as success here; Minecraft keeps them apart.
     */
    public static <T> InteractionResultHolder<T> pass(T object) { return success(object); }
}
