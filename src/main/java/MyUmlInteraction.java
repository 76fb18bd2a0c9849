/*
 * Builds an index of a UML class model from a flat array of elements, then answers class queries
 * and runs three model checks over it. The constructor calls establish, establishAfter and
 * constructGraph in that order. The first registers classes, interfaces and their members, the
 * second links inheritance, realization and associations between the registered structs, and the
 * third turns inheritance and realization into a Node graph. Every per-class query first calls
 * checkEx, then reads the class's UmlStruct from name2Struct, and all queries share the elements
 * list and the maps these passes fill.
 */
import com.oocourse.uml2.interact.common.AttributeClassInformation;
import com.oocourse.uml2.interact.common.AttributeQueryType;
import com.oocourse.uml2.interact.common.OperationQueryType;
import com.oocourse.uml2.interact.exceptions.user.AttributeDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.AttributeNotFoundException;
import com.oocourse.uml2.interact.exceptions.user.ClassDuplicatedException;
import com.oocourse.uml2.interact.exceptions.user.PreCheckRuleException;
import com.oocourse.uml2.interact.exceptions.user.UmlRule002Exception;
import com.oocourse.uml2.interact.exceptions.user.UmlRule008Exception;
import com.oocourse.uml2.interact.exceptions.user.UmlRule009Exception;
import com.oocourse.uml2.interact.format.UmlClassModelInteraction;
import com.oocourse.uml2.interact.format.UmlStandardPreCheck;
import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.common.Visibility;
import com.oocourse.uml2.models.elements.UmlAssociation;
import com.oocourse.uml2.models.elements.UmlAssociationEnd;
import com.oocourse.uml2.models.elements.UmlAttribute;
import com.oocourse.uml2.models.elements.UmlClass;
import com.oocourse.uml2.models.elements.UmlClassOrInterface;
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.models.elements.UmlGeneralization;
import com.oocourse.uml2.models.elements.UmlInterface;
import com.oocourse.uml2.models.elements.UmlInterfaceRealization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyUmlInteraction implements UmlClassModelInteraction, UmlStandardPreCheck {
    private ArrayList<UmlElement> elements = new ArrayList<>();
    /**
     * Cache for getClassCount; -1 means not yet computed, since a real count is never negative.
     */
    private int classCount = -1;
    /**
     * Counts only UML_CLASS elements per name; checkEx reads it to tell a missing name (absent)
     * from a shared one (count above 1).
     */
    private Map<String, Integer> classNameCount = new HashMap<>();
    /**
     * Holds one struct per class name; with duplicated names a later element overwrites an earlier
     * one, which is why every query goes through checkEx first.
     */
    private Map<String, UmlStruct> name2Struct = new HashMap<>();
    /**
     * Maps class and interface ids to their struct, and also maps operation and attribute ids to
     * the struct that owns them.
     */
    private Map<String, UmlStruct> id2Struct = new HashMap<>();
    /**
     * Association end id to the id of the class or interface that the end references.
     */
    private Map<String, String> end2Id = new HashMap<>();
    /**
     * One graph node per element id that appears in a generalization or realization.
     */
    private Map<String, Node> id2Node = new HashMap<>();
    private Graph graph = new Graph();
    /**
     * Association end id to the end's name, which may be null; checkForUml002 skips null names.
     */
    private Map<String, String> end2EndName = new HashMap<>();

    public MyUmlInteraction(UmlElement... elements) {
        for (int i = 0; i < elements.length; i++) {
            this.elements.add(elements[i]);
        }
        // Order matters here: establishAfter and constructGraph look up ids in id2Struct, which
        // establish fills.
        establish();
        establishAfter();
        constructGraph();
    }

    /**
     * Makes three passes so that input order does not matter: owners first, then their operations
     * and attributes, then parameters, each pass using the map entries the earlier pass wrote.
     */
    public void establish() {
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_CLASS ||
                    ele.getElementType() == ElementType.UML_INTERFACE) {
                // Only classes enter the name count; interfaces get a struct but can never be
                // found by name.
                if (ele.getElementType() == ElementType.UML_CLASS) {
                    if (!classNameCount.containsKey(ele.getName())) {
                        classNameCount.put(ele.getName(), 1);
                    } else {
                        int cnt = classNameCount.get(ele.getName());
                        classNameCount.put(ele.getName(), cnt + 1);
                    }
                }
                String name = ele.getName();
                UmlStruct uml = new UmlStruct(ele);
                if (uml.isClass()) {
                    name2Struct.put(name, uml);
                }
                id2Struct.put(ele.getId(), uml);
            }
        }
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_OPERATION ||
                    ele.getElementType() == ElementType.UML_ATTRIBUTE) {
                // Operations and attributes whose parent is not a registered class or interface
                // are skipped.
                if (id2Struct.containsKey(ele.getParentId())) {
                    UmlStruct uml = id2Struct.get(ele.getParentId());
                    if (ele.getElementType() == ElementType.UML_OPERATION) {
                        uml.addOperation(ele);
                    }
                    if (ele.getElementType() == ElementType.UML_ATTRIBUTE) {
                        uml.addAttribute(ele);
                    }
                    // Registering the member's own id lets the parameter pass below reach the
                    // owning struct from a parameter whose parent is an operation.
                    id2Struct.put(ele.getId(), uml);
                }
            }
        }
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_PARAMETER) {
                // The parent id is used without a containment check, so this pass relies on every
                // parameter's operation having been mapped in the pass above.
                UmlStruct uml = id2Struct.get(ele.getParentId());
                uml.modifyOperation(ele);
            }
        }
    }

    /**
     * The first loop records association ends and links realization and generalization pairs.
     * Associations wait for a second loop because both of their ends must already be in end2Id,
     * whatever the element order.
     */
    public void establishAfter() {
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_ASSOCIATION_END) {
                UmlAssociationEnd as = (UmlAssociationEnd)ele;
                end2Id.put(as.getId(), as.getReference());
                end2EndName.put(as.getId(), as.getName());
            }
            if (ele.getElementType() == ElementType.UML_INTERFACE_REALIZATION) {
                UmlInterfaceRealization inter = (UmlInterfaceRealization)ele;
                UmlStruct father = id2Struct.get(inter.getTarget());
                UmlStruct son = id2Struct.get(inter.getSource());
                son.addRealize(father);
            }
            if (ele.getElementType() == ElementType.UML_GENERALIZATION) {
                UmlGeneralization gen = (UmlGeneralization)ele;
                UmlStruct father = id2Struct.get(gen.getTarget());
                UmlStruct son = id2Struct.get(gen.getSource());
                // A class keeps a single parent through setMyFather, while an interface may
                // collect several through addFathers.
                if (son.isClass()) {
                    son.setMyFather(father);
                } else {
                    son.addFathers(father);
                }
            }
        }
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_ASSOCIATION) {
                UmlAssociation as = (UmlAssociation)ele;
                String classId1 = end2Id.get(as.getEnd1());
                String classId2 = end2Id.get(as.getEnd2());
                UmlStruct uml1 = id2Struct.get(classId1);
                UmlStruct uml2 = id2Struct.get(classId2);
                // Each association is added from both sides, so an A–B association shows up in A's
                // and in B's associations.
                uml1.addAssociation(uml2);
                uml2.addAssociation(uml1);
            }
        }
    }

    @Override
    public int getClassCount() {
        // Computed on the first call and then cached; every UML_CLASS element counts, so two
        // classes sharing a name count as 2.
        if (classCount == -1) {
            classCount = 0;
            for (int i = 0; i < elements.size(); i++) {
                UmlElement uml = elements.get(i);
                if (uml.getElementType() == ElementType.UML_CLASS) {
                    classCount++;
                }
            }
        }
        return classCount;
    }

    @Override
    public int getClassOperationCount(String className, OperationQueryType queryType)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        int cnt = 0;
        switch (queryType) {
            case NON_RETURN:
                // Operations without a return are counted as the complement of the RETURN count.
                // NON_PARAM below works the same way.
                cnt = uml.countOperationAll() - uml.countOperationRe();
                break;
            case NON_PARAM:
                cnt = uml.countOperationAll() - uml.countOperationParam();
                break;
            case RETURN:
                cnt = uml.countOperationRe();
                break;
            case PARAM:
                cnt = uml.countOperationParam();
                break;
            case ALL:
                cnt = uml.countOperationAll();
                break;
            // Not reached for the five listed query types; any other type yields 0.
            default:
                cnt = 0;
                break;
        }
        return cnt;
    }

    /**
     * Throws ClassNotFoundException when no class has the name and ClassDuplicatedException when
     * its count is not 1. For example, two classes named A give a count of 2 and the duplicate
     * exception.
     */
    public void checkEx(String className)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        if (!classNameCount.containsKey(className)) {
            throw new com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException(className);
        } else if (classNameCount.get(className) != 1) {
            throw new ClassDuplicatedException(className);
        }
    }

    @Override
    public int getClassAttributeCount(String className, AttributeQueryType queryType)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        int cnt = 0;
        UmlStruct uml = name2Struct.get(className);
        // Only ALL and SELF_ONLY set cnt; any other query type returns 0.
        if (queryType == AttributeQueryType.ALL) {
            cnt = uml.countAttributeAll();
        }
        if (queryType == AttributeQueryType.SELF_ONLY) {
            cnt = uml.countAttributeSelf();
        }
        return cnt;
    }

    @Override
    public int getClassAssociationCount(String className)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        return uml.countAssociations();
    }

    @Override
    public List<String> getClassAssociatedClassList(String className)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        List<String> res = new ArrayList<>();
        UmlStruct uml = name2Struct.get(className);
        // The result holds the map's values in the map's iteration order, one entry per map key.
        Map<String, String> map = uml.getAssociations();
        res.addAll(map.values());
        return res;
    }

    @Override
    public Map<Visibility, Integer> getClassOperationVisibility(String className,
                                                                String operationName)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        return uml.getOpVisiable(operationName);
    }

    @Override
    public Visibility getClassAttributeVisibility(String className, String attributeName)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException,
            AttributeNotFoundException,
            AttributeDuplicatedException  {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        int cnt = 0;
        ArrayList<UmlElement> list = uml.getAllAttributes();
        // DEFAULT is never returned as is: if no attribute matches, the method throws below.
        Visibility v = Visibility.DEFAULT;
        // Every matching attribute is counted, so two attributes named x give cnt 2 and the
        // duplicate exception even when their visibilities agree.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(attributeName)) {
                v = ((UmlAttribute)list.get(i)).getVisibility();
                cnt++;
            }
        }
        if (cnt > 1) {
            throw new AttributeDuplicatedException(className, attributeName);
        }
        if (cnt == 0) {
            throw new AttributeNotFoundException(className, attributeName);
        }
        return v;
    }

    @Override
    public String getTopParentClass(String className)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        return uml.getTopFather().getName();
    }

    @Override
    public List<String> getImplementInterfaceList(String className)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        // As with associations, only the map's values are returned, one name per key.
        Map<String, String> map = uml.getRealizeInterNames();
        List<String> res = new ArrayList<>();
        res.addAll(map.values());
        return res;
    }

    @Override
    public List<AttributeClassInformation> getInformationNotHidden(String className)
            throws com.oocourse.uml2.interact.exceptions.user.ClassNotFoundException,
            ClassDuplicatedException {
        checkEx(className);
        UmlStruct uml = name2Struct.get(className);
        Map<String, String> map = uml.getNotHiddenAttributes();
        List<AttributeClassInformation> res = new ArrayList<>();
        // Each key is resolved through id2Struct to name the class or interface that is paired
        // with the attribute name held as the value.
        for (String id : map.keySet()) {
            UmlStruct u = id2Struct.get(id);
            res.add(new AttributeClassInformation(map.get(id), u.getName()));
        }
        return res;
    }

    /**
     * Rules are checked in the order 002, 008, 009, and the first one that throws stops the later
     * checks.
     */
    @Override
    public void checkForAllRules() throws PreCheckRuleException {
        checkForUml002();
        checkForUml008();
        checkForUml009();
    }

    @Override
    public void checkForUml002() throws UmlRule002Exception {
        // A set, so the same attribute name and class reported by several associations appears
        // only once.
        Set<AttributeClassInformation> set = new HashSet<>();
        set.clear();
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_ASSOCIATION) {
                UmlAssociation ass = (UmlAssociation) ele;
                // End names and referenced structs come from the maps that establishAfter filled.
                String end1Name = end2EndName.get(ass.getEnd1());
                String end2Name = end2EndName.get(ass.getEnd2());
                UmlStruct uml1 = id2Struct.get(end2Id.get(ass.getEnd1()));
                UmlStruct uml2 = id2Struct.get(end2Id.get(ass.getEnd2()));
                HashMap<String, Integer> names1 = uml1.getAttributesNames();
                HashMap<String, Integer> names2 = uml2.getAttributesNames();
                // the opposite end's name must not clash with an attribute of this end's class
                if (end2Name != null) {
                    // For example, if end1 references class A, which has an attribute b, and end2
                    // is named b, the pair (b, A) is recorded.
                    for (String name : names1.keySet()) {
                        if (name.equals(end2Name)) {
                            set.add(new AttributeClassInformation(name, uml1.getName()));
                        }
                    }
                }
                if (end1Name != null) {
                    for (String name : names2.keySet()) {
                        if (name.equals(end1Name)) {
                            AttributeClassInformation a = new AttributeClassInformation(name,
                                    uml2.getName());
                            set.add(a);
                        }
                    }
                }
            }
        }
        if (set.size() > 0) {
            throw new UmlRule002Exception(set);
        }
    }

    /**
     * Adds an edge from target (father) to source (son) for each generalization and realization,
     * creating a node the first time an id is seen. Elements with neither relation never become
     * nodes, so they cannot appear in either check's result.
     */
    public void constructGraph() {
        for (int i = 0; i < elements.size(); i++) {
            UmlElement ele = elements.get(i);
            if (ele.getElementType() == ElementType.UML_GENERALIZATION ||
                    ele.getElementType() == ElementType.UML_INTERFACE_REALIZATION) {
                UmlStruct father;
                UmlStruct son;
                if (ele.getElementType() == ElementType.UML_INTERFACE_REALIZATION) {
                    UmlInterfaceRealization inter = (UmlInterfaceRealization) ele;
                    father = id2Struct.get(inter.getTarget());
                    son = id2Struct.get(inter.getSource());
                } else {
                    UmlGeneralization inter = (UmlGeneralization) ele;
                    father = id2Struct.get(inter.getTarget());
                    son = id2Struct.get(inter.getSource());
                }
                if (!id2Node.containsKey(father.getId())) {
                    id2Node.put(father.getId(), new Node(father.getName(), father.getId()));
                }
                if (!id2Node.containsKey(son.getId())) {
                    id2Node.put(son.getId(), new Node(son.getName(), son.getId()));
                }
                Node node1 = id2Node.get(father.getId());
                Node node2 = id2Node.get(son.getId());
                node1.addNext(node2);
                // A node that is the source of any such relation is marked as having an incoming
                // edge; a node that is only ever a target keeps zeroIn true.
                node2.setZeroIn();
                node2.addPre(node1);
            }
        }
        // Nodes go into the graph only after all edges are set.
        for (Node n : id2Node.values()) {
            graph.addNode(n);
        }
    }

    @Override
    public void checkForUml008() throws UmlRule008Exception {
        Set<UmlClassOrInterface> classes = new HashSet<>();
        // Each node returned by graph.tarjan is mapped back to its element through id2Struct and
        // reported as a class or an interface.
        ArrayList<Node> list = graph.tarjan();
        for (int i = 0; i < list.size(); i++) {
            Node node = list.get(i);
            UmlElement c = id2Struct.get(node.getId()).getElement();
            if (c.getElementType() == ElementType.UML_CLASS) {
                classes.add((UmlClass)(c));
            } else {
                classes.add((UmlInterface)(c));
            }
        }
        // An empty result passes the check.
        if (classes.size() != 0) {
            throw new UmlRule008Exception(classes);
        }
    }

    @Override
    public void checkForUml009() throws UmlRule009Exception {
        Set<UmlClassOrInterface> set = new HashSet<>();
        // Uses the same mapping as checkForUml008, here over the nodes from graph.comFathers; any
        // node found makes the check throw.
        ArrayList<Node> list = graph.comFathers();
        for (Node node : list) {
            UmlElement c = id2Struct.get(node.getId()).getElement();
            if (c.getElementType() == ElementType.UML_INTERFACE) {
                set.add((UmlInterface)c);
            } else {
                set.add((UmlClass)c);
            }
        }
        if (set.size() != 0) {
            throw new UmlRule009Exception(set);
        }
    }

}
