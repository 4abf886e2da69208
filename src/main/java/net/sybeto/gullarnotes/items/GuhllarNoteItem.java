/*
 * Defines a note item with a face value, an ordered list of registry ids of the notes it may turn
 * into, and a per-stack signer string stored as a data component. Conversion takes the stack's
 * total value and swaps it for the first listed note that divides it evenly and fits in one stack,
 * keeping the signer. The tooltip shows the total value, any signer and a conversion hint.
 * Right-clicking the item in hand and the server's slot-click handler both go through onClicked.
 */
package net.sybeto.gullarnotes.items;

import static net.sybeto.gullarnotes.GuhllarNotesMod.MODID;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredRegister;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class GuhllarNoteItem extends Item {
    public static final DeferredRegister.DataComponents COMPONENTS_REGISTRAR = DeferredRegister.createDataComponents(MODID);

    public static final Supplier<DataComponentType<String>> SIGNER_COMPONENT =
            COMPONENTS_REGISTRAR.registerComponentType(
                    "signer",
                    builder -> builder
                            // Whether to save the value when the item stack is serialized.
                            .persistent(Codec.STRING)
                            // Codec used to sync the value to clients.
                            .networkSynchronized(ByteBufCodecs.STRING_UTF8)
            );

    public final int value;
    /**
     * Ids in namespace:path form; list order sets which conversion is tried first.
     */
    public final List<String> conversions;

    public GuhllarNoteItem(int value, List<String> conversions) {
        // Every new stack starts with an empty signer, meaning unsigned.
        super(new Item.Properties()
                .fireResistant()
                .stacksTo(64)
                .component(
                        SIGNER_COMPONENT,
                        ""
                ));
        this.value = value;
        this.conversions = conversions;
    }

    public static String getSigner(ItemStack stack) {
        return stack.getOrDefault(SIGNER_COMPONENT, "");
    }

    public static void setSigner(ItemStack stack, @Nullable String username) {
        stack.set(SIGNER_COMPONENT, username);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.translatable(this.getDescriptionId()).withStyle(ChatFormatting.DARK_GREEN);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Total for the whole stack: three 64 notes give 192 and the plural text, while only a
        // single 1 note reads as singular.
        int stackValue = stack.getCount() * this.value;

        tooltipComponents.add((stackValue == 1 ?
                        Component.translatable("tooltip.guhllarnotes.guhllar_note.value_single")
                        : Component.translatable("tooltip.guhllarnotes.guhllar_note.value_plural", stackValue)
                ).withStyle(ChatFormatting.ITALIC, ChatFormatting.GRAY));

        String signer = getSigner(stack);
        if (!signer.isEmpty()) {
            tooltipComponents.add(Component.translatable("tooltip.guhllarnotes.guhllar_note.signature", signer).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }

        tooltipComponents.add(Component.translatable("tooltip.guhllarnotes.guhllar_note.conversion"));
    }

    /**
     * With the defaults, one 64 note is worth 64 and converts to 64 notes of 1, and a full stack
     * of 64 notes of 1 converts to one 64 note. Three 64 notes, worth 192, fail both ways, since
     * 192 notes of 1 exceed a stack and 192 is not a multiple of 4096, so the result is empty and
     * the caller leaves the stack alone.
     */
    public Optional<ItemStack> onClicked(ItemStack stack) {
        int stackValue = stack.getCount() * this.value;

        for (String conversion : this.conversions) {
            // Ids naming no item resolve to air, which fails the note check below and is skipped.
            Item nextItem = BuiltInRegistries.ITEM.get(ResourceLocation.parse(conversion));

            if (nextItem instanceof GuhllarNoteItem noteItem) {
                if ((stackValue % noteItem.value == 0) && ((stackValue / noteItem.value) <= noteItem.getDefaultMaxStackSize())) {
                    ItemStack newStack = new ItemStack(noteItem, stackValue / noteItem.value);
                    // Carries the signer over so converting never unsigns a note.
                    setSigner(newStack, getSigner(stack));

                    return Optional.of(newStack);
                }
            }
        }

        return Optional.empty();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);

        // On success the returned stack replaces the one in hand; otherwise the item behaves as a
        // plain item.
        return onClicked(stack)
                .map(InteractionResultHolder::success)
                .orElseGet(() -> super.use(level, player, usedHand));
    }
}
