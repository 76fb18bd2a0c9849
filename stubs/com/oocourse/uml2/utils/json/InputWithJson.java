/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.json;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Turns a parsed JSON value (maps, lists, strings, numbers, booleans) into a T.
 */
@FunctionalInterface
public interface InputWithJson<T, E extends Exception> {
    T loadFromJson(Object json) throws E;

    default T loadFromString(String text) throws E, JsonLoadException {
        Object json;
        try {
            json = JsonMapper.MAPPER.readValue(text, Object.class);
        } catch (IOException e) {
            throw new JsonLoadException("not JSON: " + e.getMessage(), e);
        }
        return loadFromJson(json);
    }

    default T loadFromFile(String path) throws E, JsonLoadException {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new JsonLoadException("cannot read " + path + ": " + e, e);
        }
        return loadFromString(text);
    }
}
