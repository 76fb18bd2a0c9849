/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.exceptions.user;

import com.oocourse.uml2.interact.common.AttributeClassInformation;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * Rule 002: an association end's name clashes with an attribute of the class at the other end.
 */
public class UmlRule002Exception extends PreCheckRuleException {
    public UmlRule002Exception(Set<AttributeClassInformation> pairs) {
        super("UML002 broken by " + pairs.stream().map(String::valueOf).sorted()
                .collect(Collectors.joining(", ")));
    }
}
