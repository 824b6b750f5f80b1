/** Stand-in for NeoForge's AttachmentType; it is its own builder. */
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }

    public static <S extends INBTSerializable> AttachmentType<S> serializable(Supplier<S> defaultValue) {
        return new AttachmentType<>(defaultValue);
    }

    public AttachmentType<T> copyOnDeath() {
        copyOnDeath = true;
        return this;
    }

    public AttachmentType<T> build() { return this; }

    public T create() { return defaultValue.get(); }

    // Saves the data and loads the copy into the replacement's own, for a type made with copyOnDeath.
    public void copy(Object data, Entity replacement) {
        if (copyOnDeath) {
            ((INBTSerializable) replacement.getData(this)).deserializeNBT(((INBTSerializable) data).serializeNBT());
        }
    }
}
