/*
 * Wraps one UML class or interface element and collects its attributes, its operations (as
 * OpStruct), its single generalization parent (myFather), its interface parents (myFathers), its
 * realized interfaces and its association ends. Queries compute counts and id-to-name maps once
 * and cache them. The counts use -1 as "not yet computed" and the maps use got-flags. All add and
 * set calls must come before the first query, because cached results are never reset. Inherited
 * results recurse up the myFather chain, where a struct whose myFather is itself is the root.
 * Equality and hashing both go by the element id.
 */
import com.oocourse.uml2.models.common.ElementType;
import com.oocourse.uml2.models.common.Visibility;
import com.oocourse.uml2.models.elements.UmlAttribute;
import com.oocourse.uml2.models.elements.UmlElement;

import java.util.ArrayList;
import java.util.HashMap;

public class UmlStruct {
    private UmlElement element;
    /**
     * A value of 0 means the hash has not been computed yet.
     */
    private int hash = 0;
    private ArrayList<UmlElement> attributes = new ArrayList<>();
    private ArrayList<OpStruct> operations = new ArrayList<>();
    /**
     * The counters below hold -1 until first computed and are never recomputed after that.
     */
    private int operationAll = -1;
    private int operationInParam = -1;
    private int operationRe = -1;
    private int attributesAll = -1;
    private int attributesSelf = -1;
    private int countAssociations = -1;
    /**
     * Points to this struct itself when there is no generalization parent. Every inherited lookup
     * checks for that to stop its recursion.
     */
    private UmlStruct myFather;
    /**
     * Interface-to-interface parents. Only getAllFathers reads them, and only for non-class
     * elements.
     */
    private ArrayList<UmlStruct> myFathers = new ArrayList<>();
    private ArrayList<UmlStruct> realizesInters = new ArrayList<>();
    private ArrayList<UmlStruct> associations = new ArrayList<>();
    private HashMap<String ,String> asNames = new HashMap<>();
    /**
     * The same map is reset and refilled on every getOpVisiable call, so an earlier returned
     * result gets overwritten.
     */
    private HashMap<Visibility, Integer> opVisiable = new HashMap<>();
    private UmlStruct topFather;
    private HashMap<String ,String> realizeInterNames = new HashMap<>();
    private HashMap<String ,String> notHiddenAttributes = new HashMap<>();
    private boolean gotNotHiddenAttr = false;
    private boolean gotRealizeInter = false;
    private HashMap<String ,String> allFathers = new HashMap<>();
    private boolean gotAssociations = false;
    private boolean gotAllFathers;
    UmlStruct(UmlElement umlElement) {
        element = umlElement;
        myFather = this;
        topFather = null;
        gotAllFathers = false;
    }

    public boolean isClass() {
        if (element.getElementType() == ElementType.UML_CLASS) {
            return true;
        }
        return false;
    }

    public String getName() {
        return element.getName();
    }

    public String getId() {
        return element.getId();
    }

    public void addAttribute(UmlElement umlElement) {
        attributes.add(umlElement);
    }

    public void addOperation(UmlElement umlElement) {
        OpStruct op = new OpStruct(umlElement);
        operations.add(op);
    }

    /**
     * Finds the operation whose id equals the given element's parent id, such as a parameter that
     * belongs to an operation, and passes the element to it. If no operation matches, the element
     * is ignored. Only the first match is changed.
     */
    public void modifyOperation(UmlElement umlElement) {
        String pid = umlElement.getParentId();
        OpStruct op;
        for (int i = 0;i < operations.size();i++) {
            op = operations.get(i);
            if (op.getId().equals(pid)) {
                op.modify(umlElement);
                break;
            }
        }
    }

    public int countOperationParam() {
        if (operationInParam == -1) {
            int cnt = 0;
            for (int i = 0;i < operations.size();i++) {
                if (operations.get(i).isHaveParam()) {
                    cnt++;
                }
            }
            operationInParam = cnt;
        }
        return operationInParam;
    }

    public int countOperationAll() {
        if (operationAll == -1) {
            operationAll = operations.size();
        }
        return operationAll;
    }

    public int countOperationRe() {
        if (operationRe == -1) {
            int cnt = 0;
            for (int i = 0; i < operations.size(); i++) {
                if (operations.get(i).isHaveReturn()) {
                    cnt++;
                }
            }
            operationRe = cnt;
        }
        return operationRe;
    }

    /**
     * Adds this struct's attribute count to its parent's total, all the way up the chain. For
     * example, 2 own attributes plus a parent total of 3 gives 5. The chain must end at a root.
     */
    public int countAttributeAll() {
        if (attributesAll == -1) {
            if (!myFather.equals(this)) {
                attributesAll = attributes.size() + myFather.countAttributeAll();
            } else {
                attributesAll = attributes.size();
            }
        }
        return attributesAll;
    }

    public int countAttributeSelf() {
        if (attributesSelf == -1) {
            attributesSelf = attributes.size();
        }
        return attributesSelf;
    }

    public HashMap<String ,Integer> getAttributesNames() {
        HashMap<String ,Integer> names = new HashMap<>();
        for (int i = 0;i < attributes.size();i++) {
            names.put(attributes.get(i).getName(),1);
        }
        return names;
    }

    public void setMyFather(UmlStruct father) {
        myFather = father;
    }

    public void addRealize(UmlStruct inter) {
        realizesInters.add(inter);
    }

    public void addFathers(UmlStruct fatherStruct) {
        myFathers.add(fatherStruct);
    }

    public void addAssociation(UmlStruct association) {
        associations.add(association);
    }

    /**
     * Counts, by visibility, the operations with the given name. Every visibility key starts at 0,
     * so get(v) + 1 never meets a null. This holds only as long as each operation's visibility is
     * one of the five keys set here.
     */
    public HashMap<Visibility, Integer> getOpVisiable(String operationName) {
        opVisiable.put(Visibility.DEFAULT, 0);
        opVisiable.put(Visibility.PACKAGE, 0);
        opVisiable.put(Visibility.PRIVATE, 0);
        opVisiable.put(Visibility.PROTECTED, 0);
        opVisiable.put(Visibility.PUBLIC, 0);
        OpStruct op;
        int cnt;
        Visibility v;
        for (int i = 0;i < operations.size();i++) {
            op = operations.get(i);
            if (op.getName().equals(operationName)) {
                v = op.getVisibility();
                cnt = opVisiable.get(v) + 1;
                opVisiable.put(v, cnt);
            }
        }
        return opVisiable;
    }

    @Override
    public int hashCode() {
        // A hash of 0 never reaches this cache, so an id whose hash is 0 is computed again on
        // every call.
        if (this.hash != 0) {
            return this.hash;
        }
        int h = this.hash, i;
        String str = this.getId();
        // Uses the same 31-based polynomial as String.hashCode over the id. An empty id gives 0.
        if (h == 0 && str.length() > 0) {
            for (i = 0; i < str.length(); i++) {
                h = 31 * h + str.charAt(i);
            }
            hash = h;
        }
        return h;
    }

    /**
     * Counts this struct's own association ends plus the cached count of each ancestor. Ends are
     * counted as many times as they were added, with no merging of duplicates.
     */
    public int countAssociations() {
        int cnt = 0;
        if (countAssociations == -1) {
            for (int i = 0;i < associations.size();i++) {
                cnt++;
            }
            if (!myFather.equals(this)) {
                countAssociations =  cnt + myFather.countAssociations();
            } else {
                countAssociations =  cnt;
            }
        }
        return countAssociations;
    }

    public ArrayList<UmlElement> getAllAttributes() {
        ArrayList<UmlElement> res = new ArrayList<>();
        res.addAll(attributes);
        if (!myFather.equals(this)) {
            res.addAll(myFather.getAllAttributes());
        }
        return res;
    }

    /**
     * Keeps only the association ends that are classes, keyed by id, so an end added twice appears
     * once. The parent's map is merged in after this struct's own entries.
     */
    public HashMap<String, String> getAssociations() {
        if (!gotAssociations) {
            asNames.clear();
            for (int i = 0; i < associations.size(); i++) {
                if (associations.get(i).isClass()) {
                    String id = associations.get(i).getId();
                    if (!asNames.containsKey(id)) {
                        asNames.put(id, associations.get(i).getName());
                    }
                }
            }
            if (!myFather.equals(this)) {
                asNames.putAll(myFather.getAssociations());
            }
            gotAssociations = true;
        }
        return asNames;
    }

    /**
     * Every stored attribute must be a UmlAttribute, or the cast fails. Private attributes are
     * left out, and non-private attributes from the whole parent chain are included.
     */
    public HashMap<String, String> getNotHiddenAttributes() {
        if (!gotNotHiddenAttr) {
            notHiddenAttributes.clear();
            for (int i = 0; i < attributes.size(); i++) {
                UmlAttribute attr = (UmlAttribute) attributes.get(i);
                if (attr.getVisibility() != Visibility.PRIVATE) {
                    String id = attr.getId();
                    if (!notHiddenAttributes.containsKey(id)) {
                        notHiddenAttributes.put(id, attr.getName());
                    }
                }
            }
            if (!myFather.equals(this)) {
                notHiddenAttributes.putAll(myFather.getNotHiddenAttributes());
            }
            gotNotHiddenAttr = true;
        }
        return notHiddenAttributes;
    }

    /**
     * Classes always get a new empty map. For an interface, the result collects every ancestor
     * interface by recursing through myFathers, and the result is cached after the first call.
     */
    public HashMap<String, String> getAllFathers() {
        if (isClass()) {
            return new HashMap<>();
        }
        if (!gotAllFathers) {
            for (int i = 0; i < myFathers.size(); i++) {
                String pid = myFathers.get(i).getId();
                String name = myFathers.get(i).getName();
                if (!allFathers.containsKey(pid)) {
                    allFathers.put(pid, name);
                }
                allFathers.putAll(myFathers.get(i).getAllFathers());
            }
            gotAllFathers = true;
        }
        return allFathers;
    }

    /**
     * Collects the interfaces this struct realizes directly, plus each non-class one's ancestor
     * interfaces, plus everything its parent chain realizes, all keyed by id.
     */
    public HashMap<String, String> getRealizeInterNames() {
        if (!gotRealizeInter) {
            realizeInterNames.clear();
            for (int i = 0; i < realizesInters.size(); i++) {
                UmlStruct itf = realizesInters.get(i);
                String id = itf.getId();
                if (!realizeInterNames.containsKey(id)) {
                    realizeInterNames.put(id, itf.getName());
                }
                if (!itf.isClass()) {
                    realizeInterNames.putAll(itf.getAllFathers());
                }
            }
            if (!myFather.equals(this)) {
                realizeInterNames.putAll(myFather.getRealizeInterNames());
            }
            gotRealizeInter = true;
        }
        return realizeInterNames;
    }

    /**
     * Follows myFather up to the root, meaning the struct that is its own father, and caches the
     * result.
     */
    public UmlStruct getTopFather() {
        if (topFather == null) {
            if (myFather.equals(this)) {
                topFather = myFather;
            } else {
                topFather = myFather.getTopFather();
            }
        }
        return topFather;
    }

    /**
     * Two structs are equal exactly when their element ids match, which fits hashCode being
     * computed from the id.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof UmlStruct) {
            if (!((UmlStruct) obj).getId().equals(this.getId())) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public UmlElement getElement() {
        return element;
    }
}
