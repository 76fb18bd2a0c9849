/*
 * Loads a StarUML project file and takes the state machine model with a given name. It walks that
 * model with an anonymous walker. Each element the walker reports is turned back into JSON, loaded
 * again as a UmlElement and printed. Parse failures met during the walk are printed along with
 * their stack traces instead of stopping the run.
 */
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.models.exceptions.UmlParseException;
import com.oocourse.uml2.models.top.StarumlFileTopModels;
import com.oocourse.uml2.models.top.StarumlModelWalker;
import com.oocourse.uml2.models.top.TopModelType;
import com.oocourse.uml2.utils.json.InputWithJson;
import com.oocourse.uml2.utils.json.JsonLoadException;

public class TestMainForOfficialPackage {
    public static void main(String[] args) throws Exception {
        InputWithJson<StarumlFileTopModels, JsonLoadException> loader =
                StarumlFileTopModels::newInstance;
        String sourcePath =
                "D:\\vagrant\\ubuntu16\\data\\java_projects\\uml-homework-2\\test_open-close.mdj";
        StarumlFileTopModels models = loader.loadFromFile(sourcePath);

        Object jsonObject = models.getModel(
                TopModelType.UML_STATE_MACHINE,
                "TheVeryStateMachine"
        );

        // The two overridden callbacks receive the walker's events. Their handlers do not run
        // until walk() is called.
        StarumlModelWalker walker = new StarumlModelWalker(jsonObject) {
            @Override
            public void umlElementEvent(UmlElement element) {
                // json and model loader
                try {
                    // Reloading from toJson() checks that each element's export can be read back.
                    // A failure is caught here, so one bad element does not end the walk.
                    UmlElement element1 = UmlElement.loadFromExportedJson(element.toJson());
                    System.out.println(element1.toJsonString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void parseErrorEvent(UmlParseException exception) {
                System.out.println(exception);
                exception.printStackTrace();
            }
        };
        // Walking starts only here, after both handlers are in place.
        walker.walk();
    }
}
