/*
 * Holds one shared Gson for the app's conversions: dates use yyyy-MM-dd, and enums that implement
 * IBaseEnum are written and read as their value() rather than their name. Both fromJson overloads
 * catch any parse or type error and return null, so callers must treat null as bad or empty input.
 * Gson asks BaseEnumAdapterFactory about each type it handles. The factory answers only for enum
 * classes implementing IBaseEnum; for all others it returns null, so Gson uses its default
 * adapters.
 */
package io.mivorio.app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.util.enums.EnumUtils;

import io.mivorio.app.enums.IBaseEnum;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 应用统一的Gson：IBaseEnum枚举按value()读写，日期为yyyy-MM-dd
 */
public final class JsonUtils {

    /**
     * Built once when the class loads, with the enum factory registered before create() so it
     * takes part in every adapter lookup.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new BaseEnumAdapterFactory())
            .setDateFormat("yyyy-MM-dd")
            .create();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Returns null instead of throwing when the JSON is malformed or has the wrong shape. A null
     * or empty json string also yields null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Use this overload with a TypeToken's getType() for generic targets such as lists; it handles
     * failures the same way as the Class overload.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    static final class BaseEnumAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Keeps the raw class so the read side can pass the concrete enum type to EnumUtils.
            final Class raw = typeToken.getRawType();
            if (!raw.isEnum() || !IBaseEnum.class.isAssignableFrom(raw)) {
                return null;
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value(((IBaseEnum) value).value());
                    }
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // Reads an integer token and maps it back through EnumUtils.getEnumByValue. A
                    // non-numeric token makes nextInt throw, and fromJson then turns that into
                    // null.
                    return (T) EnumUtils.getEnumByValue(raw, in.nextInt());
                }
            };
        }
    }
}
