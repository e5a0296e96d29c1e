package top.valrorix.monkeylib538.neoforge.impl.attachment;

import net.neoforged.neoforge.attachment.AttachmentType;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachment;

public record MonkeyAttachmentImpl<T>(AttachmentType<T> neoAttachment) implements MonkeyAttachment<T> {
	/**
	 * Any MonkeyAttachment not built by this package's registry throws
	 * ClassCastException.
	 */
	public static <T> AttachmentType<T> get(MonkeyAttachment<T> attachment) {
		return ((MonkeyAttachmentImpl<T>) attachment).neoAttachment;
	}
}
