// Stand-in for NeoForge's IAttachmentHolder: the data calls on an attachment holder.
package net.neoforged.neoforge.attachment;

import java.util.Optional;

import org.jspecify.annotations.Nullable;

public interface IAttachmentHolder {
    boolean hasData(AttachmentType<?> type);

    <T> T getData(AttachmentType<T> type);

    <T> @Nullable T getExistingDataOrNull(AttachmentType<T> type);

    default <T> Optional<T> getExistingData(AttachmentType<T> type) {
        return Optional.ofNullable(this.getExistingDataOrNull(type));
    }

    <T> @Nullable T setData(AttachmentType<T> type, T data);

    <T> @Nullable T removeData(AttachmentType<T> type);
}
