/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

/**
 * A model that breaks one of the pre-check rules.
 */
public class PreCheckRuleException extends Exception {
    public PreCheckRuleException(String message) {
        super(message);
    }
}
