/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.top;

/**
 * The kinds of top model that can be looked up by name in a model file.
 */
public enum TopModelType {
    UML_STATE_MACHINE("UMLStateMachine");

    private final String originalString;

    TopModelType(String originalString) {
        this.originalString = originalString;
    }

    public String getOriginalString() {
        return originalString;
    }

    public static boolean containsOriginalString(String text) {
        for (TopModelType type : values()) {
            if (type.originalString.equals(text)) {
                return true;
            }
        }
        return false;
    }
}
