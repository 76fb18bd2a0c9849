/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.common;

/**
 * Holds one value, which may be null.
 */
public class GenericContainer<T> {
    private final T content;

    public GenericContainer(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    @Override
    public String toString() {
        return String.valueOf(getContent());
    }
}
