/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.elements;

/**
 * A class or an interface.
 */
public interface UmlClassOrInterface {
    String getName();
}
