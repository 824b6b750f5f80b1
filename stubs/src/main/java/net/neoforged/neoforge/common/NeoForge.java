/** Stand-in for NeoForge's game event bus holder; the host sets the bus at boot. */
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public final class NeoForge {
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
