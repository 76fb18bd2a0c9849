/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class AttributeDuplicatedException extends Exception {
    public AttributeDuplicatedException(String className, String attributeName) {
        super("attribute " + attributeName + " of class " + className + " duplicated");
    }
}
