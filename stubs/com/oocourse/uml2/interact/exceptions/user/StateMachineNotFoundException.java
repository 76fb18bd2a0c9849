/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class StateMachineNotFoundException extends Exception {
    public StateMachineNotFoundException(String name) {
        super("state machine " + name + " not found");
    }
}
