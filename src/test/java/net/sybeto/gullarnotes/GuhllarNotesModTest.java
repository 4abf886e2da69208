/*
 * Drives the Guhllar notes mod through the stub launcher and checks its notes, creative tab,
 * config, names and tooltips, exchanges, dropped notes and the signnotes command. The static block
 * loads the mod once, so registries, commands and names are shared by all tests. JUnit builds a
 * fresh player for each test, with menu slot 0 as its hand. Screen.shiftDown is static and
 * outlives a test, so the click tests set it before clicking.
 */
package net.sybeto.gullarnotes;

import static launcher.Launcher.*;
import static net.sybeto.gullarnotes.GuhllarNotesMod.*;
import static net.sybeto.gullarnotes.items.GuhllarNoteItem.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.sybeto.gullarnotes.items.GuhllarNoteItem;
import org.junit.jupiter.api.Test;

// Runs in src/test/run, whose config adds a 262144 note.
class GuhllarNotesModTest {
    /**
     * Also made the server player, so payloads sent through PacketDistributor are handled for this
     * player.
     */
    private final Player player = PacketDistributor.serverPlayer = new Player("Alice");
    private final Slot hand = player.containerMenu.getSlot(0);

    static {
        load();
    }

    /**
     * For example, 64 gives guhllarnotes:64_guhllar_note; a value with no registered note gives
     * null from the stub map.
     */
    private static GuhllarNoteItem note(int value) {
        return (GuhllarNoteItem) BuiltInRegistries.ITEM.get(ResourceLocation.parse("guhllarnotes:" + value + "_guhllar_note"));
    }

    /**
     * Returns the very stack placed, so a test can check with assertSame that it stayed untouched.
     */
    private ItemStack hold(int value, int count) {
        hand.set(new ItemStack(note(value), count));
        return hand.getItem();
    }

    private void assertHand(int value, int count) {
        assertSame(note(value), hand.getItem().getItem());
        assertEquals(count, hand.getItem().getCount());
    }

    private void fails(String command, String message) {
        assertEquals(List.of("result 0", "failed: " + message), command(player, command));
    }

    @Test
    void loadsNotesAndTab() {
        // The 64 note converts one step down and one step up.
        assertEquals(List.of("guhllarnotes:1_guhllar_note", "guhllarnotes:4096_guhllar_note"), note(64).conversions);
        CreativeModeTab tab = GUHLLAR_NOTES_TAB.get();
        assertEquals("Guhllar Notes", tab.title.getString());
        assertSame(note(1), tab.icon.get().getItem());
        List<Item> items = new ArrayList<>();
        tab.displayItems.accept(null, items::add);
        // Listed by rising value, including the note the test config adds.
        assertEquals(List.of(note(1), note(64), note(4096), note(262144)), items);
    }

    @Test
    void configSkipsInvalidDenominations() {
        assertEquals(List.of(1, 64, 4096, 262144), Config.DENOMINATIONS.get());
        assertNotNull(note(262144));
    }

    @Test
    void showsNameAndWorth() {
        ItemStack stack = new ItemStack(note(64), 3);
        assertEquals("64 Guhllar Note [DARK_GREEN]", name(stack));
        // Worth is value times count: 64 × 3 = 192.
        assertEquals(List.of("Worth 192 Guhllars [ITALIC, GRAY]", "Right-click to exchange"), tooltip(stack));
    }

    @Test
    void tooltipOfOneAndOfSigned() {
        setSigner(hold(1, 1), "Bob");
        // A count of one gives the singular word; only the first two lines are checked.
        assertEquals(List.of("Worth 1 Guhllar [ITALIC, GRAY]", "Signed by Bob [GRAY, ITALIC]"), tooltip(hand.getItem()).subList(0, 2));
    }

    @Test
    void useExchanges() {
        hold(1, 64);
        use(player);
        assertHand(64, 1);
    }

    @Test
    void exchangeKeepsSignatureOrLeavesUnfitStack() {
        setSigner(hold(4096, 1), "Bob");
        use(player);
        // One 4096 note breaks into 64 notes of 64 and keeps its signer.
        assertHand(64, 64);
        assertEquals("Bob", getSigner(hand.getItem()));
        ItemStack two = hold(64, 2);
        use(player);
        // Two 64 notes are not exchanged, so the same stack object stays in the hand.
        assertSame(two, hand.getItem());
    }

    @Test
    void shiftRightClickExchanges() {
        hold(4096, 1);
        Screen.shiftDown = true;
        // True means the handler cancelled the press; button 1 is the right mouse button.
        assertTrue(click(player, 0, 1));
        assertHand(64, 64);
    }

    @Test
    void staleOrOutsideOrUnshiftedOrOtherButtonClicksDoNothing() {
        ItemStack stack = hold(4096, 1);
        // The stub menu has container id 1 and slots 0 to 35, so these payloads name another
        // container and a slot past the end.
        PacketDistributor.sendToServer(new ItemClickPayload(2, 0));
        PacketDistributor.sendToServer(new ItemClickPayload(1, 36));
        Screen.shiftDown = true;
        // Neither button 0 with shift nor button 1 without it is cancelled.
        assertFalse(click(player, 0, 0));
        Screen.shiftDown = false;
        assertFalse(click(player, 0, 1));
        assertSame(stack, hand.getItem());
    }

    @Test
    void droppedNoteIsKept() {
        var dropped = drop(new ItemStack(note(64), 1), false);
        assertTrue(dropped.unlimitedLifetime && dropped.invulnerable);
    }

    @Test
    void otherItemsAndClientDropsAreLeftAlone() {
        var other = drop(new ItemStack(new Item(new Item.Properties()), 1), false);
        var client = drop(new ItemStack(note(64), 1), true);
        // Neither a plain item nor a note dropped on the client side gets either flag.
        assertFalse(other.unlimitedLifetime || other.invulnerable || client.unlimitedLifetime || client.invulnerable);
    }

    @Test
    void signnotesSigns() {
        hold(64, 1);
        assertEquals(List.of("result 1"), command(player, "signnotes"));
        assertEquals("Alice", getSigner(hand.getItem()));
    }

    @Test
    void signnotesFailures() {
        fails("signnotes", "Hold a Guhllar note");
        setSigner(hold(64, 1), "Bob");
        fails("signnotes", "This note is signed already");
        // With no player as source the command returns 0 and sends no message.
        assertEquals(List.of("result 0"), command(null, "signnotes"));
    }

    @Test
    void eraseBySigner() {
        setSigner(hold(64, 1), "Alice");
        assertEquals(List.of("result 1"), command(player, "signnotes erase"));
        assertEquals("", getSigner(hand.getItem()));
    }

    @Test
    void eraseFailuresAndPermission() {
        fails("signnotes erase", "Hold a Guhllar note");
        ItemStack stack = hold(64, 1);
        fails("signnotes erase", "This note is not signed");
        setSigner(stack, "Bob");
        fails("signnotes erase", "Not your signature");
        // Level 1 is enough to erase another player's signature.
        player.permissionLevel = 1;
        command(player, "signnotes erase");
        assertEquals("", getSigner(stack));
    }
}
