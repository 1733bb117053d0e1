/*
 * Stores objects of @TinySet classes in SharedPreferences, passing the text through the Encrypt
 * when the annotation asks. get and set are static but go through the single instance, whose
 * config init sets; both need init first for the context, and encrypted classes also need its
 * Encrypt.
 */
package com.brivitro.tinyset;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

/**
 * Keeps one instance of each @TinySet class in SharedPreferences as JSON of its fields, under the
 * class name. get returns a fresh copy on every call: a new default instance when nothing is
 * stored, null when the stored text cannot be read back.
 */
public class TinySet {
    private static final String DEFAULT_SP_NAME = "tiny_set";
    private static final TinySet INSTANCE = new TinySet();
    /**
     * Field-based: JSON is written from and read into fields, not getters and setters.
     */
    private static final SerializeConfig SERIALIZE_CONFIG = new SerializeConfig(true);
    private static final ParserConfig PARSER_CONFIG = new ParserConfig(true);

    private TinySetConfig config;

    public static TinySet getInstance() {
        return INSTANCE;
    }

    public void init(TinySetConfig config) {
        this.config = config;
    }

    public static <T> T get(Class<T> clazz) {
        com.brivitro.tinyset.annotation.TinySet annotation = annotation(clazz);
        // The class must carry @TinySet; without it annotation is null and this throws before the
        // try.
        String text = INSTANCE.preferences(annotation).getString(clazz.getName(), null);
        try {
            if (text == null) {
                // Needs a reachable no-argument constructor; failing that, the catch returns null.
                return clazz.newInstance();
            }
            if (annotation.encrypt()) {
                text = INSTANCE.config.encrypt.decode(text);
                if (text == null) {
                    return null;
                }
            }
            return JSON.parseObject(text, clazz, PARSER_CONFIG);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void set(Object object) {
        com.brivitro.tinyset.annotation.TinySet annotation = annotation(object.getClass());
        String text = JSON.toJSONString(object, SERIALIZE_CONFIG);
        // With encrypt true an Encrypt must be configured, or this throws NullPointerException.
        if (annotation.encrypt()) {
            text = INSTANCE.config.encrypt.encode(text);
        }
        // apply updates memory at once and writes the file in the background, so a following get
        // already sees the value.
        INSTANCE.preferences(annotation).edit().putString(object.getClass().getName(), text).apply();
    }

    private static com.brivitro.tinyset.annotation.TinySet annotation(Class<?> clazz) {
        return clazz.getAnnotation(com.brivitro.tinyset.annotation.TinySet.class);
    }

    private SharedPreferences preferences(com.brivitro.tinyset.annotation.TinySet annotation) {
        // An empty spName falls back to the file "tiny_set".
        String name = TextUtils.isEmpty(annotation.spName()) ? DEFAULT_SP_NAME : annotation.spName();
        return config.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
