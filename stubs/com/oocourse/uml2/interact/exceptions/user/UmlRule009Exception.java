/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

import com.oocourse.uml2.models.elements.UmlClassOrInterface;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * Rule 009: a class or interface inherited twice.
 */
public class UmlRule009Exception extends PreCheckRuleException {
    public UmlRule009Exception(Set<UmlClassOrInterface> classes) {
        super("UML009 broken by " + classes.stream().map(UmlClassOrInterface::getName).sorted()
                .collect(Collectors.joining(", ")));
    }
}
