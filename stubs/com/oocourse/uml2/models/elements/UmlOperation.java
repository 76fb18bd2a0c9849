/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.Map;

public class UmlOperation extends VisibleElement {
    UmlOperation(Map<String, Object> json, ElementType elementType) throws UmlParseException {
        super(json, elementType);
    }
}
