/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.interact.common;

public enum OperationQueryType {
    NON_RETURN, NON_PARAM, RETURN, PARAM, ALL
}
