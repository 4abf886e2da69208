// Stand-in for NeoForge's config spec, its own builder here.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.List;
import java.util.function.*;

public class ModConfigSpec {
    public Config file = Config.inMemory();

    public static class Builder extends ModConfigSpec {
        public Builder comment(String comment) { return this; }

        /**
         * The element supplier goes unused here; NeoForge's config screen uses it for new entries.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return () -> file.get(path) instanceof List<?> entries ? (List<T>) entries.stream().filter(elementValidator).toList() : defaultValue;
        }

        public ModConfigSpec build() { return this; }
    }

    public interface ConfigValue<T> extends Supplier<T> {}
}
