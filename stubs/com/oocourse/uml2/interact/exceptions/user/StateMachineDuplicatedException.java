/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class StateMachineDuplicatedException extends Exception {
    public StateMachineDuplicatedException(String name) {
        super("state machine " + name + " duplicated");
    }
}
