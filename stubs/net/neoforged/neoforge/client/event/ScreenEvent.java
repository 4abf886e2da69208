// Stand-in for NeoForge's screen events.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public interface ScreenEvent {
    interface MouseButtonPressed {
        /**
         * Holds no mouse position here, unlike NeoForge's event.
         */
        class Pre extends Event implements ICancellableEvent {
            private final Object screen;
            private final int button;

            public Pre(Object screen, int button) { this.screen = screen; this.button = button; }

            public Object getScreen() { return screen; }

            public int getButton() { return button; }
        }
    }
}
