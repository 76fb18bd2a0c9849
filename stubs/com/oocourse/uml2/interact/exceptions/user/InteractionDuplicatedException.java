/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class InteractionDuplicatedException extends Exception {
    public InteractionDuplicatedException(String name) {
        super("interaction " + name + " duplicated");
    }
}
