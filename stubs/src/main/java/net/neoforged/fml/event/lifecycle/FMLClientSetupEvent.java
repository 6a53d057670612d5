// Stand-in for FML's FMLClientSetupEvent: a mod-bus lifecycle event.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
