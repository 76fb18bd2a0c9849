/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class InteractionNotFoundException extends Exception {
    public InteractionNotFoundException(String name) {
        super("interaction " + name + " not found");
    }
}
