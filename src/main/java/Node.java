/*
 * Vertex of the inheritance and realization graph, with pre holding parents and next holding
 * children. Equality and hashing use only the id, so sets of nodes merge nodes that share an id.
 * getAllFathers gathers ancestors by recursing through pre and keeps the result after the first
 * call.
 */
import java.util.ArrayList;
import java.util.HashSet;

public class Node {
    private String name;
    private ArrayList<Node> pre = new ArrayList<>();
    private ArrayList<Node> next = new ArrayList<>();
    private HashSet<Node> fathers = new HashSet<>();
    private HashSet<Node> allFathers = new HashSet<>();
    private String id;
    /**
     * Stays true until the node is the source of some relation.
     */
    private boolean zeroIn = true;
    private boolean gotFathers = false;

    public Node(String name, String id) {
        this.name = name;
        this.id = id;
        fathers.add(this);
    }

    public String getId() {
        return id;
    }

    public boolean isZeroIn() {
        return zeroIn;
    }

    public void setZeroIn() {
        zeroIn = false;
    }

    public String getName() {
        return name;
    }

    public void addNext(Node n) {
        next.add(n);
    }

    public ArrayList<Node> getNext() {
        return next;
    }

    public void addPre(Node n) {
        pre.add(n);
    }

    public ArrayList<Node> getPre() {
        return pre;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this.id.equals(((Node) obj).getId())) {
            return true;
        }
        return false;
    }

    public HashSet<Node> getAllFathers() {
        if (!gotFathers) {
            allFathers.addAll(pre);
            for (Node i : pre) {
                allFathers.addAll(i.getAllFathers());
            }
        }
        gotFathers = true;
        return allFathers;
    }
}
