/** Stand-in for NeoForge's AttachmentType; it is its own builder. */
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final boolean serializable;
    private boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue, boolean serializable) {
        this.defaultValue = defaultValue;
        this.serializable = serializable;
    }

    public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) {
        return new AttachmentType<>(defaultValue, false);
    }

    public static <S extends INBTSerializable> AttachmentType<S> serializable(Supplier<S> defaultValue) {
        return new AttachmentType<>(defaultValue, true);
    }

    public AttachmentType<T> copyOnDeath() {
        if (!serializable) {
            throw new IllegalStateException("copyOnDeath needs a serializable attachment");
        }
        copyOnDeath = true;
        return this;
    }

    public AttachmentType<T> build() { return this; }

    public T create() { return defaultValue.get(); }

    public void copy(Object data, Entity replacement) {
        if (copyOnDeath) {
            ((INBTSerializable) replacement.getData(this)).deserializeNBT(((INBTSerializable) data).serializeNBT());
        }
    }
}
