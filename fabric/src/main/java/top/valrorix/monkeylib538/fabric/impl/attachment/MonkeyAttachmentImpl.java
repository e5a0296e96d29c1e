/*
 * Pairs each library attachment handle with a Fabric attachment type, and unwraps a handle back to
 * that type for Fabric calls.
 */
package top.valrorix.monkeylib538.fabric.impl.attachment;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;

public record MonkeyAttachmentImpl<T>(AttachmentType<T> fabricAttachment) implements MonkeyAttachment<T> {
    /**
     * Any MonkeyAttachment not built by this package's registry throws
     * ClassCastException.
     */
    public static <T> AttachmentType<T> get(MonkeyAttachment<T> attachment) {
        return ((MonkeyAttachmentImpl<T>) attachment).fabricAttachment;
    }
}
