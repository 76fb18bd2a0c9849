/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.json;

/**
 * JSON that cannot be read, or that does not hold what the loader needs.
 */
public class JsonLoadException extends Exception {
    public JsonLoadException(String message) {
        super(message);
    }

    public JsonLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
