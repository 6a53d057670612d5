// Stand-in for NeoForge's ServerStartingEvent: posted on the game bus when the world starts.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/**
 * Lacks NeoForge's getServer.
 */
public class ServerStartingEvent extends Event {
}
