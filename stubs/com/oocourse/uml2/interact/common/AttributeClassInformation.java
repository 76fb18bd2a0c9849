/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.common;

import java.util.Objects;

/**
 * An attribute's name with the name of the class that holds it.
 */
public class AttributeClassInformation {
    private final String attributeName;
    private final String className;

    public AttributeClassInformation(String attributeName, String className) {
        this.attributeName = attributeName;
        this.className = className;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AttributeClassInformation)) {
            return false;
        }
        AttributeClassInformation other = (AttributeClassInformation) obj;
        return Objects.equals(attributeName, other.attributeName)
                && Objects.equals(className, other.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(attributeName, className);
    }

    @Override
    public String toString() {
        return className + "." + attributeName;
    }
}
