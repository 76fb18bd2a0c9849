/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.string;

import java.util.function.Function;

/**
 * Text worked out from its source each time it is shown.
 */
public class DynamicString<T> {
    private final T source;
    private final Function<T, String> function;

    public DynamicString(T source, Function<T, String> function) {
        this.source = source;
        this.function = function;
    }

    @Override
    public String toString() {
        return String.valueOf(function.apply(source));
    }
}
