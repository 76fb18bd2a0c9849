/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.format;

import com.oocourse.uml2.interact.exceptions.user.PreCheckRuleException;
import com.oocourse.uml2.interact.exceptions.user.UmlRule002Exception;
import com.oocourse.uml2.interact.exceptions.user.UmlRule008Exception;
import com.oocourse.uml2.interact.exceptions.user.UmlRule009Exception;

/**
 * Checks of a model's classes that return normally when the model keeps the rule.
 */
public interface UmlStandardPreCheck {
    void checkForAllRules() throws PreCheckRuleException;

    void checkForUml002() throws UmlRule002Exception;

    void checkForUml008() throws UmlRule008Exception;

    void checkForUml009() throws UmlRule009Exception;
}
