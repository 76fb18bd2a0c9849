/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.Map;

public class UmlAssociationEnd extends UmlElement {
    private final String reference;

    UmlAssociationEnd(Map<String, Object> json, ElementType elementType) throws UmlParseException {
        super(json, elementType);
        reference = reference("reference");
    }

    public String getReference() {
        return reference;
    }
}
