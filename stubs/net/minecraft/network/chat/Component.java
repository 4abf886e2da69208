// Stand-in for Minecraft's chat component.
package net.minecraft.network.chat;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.ChatFormatting;

/**
 * Styles are kept as a plain list of formats here, not as a Minecraft Style.
 */
public record Component(String text, Object[] args, List<ChatFormatting> styles) {
    public static final Map<String, String> LANG = new HashMap<>();

    public static Component translatable(String key, Object... args) { return new Component(key, args, List.of()); }

    public static Component literal(String text) { return new Component(text, null, List.of()); }

    public Component withStyle(ChatFormatting... formats) {
        return new Component(text, args, Stream.concat(styles.stream(), Stream.of(formats)).toList());
    }

    public String getString() { return args == null ? text : String.format(LANG.getOrDefault(text, text), args); }
}
