/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One model element, kept as the exported JSON object it was loaded from, with each reference a
 * plain id string.
 */
public class UmlElement {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final Map<String, Object> json;
    private final ElementType elementType;

    UmlElement(Map<String, Object> json, ElementType elementType) {
        this.json = json;
        this.elementType = elementType;
    }

    /**
     * Makes the element that the object's _type names; the object must hold a string _id.
     */
    @SuppressWarnings("unchecked")
    public static UmlElement loadFromExportedJson(Object json) throws UmlParseException {
        if (!(json instanceof Map)) {
            throw new UmlParseException("an element must be a JSON object: " + json);
        }
        Map<String, Object> map = new LinkedHashMap<>((Map<String, Object>) json);
        ElementType type = ElementType.fromOriginalString(map.get("_type"));
        if (type == null) {
            throw new UmlParseException("unknown _type " + map.get("_type") + " in " + map);
        }
        if (!(map.get("_id") instanceof String)) {
            throw new UmlParseException("no _id in " + map);
        }
        switch (type) {
            case UML_CLASS:
                return new UmlClass(map, type);
            case UML_INTERFACE:
                return new UmlInterface(map, type);
            case UML_OPERATION:
                return new UmlOperation(map, type);
            case UML_ATTRIBUTE:
                return new UmlAttribute(map, type);
            case UML_PARAMETER:
                return new UmlParameter(map, type);
            case UML_ASSOCIATION:
                return new UmlAssociation(map, type);
            case UML_ASSOCIATION_END:
                return new UmlAssociationEnd(map, type);
            case UML_GENERALIZATION:
                return new UmlGeneralization(map, type);
            case UML_INTERFACE_REALIZATION:
                return new UmlInterfaceRealization(map, type);
            case UML_TRANSITION:
                return new UmlTransition(map, type);
            case UML_MESSAGE:
                return new UmlMessage(map, type);
            default:
                // The _type values that have no class here (state machine, region, state,
                // pseudostate, final state, interaction and lifeline) give a plain UmlElement in
                // this stub, unlike the library, which has its own element classes for these
                // types.
                return new UmlElement(map, type);
        }
    }

    /**
     * The id string held under the key.
     */
    String reference(String key) throws UmlParseException {
        Object value = json.get(key);
        if (!(value instanceof String)) {
            throw new UmlParseException(getId() + ": no reference " + key);
        }
        return (String) value;
    }

    /**
     * The constant whose name is the upper-cased string under the key; absent where there is no
     * value and absent is not null.
     */
    <T extends Enum<T>> T constant(String key, Class<T> type, T absent) throws UmlParseException {
        Object value = json.get(key);
        if (value == null && absent != null) {
            return absent;
        }
        try {
            return Enum.valueOf(type, ((String) value).toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            throw new UmlParseException(getId() + ": bad " + key + " " + value);
        }
    }

    public String getId() {
        return (String) json.get("_id");
    }

    public String getName() {
        return (String) json.get("name");
    }

    public String getParentId() {
        return (String) json.get("_parent");
    }

    public ElementType getElementType() {
        return elementType;
    }

    public Map<String, Object> toJson() {
        return new LinkedHashMap<>(json);
    }

    public String toJsonString() {
        try {
            return MAPPER.writeValueAsString(json);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
