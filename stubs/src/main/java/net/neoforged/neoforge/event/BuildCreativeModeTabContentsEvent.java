/** Stand-in for NeoForge's BuildCreativeModeTabContentsEvent. */
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
}
