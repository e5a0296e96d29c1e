/*
 * Lets an attachment holder, once cast to this type, return an event for changes to one NeoForge
 * attachment type.
 */
package top.valrorix.monkeylib538.neoforge.duck;

import net.neoforged.neoforge.attachment.AttachmentType;

import top.valrorix.monkeylib538.modded.api.attachment.MonkeyAttachmentApi;
import top.valrorix.offsetutils538.api.event.Event;

public interface AttachmentHolderDuck {
	<A> Event<MonkeyAttachmentApi.OnAttachmentChanged<A>> monkeylib538$addAttachmentChangeEvent(AttachmentType<A> attachment);
}
