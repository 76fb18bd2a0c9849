/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.utils.json;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The one JSON mapper that the loaders share, since a mapper is costly to build.
 */
final class JsonMapper {
    static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonMapper() {
    }
}
