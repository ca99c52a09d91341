package cn.jaldavo.sxz.core.bean;

import cn.jaldavo.sxz.core.ui.orders.MultipleFields;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * A list row held as a map of fields, built with {@link #builder()}; its item type is the
 * ITEM_TYPE field (0 when unset).
 */
public class MultipleItemEntity implements MultiItemEntity {

    private final LinkedHashMap<Object, Object> fields;

    private MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        this.fields = fields;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        return (T) fields.get(key);
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        fields.put(key, value);
        return this;
    }

    @Override
    public int getItemType() {
        Object type = fields.get(MultipleFields.ITEM_TYPE);
        return type instanceof Integer ? (Integer) type : 0;
    }

    public static final class Builder {
        private final LinkedHashMap<Object, Object> fields = new LinkedHashMap<>();

        public Builder setField(Object key, Object value) {
            fields.put(key, value);
            return this;
        }

        public MultipleItemEntity build() {
            return new MultipleItemEntity(fields);
        }
    }
}
