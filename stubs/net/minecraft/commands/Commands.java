// Stand-in for Minecraft's commands and Brigadier's dispatcher.
package net.minecraft.commands;

import java.util.*;
import java.util.function.ToIntFunction;
import net.minecraft.network.chat.Component;

public class Commands {
    private final Map<String, Commands> children = new HashMap<>();
    private final String literal;
    private ToIntFunction<Context> command;

    public Commands(String literal) { this.literal = literal; }

    public static Commands literal(String literal) { return new Commands(literal); }

    public Commands executes(ToIntFunction<Context> command) { this.command = command; return this; }

    public Commands then(Commands child) { children.put(child.literal, child); return this; }

    public void register(Commands command) { then(command); }

    /**
     * An unknown word gives a failure message and 0 here, where Brigadier's dispatcher throws a
     * syntax exception.
     */
    public int execute(String line, CommandSourceStack source) {
        Commands node = this;
        for (String word : line.trim().split(" +")) {
            node = node.children.get(word);
            if (node == null) {
                source.sendFailure(Component.literal("Unknown command: " + line));
                return 0;
            }
        }
        return node.command.applyAsInt(new Context(source));
    }

    public record Context(CommandSourceStack getSource) {}
}
