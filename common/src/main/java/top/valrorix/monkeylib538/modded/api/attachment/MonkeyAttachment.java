package top.valrorix.monkeylib538.modded.api.attachment;

import org.jetbrains.annotations.ApiStatus;

/**
 * A registered attachment type, obtained from {@link MonkeyAttachmentRegistry}.
 */
@ApiStatus.NonExtendable
public interface MonkeyAttachment<T> {
}
