/*
 * Holds the lifelines and messages of one interaction and answers per-lifeline incoming-message
 * queries. Lifeline names are counted as they are added. Each message is tallied under the name of
 * its target lifeline, which addMessage resolves by id through id2Line, so a message's target
 * lifeline must be added before the message.
 */
import com.oocourse.uml2.interact.exceptions.user.LifelineDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.LifelineNotFoundException;
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.models.elements.UmlMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class MyInteract {
    private UmlElement interaction;
    private ArrayList<UmlElement> lifeLines;
    private ArrayList<UmlElement> messages;
    private HashMap<String, Integer> lineNameCount;
    /**
     * Counts are keyed by lifeline name, not id, so lifelines sharing a name share one tally.
     */
    private HashMap<String, Integer> incoming; //name
    private HashMap<String, UmlElement> id2Line;

    MyInteract(UmlElement ele) {
        this.interaction = ele;
        this.lifeLines = new ArrayList<UmlElement>();
        this.messages = new ArrayList<UmlElement>();
        this.lineNameCount = new HashMap<String, Integer>();
        this.incoming = new HashMap<String, Integer>();
        this.id2Line = new HashMap<String, UmlElement>();
    }

    public void addLifeLine(UmlElement ele) {
        lifeLines.add(ele);
        id2Line.put(ele.getId(), ele);
        String name = ele.getName();
        if (!lineNameCount.containsKey(name)) {
            lineNameCount.put(name, 1);
        } else {
            int cnt = lineNameCount.get(name);
            lineNameCount.put(name, cnt + 1);
        }
    }

    public void addMessage(UmlElement ele) {
        messages.add(ele);
        UmlMessage m = (UmlMessage) ele;
        String name = id2Line.get(m.getTarget()).getName();

        if (!incoming.containsKey(name)) {
            incoming.put(name, 1);
        } else {
            int cnt = incoming.get(name);
            incoming.put(name, cnt + 1);
        }
    }

    public int getLinesCount() {
        return lifeLines.size();
    }

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Missing names are checked before duplicates. For example, two lifelines named "a" make a
     * query for "a" throw LifelineDuplicatedException, because their incoming counts cannot be
     * told apart.
     */
    public int getIncomingCount(String name) throws LifelineNotFoundException,
            LifelineDuplicatedException {
        String interName = interaction.getName();
        if (!lineNameCount.containsKey(name)) {
            throw new LifelineNotFoundException(interName, name);
        }
        if (lineNameCount.get(name) >= 2) {
            throw new LifelineDuplicatedException(interName, name);
        }
        // a lifeline that receives no message has no entry
        return incoming.getOrDefault(name, 0);
    }
}
