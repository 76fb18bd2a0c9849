/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.Map;

/**
 * An element that leads from a source element to a target element, both given by id.
 */
abstract class DirectedElement extends UmlElement {
    private final String source;
    private final String target;

    DirectedElement(Map<String, Object> json, ElementType elementType) throws UmlParseException {
        super(json, elementType);
        source = reference("source");
        target = reference("target");
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }
}
