/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class StateDuplicatedException extends Exception {
    public StateDuplicatedException(String machineName, String stateName) {
        super("state " + stateName + " of state machine " + machineName + " duplicated");
    }
}
