/*
 * Finds strongly connected components with Tarjan's algorithm and returns the registered nodes
 * whose component has more than one member; it separately collects nodes that a walk from a root
 * reaches by more than one path. Nodes are registered with addNode, and edges come from each
 * node's getNext. Both analyses share the vis map: tar uses it as an on-stack marker and dfs as a
 * visited set.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class Graph {
    private ArrayList<Node> nodes;
    private HashMap<Node, Integer> dfn;
    private HashMap<Node, Integer> low;
    /**
     * Both walks test only whether a key is present, not its value.
     */
    private HashMap<Node, Integer> vis;
    private HashMap<Node, Integer> color;
    private int sum;
    private int deep;
    private HashSet<Node> comExtend;
    private ArrayList<Node> stack;
    private HashMap<Integer, Integer> cnt;

    public Graph() {
        nodes = new ArrayList<Node>();
        dfn = new HashMap<Node, Integer>();
        low = new HashMap<Node, Integer>();
        vis = new HashMap<Node, Integer>();
        color = new HashMap<Node, Integer>();
        sum = 0;
        deep = 0;
        comExtend = new HashSet<Node>();
        stack = new ArrayList<Node>();
        cnt = new HashMap<Integer, Integer>();
    }

    public void addNode(Node e) {
        nodes.add(e);
    }

    public Node stackTop() {
        return stack.get(stack.size() - 1);
    }

    public void stackRemove() {
        stack.remove(stack.size() - 1);
    }

    /**
     * Worked case: A->B, B->A and C->A, registered as A, B, C. A gets 1 and B gets 2. The edge
     * back to on-stack A lowers B's low to 1, so tar on A pops A and B as component 1. C then
     * finds A off the stack and becomes component 2 alone.
     */
    private void tar(Node u) {
        deep++;
        dfn.put(u, deep);
        low.put(u, deep);
        vis.put(u, deep);
        stack.add(u);
        ArrayList<Node> nextList = u.getNext();
        for (Node v : nextList) {
            if (!dfn.containsKey(v)) {
                tar(v);
                int low1 = low.get(u);
                int low2 = low.get(v);
                low.put(u, Integer.min(low1, low2));
            } else if (dfn.get(v) < low.get(u)) {
                if (vis.containsKey(v)) {
                    int low1 = low.get(u);
                    int low2 = low.get(v);
                    low.put(u, Integer.min(low1, low2));
                }
            }
        }
        if (dfn.get(u).equals(low.get(u))) {
            sum++;
            color.put(u, sum);
            vis.remove(u);
            while (stackTop() != u) {
                color.put(stackTop(), sum);
                vis.remove(stackTop());
                stackRemove();
            }
            stackRemove();
        }
    }

    public ArrayList<Node> tarjan() {
        dfn.clear();
        low.clear();
        stack.clear();
        for (int i = 0; i < nodes.size(); i++) {
            Node u = nodes.get(i);
            if (!dfn.containsKey(u)) {
                tar(u);
            }
        }
        cnt.clear();
        for (int i = 0; i < nodes.size(); i++) {
            Node u = nodes.get(i);
            if (!cnt.containsKey(color.get(u))) {
                cnt.put(color.get(u), 1);
            } else {
                int c = cnt.get(color.get(u));
                cnt.put(color.get(u), c + 1);
            }
        }
        ArrayList<Node> res = new ArrayList<Node>();
        for (int i = 0; i < nodes.size(); i++) {
            Node u = nodes.get(i);
            // Only components with two or more registered nodes count, so a lone node is left out,
            // even one with a self-edge.
            if (cnt.get(color.get(u)) > 1) {
                res.add(u);
            }
        }
        return res;
    }

    /**
     * It keeps no visited set, so it expects no cycle below u, and a node reached along several
     * paths is walked once per path.
     */
    public HashSet<Node> reach(Node u) {
        HashSet<Node> res = new HashSet<Node>();
        ArrayList<Node> nextList = u.getNext();
        res.add(u);
        for (Node v : nextList) {
            res.addAll(reach(v));
        }
        return res;
    }

    public void dfs(Node u) {
        vis.put(u, 1);
        ArrayList<Node> nextList = u.getNext();
        for (Node v : nextList) {
            if (!vis.containsKey(v)) {
                dfs(v);
            } else {
                // v was already reached in this walk, so v and its descendants lie on a second
                // path; for example, A->B->D and A->C->D put D here.
                comExtend.addAll(reach(v));
            }
        }
    }

    /**
     * comExtend is never cleared, so results accumulate across calls and come back in hash-set
     * order.
     */
    public ArrayList<Node> comFathers() {
        vis.clear();
        for (int i = 0; i < nodes.size(); i++) {
            Node u = nodes.get(i);
            if (u.isZeroIn()) {
                vis.clear();
                dfs(u);
            }
        }
        ArrayList<Node> res = new ArrayList<Node>();
        res.addAll(comExtend);
        return res;
    }
}
