/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.exceptions;

import com.oocourse.uml2.utils.json.JsonLoadException;

/**
 * An element's JSON that lacks a field or holds a value that is not allowed there.
 */
public class UmlParseException extends JsonLoadException {
    public UmlParseException(String message) {
        super(message);
    }
}
