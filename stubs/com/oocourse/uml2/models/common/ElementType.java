/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.common;

/**
 * The element types that the project reads, each with the _type string that StarUML writes.
 */
public enum ElementType {
    UML_CLASS("UMLClass"),
    UML_INTERFACE("UMLInterface"),
    UML_OPERATION("UMLOperation"),
    UML_ATTRIBUTE("UMLAttribute"),
    UML_PARAMETER("UMLParameter"),
    UML_ASSOCIATION("UMLAssociation"),
    UML_ASSOCIATION_END("UMLAssociationEnd"),
    UML_GENERALIZATION("UMLGeneralization"),
    UML_INTERFACE_REALIZATION("UMLInterfaceRealization"),
    UML_STATE_MACHINE("UMLStateMachine"),
    UML_REGION("UMLRegion"),
    UML_STATE("UMLState"),
    UML_PSEUDOSTATE("UMLPseudostate"),
    UML_FINAL_STATE("UMLFinalState"),
    UML_TRANSITION("UMLTransition"),
    UML_INTERACTION("UMLInteraction"),
    UML_LIFELINE("UMLLifeline"),
    UML_MESSAGE("UMLMessage");

    private final String originalString;

    ElementType(String originalString) {
        this.originalString = originalString;
    }

    /**
     * The type whose StarUML string this is, or null where there is none.
     */
    public static ElementType fromOriginalString(Object text) {
        for (ElementType type : values()) {
            if (type.originalString.equals(text)) {
                return type;
            }
        }
        return null;
    }
}
