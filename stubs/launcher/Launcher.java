// Stand-in for the game: loads the mod and plays the typed actions.
package launcher;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.commands.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.sybeto.gullarnotes.GuhllarNotesMod;

public class Launcher {
    private static final Commands COMMANDS = new Commands("");

    /**
     * Posts only the payload and command registration events and loads the English names; the game
     * fires many more setup events.
     */
    public static void load() {
        IEventBus modBus = BusBuilder.builder().build();
        new GuhllarNotesMod(modBus, new ModContainer(GuhllarNotesMod.MODID));
        modBus.post(new RegisterPayloadHandlersEvent());
        NeoForge.EVENT_BUS.register(GuhllarNotesMod.ClientEventSubscriber.class);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        var lang = Launcher.class.getResourceAsStream("/assets/guhllarnotes/lang/en_us.json");
        Component.LANG.putAll(new Gson().fromJson(new InputStreamReader(lang), Map.class));
    }

    public static void main(String[] args) {
        load();
        Player player = PacketDistributor.serverPlayer = new Player("Dev");
        Slot hand = player.containerMenu.getSlot(0);
        Screen.shiftDown = true;
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            String[] word = line.trim().split(" +");
            System.out.println("> " + line);
            switch (word[0]) {
                case "give" -> Optional.ofNullable(BuiltInRegistries.ITEM.get(ResourceLocation.parse(word[2]))).ifPresentOrElse(
                        item -> player.containerMenu.getSlot(Integer.parseInt(word[1])).set(new ItemStack(item, Integer.parseInt(word[3]))),
                        () -> System.out.println("Unknown item: " + word[2]));
                case "use" -> use(player);
                case "click" -> click(player, Integer.parseInt(word[1]), 1);
                case "drop" -> {
                    ItemEntity dropped = drop(hand.getItem(), false);
                    hand.set(ItemStack.EMPTY);
                    System.out.println("dropped: unlimited lifetime " + dropped.unlimitedLifetime + ", invulnerable " + dropped.invulnerable);
                }
                case "op" -> player.permissionLevel = 2;
                case "tab" -> {
                    CreativeModeTab tab = GuhllarNotesMod.GUHLLAR_NOTES_TAB.get();
                    System.out.println("tab " + tab.title.getString() + ", icon " + name(tab.icon.get()));
                    tab.displayItems.accept(null, item -> System.out.println("  " + name(item.getDefaultInstance())));
                }
                default -> command(player, line.replaceFirst("^/", "")).forEach(System.out::println);
            }
            for (Slot slot : player.containerMenu.slots) {
                if (!slot.getItem().isEmpty()) {
                    System.out.println("slot " + slot.index + ": " + slot.getItem().getCount() + " x " + name(slot.getItem()));
                    tooltip(slot.getItem()).forEach(text -> System.out.println("    " + text));
                }
            }
        });
    }

    public static void use(Player player) {
        var result = player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(new Level(false), player, InteractionHand.MAIN_HAND);
        player.containerMenu.getSlot(0).set(result.getObject());
    }

    /**
     * Only posts the pre-press event and reports whether it was cancelled; unlike the game,
     * nothing else acts on the click.
     */
    public static boolean click(Player player, int slot, int button) {
        var screen = new AbstractContainerScreen<>(player.containerMenu, player.containerMenu.getSlot(slot));
        return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, button)).isCanceled();
    }

    /**
     * Posts only the join event, for an entity with no world or position, where the game spawns
     * it.
     */
    public static ItemEntity drop(ItemStack stack, boolean clientSide) {
        ItemEntity entity = new ItemEntity(stack);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, new Level(clientSide)));
        return entity;
    }

    public static List<String> command(Player player, String line) {
        CommandSourceStack source = new CommandSourceStack(player, new ArrayList<>());
        List<String> printed = new ArrayList<>(List.of("result " + COMMANDS.execute(line, source)));
        source.failures().forEach(failure -> printed.add("failed: " + failure.getString()));
        return printed;
    }

    public static String name(ItemStack stack) { return show(stack.getItem().getName(stack)); }

    public static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, null, lines, null);
        return lines.stream().map(Launcher::show).toList();
    }

    private static String show(Component text) { return text.getString() + (text.styles().isEmpty() ? "" : " " + text.styles()); }
}
