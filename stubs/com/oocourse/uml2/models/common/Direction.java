/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.common;

/**
 * StarUML's parameter direction strings, upper-cased.
 */
public enum Direction {
    IN, OUT, INOUT, RETURN
}
