/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class LifelineDuplicatedException extends Exception {
    public LifelineDuplicatedException(String interactionName, String lifelineName) {
        super("lifeline " + lifelineName + " of interaction " + interactionName + " duplicated");
    }
}
