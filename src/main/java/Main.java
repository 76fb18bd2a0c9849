import com.oocourse.uml2.interact.format.UmlGeneralInteraction;
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.utils.json.InputWithJson;
import com.oocourse.uml2.utils.json.JsonLoadException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part: reads a model, one element's exported JSON a line, then answers each
 * later line, a query named as a method of UmlGeneralInteraction with its arguments.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(System.in, StandardCharsets.UTF_8));
        InputWithJson<UmlElement, JsonLoadException> loader = UmlElement::loadFromExportedJson;
        List<UmlElement> elements = new ArrayList<>();
        String line = reader.readLine();
        while (line != null && line.startsWith("{")) {
            elements.add(loader.loadFromString(line));
            line = reader.readLine();
        }
        UmlGeneralInteraction interaction =
                new MyUmlGeneralInteraction(elements.toArray(new UmlElement[0]));
        for (; line != null; line = reader.readLine()) {
            if (!line.trim().isEmpty()) {
                System.out.println(answer(interaction, line.trim().split("\\s+")));
            }
        }
    }

    /**
     * The value the query returns, ok for a check that returns, or the message of what it throws.
     */
    private static String answer(UmlGeneralInteraction interaction, String[] words)
            throws IllegalAccessException {
        for (Method method : UmlGeneralInteraction.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(words[0]) && types.length == words.length - 1) {
                try {
                    Object[] arguments = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        arguments[i] = argument(types[i], words[i + 1]);
                    }
                    Object result = method.invoke(interaction, arguments);
                    return method.getReturnType() == void.class ? "ok" : String.valueOf(result);
                } catch (IllegalArgumentException e) {
                    return e.getMessage();
                } catch (InvocationTargetException e) {
                    return e.getCause().getMessage();
                }
            }
        }
        return "unknown query: " + words[0] + " with " + (words.length - 1) + " arguments";
    }

    /**
     * The word itself, or for an enum parameter the constant of that name.
     */
    private static Object argument(Class<?> type, String word) {
        if (!type.isEnum()) {
            return word;
        }
        for (Object constant : type.getEnumConstants()) {
            if (((Enum<?>) constant).name().equals(word)) {
                return constant;
            }
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + " " + word);
    }
}
