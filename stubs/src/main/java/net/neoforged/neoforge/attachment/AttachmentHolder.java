// Stand-in for NeoForge's AttachmentHolder: keeps each attachment's value by type.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    public boolean hasData(AttachmentType<?> type) {
        return this.attachments.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        T ret = (T) this.attachments.get(type);
        if (ret == null) {
            ret = type.defaultValueSupplier().get();
            this.attachments.put(type, ret);
            this.syncData(type);
        }
        return ret;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T getExistingDataOrNull(AttachmentType<T> type) {
        return (T) this.attachments.get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T setData(AttachmentType<T> type, T data) {
        // Null data is stored here as given; NeoForge's setData rejects null.
        return (T) this.attachments.put(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T removeData(AttachmentType<T> type) {
        return (T) this.attachments.remove(type);
    }

    /**
     * NeoForge sends a synced attachment to the clients here; there are no clients to send to.
     */
    public void syncData(AttachmentType<?> type) {
    }
}
