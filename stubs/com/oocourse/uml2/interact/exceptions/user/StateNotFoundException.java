/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

public class StateNotFoundException extends Exception {
    public StateNotFoundException(String machineName, String stateName) {
        super("state " + stateName + " of state machine " + machineName + " not found");
    }
}
