/*
 * Answers state-machine and interaction queries over a flat list of UML elements by first building
 * one MyUmlState per machine and one MyInteract per interaction. The constructor passes the
 * elements to the superclass, copies them, and runs prepare, which attaches each child to its
 * parent through id maps in several passes. Each query checks that the name occurs exactly once,
 * then resolves it to its object and delegates the count to it.
 */
import com.oocourse.uml2.interact.exceptions.user.InteractionDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.InteractionNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.LifelineDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.LifelineNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.StateDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.StateMachineDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.StateMachineNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.StateNotFoundException;
import com.oocourse.uml2.interact.format.UmlGeneralInteraction;
import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.elements.UmlElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyUmlGeneralInteraction extends MyUmlInteraction
        implements UmlGeneralInteraction {

    private ArrayList<UmlElement> elements;
    private Map<String, MyUmlState> name2State;
    private Map<String, Integer> stateNameCount;
    /**
     * Maps a region id to the MyUmlState of the machine that owns it, so states and transitions,
     * whose parent is a region, can find their machine.
     */
    private Map<String, MyUmlState> region2State;
    private Map<String, MyUmlState> id2MyState;
    private Map<String, MyInteract> id2MyInteract;
    /**
     * When names repeat, the last element wins here, but the name count maps make such names throw
     * before this map is read.
     */
    private Map<String, MyInteract> name2MyInteract;
    private Map<String, Integer> interactionNameCount;

    public MyUmlGeneralInteraction(UmlElement... elements) {
        super(elements);
        this.elements = new ArrayList<>();
        this.name2State = new HashMap<>();
        this.stateNameCount = new HashMap<>();
        this.region2State = new HashMap<>();
        this.id2MyState = new HashMap<>();
        this.id2MyInteract = new HashMap<>();
        this.name2MyInteract = new HashMap<>();
        this.interactionNameCount = new HashMap<>();
        // The copy is made before prepare, which walks this list once per pass.
        for (int i = 0; i < elements.length; i++) {
            this.elements.add(elements[i]);
        }
        prepare();
    }

    /**
     * Looks up the MyUmlState whose machine id equals the element's parent id; prepare uses it for
     * regions, whose parent is the machine.
     */
    public MyUmlState getMyState(UmlElement ele) {
        return id2MyState.get(ele.getParentId());
    }

    /**
     * Plain states, pseudostates and final states are all handed to the machine as states.
     */
    private boolean stateTypeCheck(UmlElement ele) {
        if (ele.getElementType() == ElementType.UML_STATE
                || ele.getElementType() == ElementType.UML_PSEUDOSTATE
                || ele.getElementType() == ElementType.UML_FINAL_STATE) {
            return true;
        }
        return false;
    }

    private void prepareNameCnt(Map<String, Integer> nameCount, UmlElement ele) {
        if (nameCount.containsKey(ele.getName())) {
            int cnt = nameCount.get(ele.getName());
            nameCount.put(ele.getName(), cnt + 1);
        } else {
            nameCount.put(ele.getName(), 1);
        }
    }

    /**
     * The passes run parents before children because each pass reads maps that earlier ones fill:
     * machines and interactions first, then regions, then states, transitions, lifelines and
     * messages. Lifelines must precede messages because MyInteract resolves a message's target by
     * lifeline id. An element whose parent was never registered gets null, and the call on it
     * throws.
     */
    private void prepare() {
        //StateMachines and Interactions
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_STATE_MACHINE) {
                prepareNameCnt(stateNameCount, ele);
                MyUmlState state = new MyUmlState(ele);
                name2State.put(ele.getName(), state);
                id2MyState.put(ele.getId(), state);
            }
            if (ele.getElementType() == ElementType.UML_INTERACTION) {
                prepareNameCnt(interactionNameCount, ele);
                MyInteract inter = new MyInteract(ele);
                name2MyInteract.put(ele.getName(), inter);
                id2MyInteract.put(ele.getId(), inter);
            }
        }
        //Regions
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_REGION) {
                // For example, a region whose parent id is machine m maps to m's MyUmlState, and a
                // region whose parent is not a registered machine maps to null.
                MyUmlState state = getMyState(ele);
                region2State.put(ele.getId(), state);
            }
        }
        //states
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (stateTypeCheck(ele)) {
                MyUmlState state = region2State.get(ele.getParentId());
                state.addStates(ele);
            }
        }
        //trans
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_TRANSITION) {
                MyUmlState state = region2State.get(ele.getParentId());
                state.addTrans(ele);
            }
        }
        //LifeLine
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_LIFELINE) {
                //pid is interaction id
                MyInteract inter = id2MyInteract.get(ele.getParentId());
                inter.addLifeLine(ele);
            }
        }
        //Message
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_MESSAGE) {
                MyInteract inter = id2MyInteract.get(ele.getParentId());
                inter.addMessage(ele);
            }
        }
    }

    /**
     * Not-found is checked before duplicated, so a name seen twice fails with
     * StateMachineDuplicatedException even though name2State holds one of them.
     */
    public void checkStateMachineName(String name)
            throws StateMachineNotFoundException, StateMachineDuplicatedException {
        if (!stateNameCount.containsKey(name)) {
            throw new StateMachineNotFoundException(name);
        }
        if (stateNameCount.get(name) > 1) {
            throw new StateMachineDuplicatedException(name);
        }
    }

    @Override
    public int getStateCount(String stateMachineName) throws StateMachineNotFoundException,
            StateMachineDuplicatedException {
        checkStateMachineName(stateMachineName);
        MyUmlState state = name2State.get(stateMachineName);
        return state.getStatesNum();
    }

    @Override
    public int getTransitionCount(String stateMachineName) throws StateMachineNotFoundException,
            StateMachineDuplicatedException {
        checkStateMachineName(stateMachineName);
        MyUmlState state = name2State.get(stateMachineName);
        return state.getTransNum();
    }

    @Override
    public int getSubsequentStateCount(String stateMachineName, String stateName)
            throws StateMachineNotFoundException, StateMachineDuplicatedException,
            StateNotFoundException, StateDuplicatedException {
        checkStateMachineName(stateMachineName);
        MyUmlState state = name2State.get(stateMachineName);
        // Only the machine name is checked here, so the state-not-found and state-duplicated
        // exceptions can only come from getDstNum.
        return state.getDstNum(stateName);
    }

    public void checkInteractionName(String name) throws InteractionNotFoundException,
            InteractionDuplicatedException {
        if (!interactionNameCount.containsKey(name)) {
            throw new InteractionNotFoundException(name);
        }
        // A count of at least 2 is the same test as the greater-than-1 check in
        // checkStateMachineName.
        if (interactionNameCount.get(name) >= 2) {
            throw new InteractionDuplicatedException(name);
        }
    }

    @Override
    public int getParticipantCount(String interactionName) throws InteractionNotFoundException,
            InteractionDuplicatedException {
        checkInteractionName(interactionName);
        MyInteract inter = name2MyInteract.get(interactionName);
        // Every lifeline whose parent is this interaction is counted, including lifelines whose
        // names repeat.
        return inter.getLinesCount();
    }

    @Override
    public int getMessageCount(String interactionName) throws InteractionNotFoundException,
            InteractionDuplicatedException {
        checkInteractionName(interactionName);
        MyInteract inter = name2MyInteract.get(interactionName);
        return inter.getMessageCount();
    }

    @Override
    public int getIncomingMessageCount(String interactionName, String lifelineName)
            throws InteractionNotFoundException, InteractionDuplicatedException,
            LifelineNotFoundException, LifelineDuplicatedException {
        checkInteractionName(interactionName);
        MyInteract inter = name2MyInteract.get(interactionName);
        // The interaction is validated first, so a bad interaction name is reported before any
        // lifeline problem.
        return inter.getIncomingCount(lifelineName);
    }
}
