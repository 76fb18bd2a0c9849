/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

import com.oocourse.uml2.models.common.ElementType;

import java.util.Map;

public class UmlClass extends UmlElement implements UmlClassOrInterface {
    UmlClass(Map<String, Object> json, ElementType elementType) {
        super(json, elementType);
    }
}
