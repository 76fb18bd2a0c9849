/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.common;

/**
 * StarUML's visibility strings, upper-cased; DEFAULT where an element has none.
 */
public enum Visibility {
    PUBLIC, PROTECTED, PRIVATE, PACKAGE, DEFAULT
}
