/* Stand-in for the library com.oocourse.uml2, written from this project's calls. */
package com.oocourse.uml2.models.top;

import com.oocourse.uml2.utils.json.JsonLoadException;

import java.util.Map;

/**
 * The whole JSON of a StarUML model file, whose top object is a Project.
 */
public class StarumlFileTopModels {
    private final Map<?, ?> project;

    private StarumlFileTopModels(Map<?, ?> project) {
        this.project = project;
    }

    public static StarumlFileTopModels newInstance(Object json) throws JsonLoadException {
        if (!(json instanceof Map) || !"Project".equals(((Map<?, ?>) json).get("_type"))) {
            throw new JsonLoadException("a model file must hold a Project");
        }
        return new StarumlFileTopModels((Map<?, ?>) json);
    }

    /**
     * The JSON object of the first element of that type and name in the project, or null.
     */
    public Object getModel(TopModelType type, String name) {
        Object[] found = new Object[1];
        StarumlModelWalker.forEachObject(project, object -> {
            if (found[0] == null && type.getOriginalString().equals(object.get("_type"))
                    && name.equals(object.get("name"))) {
                found[0] = object;
            }
        });
        return found[0];
    }
}
