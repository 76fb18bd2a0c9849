/*
 * Builds the interaction from the element lines of src/test/resources/model.txt, plus JSON lines a
 * test adds, and checks each query's result or exception. Every test calls model() for a fresh
 * instance, so an added element only affects the variant it is passed to. Added lines reuse the
 * file's ids: the UML002 message shows C2 is Car and C3 is Driver, and the two-class cycle made by
 * G9 shows C1 is Vehicle.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.oocourse.uml2.interact.common.AttributeClassInformation;
import com.oocourse.uml2.interact.common.AttributeQueryType;
import com.oocourse.uml2.interact.common.OperationQueryType;
import com.oocourse.uml2.interact.exceptions.user.AttributeDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.AttributeNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.InteractionDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.InteractionNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.LifelineDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.LifelineNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.PreCheckRuleException;
import com.oocourse.uml2.interact.exceptions.user.StateDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.StateMachineDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.StateMachineNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.StateNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.UmlRule002Exception;
import com.oocourse.uml2.interact.exceptions.user.UmlRule008Exception;
import com.oocourse.uml2.interact.exceptions.user.UmlRule009Exception;
import com.oocourse.uml2.interact.format.UmlGeneralInteraction;
import com.oocourse.uml2.models.common.Visibility;
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.utils.json.InputWithJson;
import com.oocourse.uml2.utils.json.JsonLoadException;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The queries on the shared model of src/test/resources/model.txt, some with a few elements added.
 */
public class QueriesTest {
    /**
     * The shared model and the extra elements, written with ' for ", loaded as the program does.
     */
    static UmlGeneralInteraction model(String... extra) throws Exception {
        // Every line of the file goes to the loader, blank or not, whereas Main stops at the first
        // line not starting with {, so the file must hold one element per line and nothing else.
        List<String> lines = new ArrayList<>(Files.readAllLines(
                Paths.get("src/test/resources/model.txt"), StandardCharsets.UTF_8));
        lines.addAll(Arrays.asList(extra));
        InputWithJson<UmlElement, JsonLoadException> loader = UmlElement::loadFromExportedJson;
        List<UmlElement> elements = new ArrayList<>();
        for (String line : lines) {
            // The quote swap runs on the file's lines as well as the extras, so a single quote
            // anywhere in the file also turns into a double quote.
            elements.add(loader.loadFromString(line.replace('\'', '"')));
        }
        // The extras follow the file's elements in the order given, and the whole array is handed
        // over at once, as Main does.
        return new MyUmlGeneralInteraction(elements.toArray(new UmlElement[0]));
    }

    /**
     * Lets a test compare a returned list without depending on its order; duplicates collapse, so
     * a list naming one thing twice would still match.
     */
    @SafeVarargs
    private static <T> HashSet<T> setOf(T... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void classAndOperationCounts() throws Exception {
        UmlGeneralInteraction model = model();
        // The operation kinds split ALL two ways: PARAM 2 plus NON_PARAM 1 is 3, and RETURN 1 plus
        // NON_RETURN 2 is 3.
        assertEquals(3, model.getClassCount());
        assertEquals(3, model.getClassOperationCount("Car", OperationQueryType.ALL));
        assertEquals(2, model.getClassOperationCount("Car", OperationQueryType.PARAM));
        assertEquals(1, model.getClassOperationCount("Car", OperationQueryType.NON_PARAM));
        assertEquals(1, model.getClassOperationCount("Car", OperationQueryType.RETURN));
        assertEquals(2, model.getClassOperationCount("Car", OperationQueryType.NON_RETURN));
        assertThrows(ClassNotFoundException.class,
            () -> model.getClassOperationCount("Bus", OperationQueryType.ALL));
        // A second class named Car under a new id makes the name ambiguous, so lookup by name must
        // throw rather than pick one.
        UmlGeneralInteraction twoCars = model("{'_type':'UMLClass','_id':'C9','name':'Car'}");
        assertThrows(ClassDuplicatedException.class,
            () -> twoCars.getClassOperationCount("Car", OperationQueryType.ALL));
    }

    @Test
    public void attributesThroughParent() throws Exception {
        UmlGeneralInteraction model = model();
        // ALL counts 3 while SELF_ONLY counts 1, so two of Car's attributes come from its parent
        // Vehicle.
        assertEquals(3, model.getClassAttributeCount("Car", AttributeQueryType.ALL));
        assertEquals(1, model.getClassAttributeCount("Car", AttributeQueryType.SELF_ONLY));
        assertEquals(Visibility.PRIVATE, model.getClassAttributeVisibility("Car", "speed"));
        assertEquals(Visibility.PROTECTED, model.getClassAttributeVisibility("Car", "wheels"));
        assertThrows(AttributeNotFoundException.class,
            () -> model.getClassAttributeVisibility("Car", "colour"));
        // Adding id to C2, which is Car, clashes with the id that Vehicle already holds, so a name
        // found in both a class and its ancestor counts as duplicated.
        UmlGeneralInteraction twoIds = model(
                "{'_type':'UMLAttribute','_id':'A9','_parent':'C2','name':'id'}");
        assertThrows(AttributeDuplicatedException.class,
            () -> twoIds.getClassAttributeVisibility("Car", "id"));
        // speed is private, as the visibility check above shows, and is left out; the expected
        // pairs tag each remaining attribute with the class that declares it, and a set is used
        // because the order is not fixed.
        assertEquals(setOf(new AttributeClassInformation("wheels", "Car"),
                new AttributeClassInformation("id", "Vehicle")),
                new HashSet<>(model.getInformationNotHidden("Car")));
    }

    @Test
    public void associationsAndOperationVisibility() throws Exception {
        UmlGeneralInteraction model = model();
        // One association gives Car a count of 1, and the next two lines expect it listed from
        // both ends.
        assertEquals(1, model.getClassAssociationCount("Car"));
        assertEquals(Arrays.asList("Driver"), model.getClassAssociatedClassList("Car"));
        assertEquals(Arrays.asList("Car"), model.getClassAssociatedClassList("Driver"));
        // Every Visibility key is expected, with 0 where no drive operation has it, so a result
        // that omits zero entries fails the equals check.
        Map<Visibility, Integer> expected = new EnumMap<>(Visibility.class);
        for (Visibility visibility : Visibility.values()) {
            expected.put(visibility, 0);
        }
        expected.put(Visibility.PUBLIC, 1);
        expected.put(Visibility.PRIVATE, 1);
        assertEquals(expected, model.getClassOperationVisibility("Car", "drive"));
    }

    @Test
    public void parentsAndInterfaces() throws Exception {
        UmlGeneralInteraction model = model();
        // A class with no parent is its own top parent.
        assertEquals("Vehicle", model.getTopParentClass("Car"));
        assertEquals("Vehicle", model.getTopParentClass("Vehicle"));
        // Compared as a set, since the order of the interfaces is not fixed; Vehicle, with none,
        // must give an empty list rather than throw.
        assertEquals(setOf("Drivable", "Movable"),
                new HashSet<>(model.getImplementInterfaceList("Car")));
        assertEquals(0, model.getImplementInterfaceList("Vehicle").size());
    }

    @Test
    public void rule002OnBothEnds() throws Exception {
        // The shared model keeps the rule, so the check must return normally.
        model().checkForUml002();
        // driver in Car and car in Driver each clash with an association end name; both pairs are
        // reported, and the stub sorts their Class.attribute strings into the message.
        UmlRule002Exception e = assertThrows(UmlRule002Exception.class, () -> model(
                "{'_type':'UMLAttribute','_id':'A8','_parent':'C2','name':'driver'}",
                "{'_type':'UMLAttribute','_id':'A9','_parent':'C3','name':'car'}")
                .checkForUml002());
        assertEquals("UML002 broken by Car.driver, Driver.car", e.getMessage());
    }

    @Test
    public void rule008OnCycles() throws Exception {
        model().checkForUml008();
        // G9 makes Vehicle generalize to Car while the model already has Car to Vehicle, a
        // two-class cycle; the stub sorts the names in its message.
        UmlRule008Exception two = assertThrows(UmlRule008Exception.class, () -> model(
                "{'_type':'UMLGeneralization','_id':'G9','source':'C1','target':'C2'}")
                .checkForUml008());
        assertEquals("UML008 broken by Car, Vehicle", two.getMessage());
        // I3 to I2 and I1 to I3 close a loop with the generalization between I2 and I1 already in
        // the model, so all three interfaces must be named.
        UmlRule008Exception three = assertThrows(UmlRule008Exception.class, () -> model(
                "{'_type':'UMLInterface','_id':'I3','name':'Named'}",
                "{'_type':'UMLGeneralization','_id':'G8','source':'I3','target':'I2'}",
                "{'_type':'UMLGeneralization','_id':'G9','source':'I1','target':'I3'}")
                .checkForUml008());
        assertEquals("UML008 broken by Drivable, Movable, Named", three.getMessage());
    }

    @Test
    public void rule009AndAllRulesInOrder() throws Exception {
        // Adding a realization from Vehicle to I1 lets Car reach I1 both through Vehicle and
        // through its own interfaces; only Car is reported, not Vehicle.
        model().checkForAllRules();
        String twoPaths =
                "{'_type':'UMLInterfaceRealization','_id':'R9','source':'C1','target':'I1'}";
        UmlRule009Exception e = assertThrows(UmlRule009Exception.class,
            () -> model(twoPaths).checkForUml009());
        assertEquals("UML009 broken by Car", e.getMessage());
        // With a UML002 clash and the UML009 path together, the exact class, not just a subtype
        // check, must be UmlRule002Exception, so checkForAllRules runs UML002 before UML009.
        PreCheckRuleException first = assertThrows(PreCheckRuleException.class, () -> model(
                twoPaths, "{'_type':'UMLAttribute','_id':'A9','_parent':'C3','name':'car'}")
                .checkForAllRules());
        assertEquals(UmlRule002Exception.class, first.getClass());
    }

    @Test
    public void stateMachineCounts() throws Exception {
        UmlGeneralInteraction model = model();
        // Door's five states and five transitions; an unknown machine throws, and a second machine
        // named Door makes the name ambiguous.
        assertEquals(5, model.getStateCount("Door"));
        assertEquals(5, model.getTransitionCount("Door"));
        assertThrows(StateMachineNotFoundException.class, () -> model.getStateCount("Gate"));
        UmlGeneralInteraction twoDoors = model(
                "{'_type':'UMLStateMachine','_id':'SM9','name':'Door'}");
        assertThrows(StateMachineDuplicatedException.class,
            () -> twoDoors.getTransitionCount("Door"));
    }

    /**
     * The last case adds S8, a second Locked reached from SB, and Stuck after it; the count rises
     * from 4 to 5, so states are followed by id, and a name seen before must not stop the walk.
     */
    @Test
    public void subsequentStates() throws Exception {
        UmlGeneralInteraction model = model();
        // Open reaches Closed, itself through Closed, Locked and the final state.
        assertEquals(4, model.getSubsequentStateCount("Door", "Open"));
        // Locked has no outgoing transition, so the count is 0 rather than an exception.
        assertEquals(0, model.getSubsequentStateCount("Door", "Locked"));
        assertThrows(StateNotFoundException.class,
            () -> model.getSubsequentStateCount("Door", "Ajar"));
        // A second Closed in region RG makes the state name ambiguous within Door.
        UmlGeneralInteraction twoClosed = model(
                "{'_type':'UMLState','_id':'S9','_parent':'RG','name':'Closed'}");
        assertThrows(StateDuplicatedException.class,
            () -> twoClosed.getSubsequentStateCount("Door", "Closed"));
        // A second Locked, reached after the first, still leads on to Stuck.
        assertEquals(5, model(
                "{'_type':'UMLState','_id':'S8','_parent':'RG','name':'Locked'}",
                "{'_type':'UMLState','_id':'S9','_parent':'RG','name':'Stuck'}",
                "{'_type':'UMLTransition','_id':'T8','_parent':'RG','source':'SB','target':'S8'}",
                "{'_type':'UMLTransition','_id':'T9','_parent':'RG','source':'S8','target':'S9'}")
                .getSubsequentStateCount("Door", "Open"));
    }

    @Test
    public void interactionCounts() throws Exception {
        UmlGeneralInteraction model = model();
        // Three lifelines and three messages; the incoming counts b 2, a 1 and c 0 add up to the 3
        // messages, and c with none must give 0, not an exception.
        assertEquals(3, model.getParticipantCount("Talk"));
        assertEquals(3, model.getMessageCount("Talk"));
        assertEquals(2, model.getIncomingMessageCount("Talk", "b"));
        assertEquals(1, model.getIncomingMessageCount("Talk", "a"));
        assertEquals(0, model.getIncomingMessageCount("Talk", "c"));
        assertThrows(InteractionNotFoundException.class, () -> model.getMessageCount("Chat"));
        // Only a lifeline name that does not exist in Talk throws; d is such a name.
        assertThrows(LifelineNotFoundException.class,
            () -> model.getIncomingMessageCount("Talk", "d"));
        UmlGeneralInteraction twice = model(
                "{'_type':'UMLInteraction','_id':'IN9','name':'Talk'}");
        assertThrows(InteractionDuplicatedException.class,
            () -> twice.getParticipantCount("Talk"));
        // A second b in interaction IN makes the lifeline name ambiguous.
        UmlGeneralInteraction twoB = model(
                "{'_type':'UMLLifeline','_id':'L9','_parent':'IN','name':'b'}");
        assertThrows(LifelineDuplicatedException.class,
            () -> twoB.getIncomingMessageCount("Talk", "b"));
    }
}
