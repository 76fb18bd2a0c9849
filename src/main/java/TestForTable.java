/*
 * Loads a single UML element from a JSON string, prints it, then parses that printed JSON again
 * and prints it a second time as a round-trip check. It then tries small library helpers on their
 * own. Integers, one of them null, are wrapped in holders and printed. A list of pairs is sorted
 * by their text values. A text table is built with plain, null and dynamic cells and printed.
 */
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.models.top.TopModelType;
import com.oocourse.uml2.utils.common.GenericContainer;
import com.oocourse.uml2.utils.common.GenericPair;
import com.oocourse.uml2.utils.json.InputWithJson;
import com.oocourse.uml2.utils.json.JsonLoadException;
import com.oocourse.uml2.utils.string.AlignedString;
import com.oocourse.uml2.utils.string.DynamicString;
import com.oocourse.uml2.utils.string.table.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class TestForTable {
    public static void main(String[] args) throws Exception {
        String json = "{" +
                "\"_parent\":\"AAAAAAFrSfAAgTbzUf0=\"," +
                "\"visibility\":\"public\"," +
                "\"name\":\"Lifeline1\"," +
                "\"_type\":\"UMLLifeline\"," +
                "\"isMultiInstance\":true," +
                "\"_id\":\"AAAAAAFrSfAVHDcmL7A=\"," +
                "\"represent\":\"AAAAAAFrSfAVHDclpww=\"" +
                "}";
        InputWithJson<UmlElement, JsonLoadException> loader =
                UmlElement::loadFromExportedJson;
        UmlElement element = loader.loadFromString(json);
        System.out.println(element.toJsonString());
        // The element's own output is parsed again, so the two printed lines show whether
        // serialization survives a second load.
        element = loader.loadFromString(element.toJsonString());
        System.out.println(element.toJsonString());
        System.out.println(TopModelType.containsOriginalString("UMLStateMachine"));

        ArrayList<Integer> integers = new ArrayList<Integer>() {
            {
                add(1);
                add(2);
                // The null goes into the list as content. The holder built around it is itself
                // non-null, so every `container == null` check below prints false.
                add(null);
            }
        };
        List<ContentHolder<Integer>> containers = integers.stream()
                .map(ContentHolder::new)
                .collect(Collectors.toList());
        for (ContentHolder<Integer> container : containers) {
            System.out.println(container);
            System.out.println(container == null);
        }
        ArrayList<GenericPair<Integer, String>> pairs = new ArrayList<>();
        pairs.add(new GenericPair<>(1, "342"));
        pairs.add(new GenericPair<>(3, "142"));
        // The sort compares the second values as strings. "142" < "342", so the pair (3, "142") is
        // printed before (1, "342").
        pairs.sort(Comparator.comparing(GenericPair::getSecondValue));
        System.out.println(pairs);

        // The first header cell is centered in a width of 5. The other two headers are plain
        // strings.
        Table table = new Table(
                AlignedString.getAlignedString("1", 5, AlignedString.AlignMode.MIDDLE), "23", "3");
        table.addRow(1, 92834, 234);
        table.addRow(-1, 92834, -223);
        // A null cell is passed straight to the table, so the printout shows how the table renders
        // it.
        table.addRow("lksdjlsd", null, 23);
        ContentHolder<Integer> x = new ContentHolder<>(2);
        // Each cell takes the same holder x plus a function from the holder to text. The third
        // function returns null.
        table.addRow(new DynamicString<>(x, GenericContainer::toString),
                new DynamicString<>(x, g -> g.getContent().toString()),
                new DynamicString<>(x, g -> null));
        System.out.println(table);
    }

    /**
     * A concrete generic subclass, so holders can be made with a constructor reference and passed
     * to DynamicString.
     */
    private static class ContentHolder<T> extends GenericContainer<T> {
        ContentHolder(T content) {
            super(content);
        }

        @Override
        public T getContent() {
            return super.getContent();
        }
    }
}
