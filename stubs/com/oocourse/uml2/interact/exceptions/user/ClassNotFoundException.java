/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class ClassNotFoundException extends Exception {
    public ClassNotFoundException(String className) {
        super("class " + className + " not found");
    }
}
