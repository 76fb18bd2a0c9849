/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.common;

/**
 * Holds two values.
 */
public class GenericPair<A, B> {
    private final A firstValue;
    private final B secondValue;

    public GenericPair(A firstValue, B secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public B getSecondValue() {
        return secondValue;
    }

    @Override
    public String toString() {
        return "(" + firstValue + ", " + secondValue + ")";
    }
}
