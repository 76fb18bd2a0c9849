/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

import com.oocourse.uml2.models.elements.UmlClassOrInterface;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * Rule 008: circular inheritance.
 */
public class UmlRule008Exception extends PreCheckRuleException {
    public UmlRule008Exception(Set<UmlClassOrInterface> classes) {
        super("UML008 broken by " + classes.stream().map(UmlClassOrInterface::getName).sorted()
                .collect(Collectors.joining(", ")));
    }
}
