/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.oocourse.uml2.models.common.Direction;
import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.Map;

public class UmlParameter extends UmlElement {
    private final Direction direction;

    UmlParameter(Map<String, Object> json, ElementType elementType) throws UmlParseException {
        super(json, elementType);
        direction = constant("direction", Direction.class, null);
    }

    public Direction getDirection() {
        return direction;
    }
}
