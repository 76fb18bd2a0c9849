/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.common.Visibility;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.Map;

/**
 * An element with a visibility, DEFAULT where its JSON has none.
 */
abstract class VisibleElement extends UmlElement {
    private final Visibility visibility;

    VisibleElement(Map<String, Object> json, ElementType elementType) throws UmlParseException {
        super(json, elementType);
        visibility = constant("visibility", Visibility.class, Visibility.DEFAULT);
    }

    public Visibility getVisibility() {
        return visibility;
    }
}
