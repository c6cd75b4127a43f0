// Stand-in for NeoForge's FMLCommonSetupEvent: work enqueued here runs after the event.
package net.neoforged.fml.event.lifecycle;

import java.util.function.Consumer;

import net.neoforged.bus.api.Event;

public final class FMLCommonSetupEvent extends Event {
    private final Consumer<Runnable> workQueue;

    public FMLCommonSetupEvent(Consumer<Runnable> workQueue) {
        this.workQueue = workQueue;
    }

    public void enqueueWork(Runnable work) {
        workQueue.accept(work);
    }
}
