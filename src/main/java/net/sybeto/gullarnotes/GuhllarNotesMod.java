/*
 * Registers one note item for each configured denomination, each able to convert into the notes
 * next to it in the list, plus a creative tab that shows them all. On the client, a shift
 * right-click on a filled container slot sends the container id and slot index to the server. The
 * server handler checks them against the player's open menu and swaps the stack for its
 * conversion. Note item entities that join a server level never despawn and ignore damage. The
 * signnotes command writes the player's name onto the held note stack, and its erase branch clears
 * it.
 */
package net.sybeto.gullarnotes;

import com.mojang.logging.LogUtils;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.ParametersAreNonnullByDefault;

import net.sybeto.gullarnotes.items.GuhllarNoteItem;
import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(GuhllarNotesMod.MODID)
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GuhllarNotesMod {
    public static final String MODID = "guhllarnotes";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Filled in the constructor in config order and null until then.
     */
    public static List<DeferredItem<Item>> MOD_ITEMS;

    /**
     * The icon and item lambdas read MOD_ITEMS only when called, not when this field initialises
     * and the list is still null; the icon is the note for the first configured denomination.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> GUHLLAR_NOTES_TAB = CREATIVE_MODE_TABS.register("guhllar_notes_tab", () -> CreativeModeTab.builder()
        .title(Component.translatable("itemGroup.guhllarnotes"))
        .withTabsBefore(CreativeModeTabs.COMBAT)
        .icon(() -> MOD_ITEMS.getFirst().get().getDefaultInstance())
        .displayItems((parameters, output) -> MOD_ITEMS.forEach(item -> output.accept(item.get())))
        .build());

    public GuhllarNotesMod(IEventBus modEventBus, ModContainer modContainer) {
        // Startup configs are read at once.
        modContainer.registerConfig(ModConfig.Type.STARTUP, Config.SPEC);
        // Read before any item is registered, since each denomination names an item and decides
        // its neighbours.
        List<? extends Integer> denoms = Config.DENOMINATIONS.get();
        MOD_ITEMS = new ArrayList<>(denoms.size());

        // With the default list 1, 64, 4096 this registers 1_guhllar_note converting to 64,
        // 64_guhllar_note converting to 1 then 4096, and 4096_guhllar_note converting to 64;
        // neighbours follow list position, not size, so the order of the list matters.
        for(int i = 0; i < denoms.size(); i++) {
            // Copied into finals because the supplier below captures them and runs later, at
            // registration time.
            final int index = i;
            final Integer denom = denoms.get(i);
            // Each note converts to its neighbouring denominations
            MOD_ITEMS.add(ITEMS.register(denom + "_guhllar_note", () -> new GuhllarNoteItem(denom, Stream.of(
                    index > 0 ? MODID + ":" + denoms.get(index - 1) + "_guhllar_note" : null,
                    index < denoms.size() - 1 ? MODID + ":" + denoms.get(index + 1) + "_guhllar_note" : null
            ).filter(Objects::nonNull).toList())));
        }

        // Payloads are registered through a mod bus event, so this listener goes on modEventBus
        // rather than the game bus.
        modEventBus.addListener(this::registerPayloadHandlers);

        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Registering the instance subscribes its non-static handlers, onEntityJoin and
        // registerCommands, to game events.
        NeoForge.EVENT_BUS.register(this);

        GuhllarNoteItem.COMPONENTS_REGISTRAR.register(modEventBus);
    }

    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientEventSubscriber {
        @SubscribeEvent
        public static void onScreenClick(ScreenEvent.MouseButtonPressed.Pre event) {
            // Button 1 is the right mouse button; only shift right-clicks inside container screens
            // are handled.
            if (event.getButton() == 1 && Screen.hasShiftDown() && event.getScreen() instanceof AbstractContainerScreen<?> gui) {
                Slot hoveredSlot = gui.getSlotUnderMouse();
                // Empty slots fall through to vanilla handling; the item is not checked here, and
                // the server decides whether it is a note.
                if (hoveredSlot != null && !hoveredSlot.getItem().isEmpty()) {
                    PacketDistributor.sendToServer(new ItemClickPayload(gui.getMenu().containerId, hoveredSlot.index));
                    // Cancelling stops the normal right-click for any filled slot, note or not, so
                    // no vanilla pickup or split happens alongside the conversion.
                    event.setCanceled(true);
                }
            }
        }
    }

    public void registerPayloadHandlers(final RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string for this channel.
        final PayloadRegistrar registrar = event.registrar("1");
        // Registered for both directions with the same handler, though only the client sends it in
        // this code.
        registrar.playBidirectional(
                ItemClickPayload.TYPE,
                ItemClickPayload.STREAM_CODEC,
                ServerPayloadHandler::handleData
        );
    }

    @SubscribeEvent
    public void onEntityJoin(final EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof ItemEntity itemEntity) {
            ItemStack stack = itemEntity.getItem();

            // Server side only; a dropped note, for instance, then never despawns and ignores
            // damage.
            if (stack.getItem() instanceof GuhllarNoteItem && !event.getLevel().isClientSide()) {
                itemEntity.setUnlimitedLifetime();
                itemEntity.setInvulnerable(true);
            }
        }
    }

    /**
     * Both branches return 1 on success and 0 on failure, including when the source is not a
     * player, such as the console.
     */
    @SubscribeEvent
    public void registerCommands(final RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("signnotes")
                        .executes(context -> Optional.ofNullable(context.getSource().getPlayer()).map(player -> {
                            ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);

                            if (!(stack.getItem() instanceof GuhllarNoteItem)) {
                                context.getSource().sendFailure(Component.translatable("command.guhllarnotes.signnotefail.notanote"));

                                return 0;
                            }

                            // An empty string means unsigned, which is also the default every new
                            // note carries.
                            String signer = GuhllarNoteItem.getSigner(stack);

                            if (!signer.isEmpty()) {
                                context.getSource().sendFailure(Component.translatable("command.guhllarnotes.signnotefail.alreadysigned"));

                                return 0;
                            }

                            // Signs the whole held stack in place.
                            GuhllarNoteItem.setSigner(stack, player.getName().getString());

                            return 1;
                        }).orElse(0))
                        .then(Commands.literal("erase")
                                .executes(context -> Optional.ofNullable(context.getSource().getPlayer()).map(player -> {
                                    ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);

                                    if (!(stack.getItem() instanceof GuhllarNoteItem)) {
                                        context.getSource().sendFailure(Component.translatable("command.guhllarnotes.signnotefail.notanote"));

                                        return 0;
                                    }

                                    String signer = GuhllarNoteItem.getSigner(stack);

                                    if (signer.isEmpty()) {
                                        context.getSource().sendFailure(Component.translatable("command.guhllarnotes.signnotefail.notsigned"));

                                        return 0;
                                    }

                                    // The signer always passes this check; anyone else needs
                                    // permission level 1 or higher.
                                    if (!signer.equals(player.getName().getString()) && !player.hasPermissions(1)) {
                                        context.getSource().sendFailure(Component.translatable("command.guhllarnotes.signnotefail.nopermission"));

                                        return 0;
                                    }

                                    // Resets to the empty default rather than removing the
                                    // component, so the stack reads as unsigned like a freshly
                                    // made note.
                                    GuhllarNoteItem.setSigner(stack, "");

                                    return 1;
                                }).orElse(0))
                        )
        );
    }

    /**
     * Sent by the client with the open menu's id and the clicked slot's index, both written as
     * variable-length ints in that order.
     */
    public record ItemClickPayload(int containerId, int slotId) implements CustomPacketPayload {
        public static final Type<ItemClickPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(MODID, "item_click"));
        public static final StreamCodec<ByteBuf, ItemClickPayload> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, ItemClickPayload::containerId,
                ByteBufCodecs.VAR_INT, ItemClickPayload::slotId,
                ItemClickPayload::new
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public static class ServerPayloadHandler {
        public static void handleData(final ItemClickPayload data, final IPayloadContext context) {
            // Queued so the menu is read and changed on the main server thread rather than the
            // network thread.
            context.enqueueWork(() -> {
                final Player player = context.player();

                // Ignores the packet if the player has since closed or changed menu, or if the
                // slot index lies outside the menu, so getSlot never sees a bad index.
                if (player.containerMenu.containerId == data.containerId()
                        && data.slotId() >= 0 && data.slotId() < player.containerMenu.slots.size()) {
                    Slot slot = player.containerMenu.getSlot(data.slotId());
                    ItemStack stack = slot.getItem();

                    if (stack.isEmpty()) {
                        return;
                    }

                    if (stack.getItem() instanceof GuhllarNoteItem noteItem) {
                        // The slot changes only when a conversion exists; broadcastChanges then
                        // syncs the menu to the client.
                        noteItem.onClicked(stack).ifPresent(slot::set);
                        player.containerMenu.broadcastChanges();
                    }
                }
            });
        }
    }
}
