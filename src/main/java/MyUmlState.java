/*
 * Indexes one state machine's states and transitions and answers how many states can be reached
 * from a named state. States must be added through addStates before transitions through addTrans,
 * because addTrans resolves source and target ids via id2State. getDstNum checks the name against
 * stateNameCount, resets the shared visit state, runs the depth-first walk in getVisFromSrc and
 * then sums what the walk recorded.
 */
import com.oocourse.uml2.interact.exceptions.user.StateDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.StateNotFoundException;
import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.models.elements.UmlTransition;

import java.util.ArrayList;
import java.util.HashMap;

public class MyUmlState {
    private UmlElement stateMachine;
    private UmlElement region;
    /**
     * Ordinary states only; final states and pseudostates are kept in their own lists and are not
     * name-counted.
     */
    private ArrayList<UmlElement> states = new ArrayList<>();
    private ArrayList<UmlElement> finalStates = new ArrayList<>();
    private ArrayList<UmlElement> startStates = new ArrayList<>();
    private HashMap<String, UmlElement> id2State = new HashMap<>();
    private int transNumber = 0;
    /**
     * Source state id to the targets of its outgoing transitions, one entry per transition, so
     * parallel transitions repeat a target.
     */
    private HashMap<String, ArrayList<UmlElement>> id2Trans = new HashMap<>();
    private HashMap<String, Integer> stateNameCount = new HashMap<>();
    /**
     * vis, visFinal and visList hold the progress of one getDstNum walk and are reset when each
     * walk starts.
     */
    private HashMap<String, Integer> vis = new HashMap<>();
    private boolean visFinal;
    private HashMap<String, Integer> visList = new HashMap<>();

    MyUmlState(UmlElement ele) {
        stateMachine = ele;
    }

    public String getId() {
        return stateMachine.getId();
    }

    // all final states count as one, and so do all pseudostates
    public int getStatesNum() {
        // For example, 3 final states, 2 pseudostates and 4 ordinary states give 1 + 1 + 4 = 6.
        int sum = 0;
        if (finalStates.size() != 0) {
            sum++;
        }
        if (startStates.size() != 0) {
            sum++;
        }
        sum += states.size();
        return sum;
    }

    public int getTransNum() {
        return transNumber;
    }

    public void addStates(UmlElement ele) {
        if (ele.getElementType() == ElementType.UML_FINAL_STATE) {
            finalStates.add(ele);
        } else if (ele.getElementType() == ElementType.UML_PSEUDOSTATE) {
            startStates.add(ele);
        } else {
            states.add(ele);
            String name = ele.getName();
            if (stateNameCount.containsKey(name)) {
                int cnt = stateNameCount.get(name);
                stateNameCount.put(name, cnt + 1);
            } else {
                stateNameCount.put(name, 1);
            }
        }
        // Every kind of state is indexed by id, so transitions can also reach final states and
        // pseudostates.
        id2State.put(ele.getId(), ele);
    }

    public void addTrans(UmlElement ele) {
        UmlTransition t = (UmlTransition)ele;
        // Counts every transition, including repeats between the same pair of states.
        transNumber++;
        UmlElement src = id2State.get(t.getSource());
        UmlElement dst = id2State.get(t.getTarget());
        ArrayList<UmlElement> eleList = new ArrayList<>();
        if (id2Trans.containsKey(src.getId())) {
            eleList = id2Trans.get(src.getId());
        }
        eleList.add(dst);
        id2Trans.put(src.getId(), eleList);
    }

    /**
     * Returns the first ordinary state with the name, or null; getDstNum calls it only after
     * confirming that the name is unique.
     */
    UmlElement getStateByName(String name) {
        for (int i = 0; i < states.size(); i++) {
            if (states.get(i).getName().equals(name)) {
                return states.get(i);
            }
        }
        return null;
    }

    /**
     * Depth-first walk over transitions. vis stops the recursion from looping on a cycle, and the
     * walk never continues past a final state. The walk is keyed by id, but reached states are
     * counted by name, so ordinary states sharing a name count once.
     */
    public void getVisFromSrc(UmlElement state) {
        ArrayList<UmlElement> dsts = id2Trans.get(state.getId());
        if (dsts == null) {
            return;
        }
        for (int i = 0; i < dsts.size(); i++) {
            UmlElement ele = dsts.get(i);
            if (ele.getElementType() == ElementType.UML_FINAL_STATE) {
                visFinal = true;
            } else {
                if (!visList.containsKey(ele.getName())) {
                    visList.put(ele.getName(), 1);
                }
                // The source itself is not marked up front, so a cycle back to it counts it: for A
                // to B to A, visList gets B and then A, and getDstNum returns 2.
                if (!vis.containsKey(ele.getId())) {
                    vis.put(ele.getId(), 1);
                    getVisFromSrc(ele);
                }
            }
        }
    }

    public int getDstNum(String name) throws StateNotFoundException, StateDuplicatedException {
        // Final states and pseudostates never enter stateNameCount, so their names are reported as
        // not found.
        if (!stateNameCount.containsKey(name)) {
            throw new StateNotFoundException(stateMachine.getName(), name);
        } else if (stateNameCount.get(name) > 1) {
            throw new StateDuplicatedException(stateMachine.getName(), name);
        }
        vis.clear();
        visFinal = false;
        visList.clear();
        UmlElement src = getStateByName(name);
        getVisFromSrc(src);
        int sum = 0;
        // Any number of reached final states adds just 1: for A to B, B to one final state and A
        // to another, the result is 1 + 1 = 2.
        if (visFinal) {
            sum = 1;
        }
        sum += visList.size();
        return sum;
    }
}
