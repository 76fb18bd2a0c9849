/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.exceptions.UmlParseException;

import java.util.Map;

/**
 * An association between the classes of its two ends, the ends given by id.
 */
public class UmlAssociation extends UmlElement {
    private final String end1;
    private final String end2;

    UmlAssociation(Map<String, Object> json, ElementType elementType) throws UmlParseException {
        super(json, elementType);
        end1 = reference("end1");
        end2 = reference("end2");
    }

    public String getEnd1() {
        return end1;
    }

    public String getEnd2() {
        return end2;
    }
}
