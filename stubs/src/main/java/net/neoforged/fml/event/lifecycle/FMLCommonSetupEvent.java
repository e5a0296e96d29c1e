// Stand-in for FML's FMLCommonSetupEvent: common setup, whose enqueued work runs on FML's deferred work queue.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final Executor workQueue;

    public FMLCommonSetupEvent(Executor workQueue) {
        this.workQueue = workQueue;
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        return CompletableFuture.runAsync(work, this.workQueue);
    }
}
