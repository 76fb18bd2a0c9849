/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.top;

import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Walks a StarUML JSON value and hands on, in file order, each element of a known type in its
 * exported form: references as plain ids, nested arrays of objects left out.
 */
public abstract class StarumlModelWalker {
    private final Object json;

    public StarumlModelWalker(Object json) {
        this.json = json;
    }

    public abstract void umlElementEvent(UmlElement element);

    public abstract void parseErrorEvent(UmlParseException exception);

    public void walk() {
        forEachObject(json, object -> {
            if (ElementType.fromOriginalString(object.get("_type")) == null) {
                return;
            }
            try {
                umlElementEvent(UmlElement.loadFromExportedJson(exported(object)));
            } catch (UmlParseException e) {
                parseErrorEvent(e);
            }
        });
    }

    private static Map<String, Object> exported(Map<?, ?> object) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : object.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof List
                    && ((List<?>) value).stream().anyMatch(Map.class::isInstance)) {
                continue;
            }
            if (value instanceof Map && ((Map<?, ?>) value).containsKey("$ref")) {
                value = ((Map<?, ?>) value).get("$ref");
            } else if (value instanceof Map && ((Map<?, ?>) value).containsKey("_id")) {
                value = ((Map<?, ?>) value).get("_id");
            }
            result.put(String.valueOf(entry.getKey()), value);
        }
        return result;
    }

    /**
     * Calls the action on the value, if it is an object, and then on every object nested in it.
     */
    static void forEachObject(Object value, Consumer<Map<?, ?>> action) {
        if (value instanceof Map) {
            action.accept((Map<?, ?>) value);
            for (Object child : ((Map<?, ?>) value).values()) {
                forEachObject(child, action);
            }
        } else if (value instanceof List) {
            for (Object child : (List<?>) value) {
                forEachObject(child, action);
            }
        }
    }
}
