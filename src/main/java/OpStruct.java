/*
 * Wraps one UmlOperation and records, from its parameters, whether it takes any input and whether
 * it returns a value.
 */
import com.oocourse.uml2.models.common.Direction;
import com.oocourse.uml2.models.common.Visibility;
import com.oocourse.uml2.models.elements.UmlElement;
import com.oocourse.uml2.models.elements.UmlOperation;
import com.oocourse.uml2.models.elements.UmlParameter;

import java.util.ArrayList;

public class OpStruct {
    private UmlElement op;
    private boolean haveReturn;
    private boolean haveParam;
    private ArrayList<UmlElement> params = new ArrayList<>();

    OpStruct(UmlElement o) {
        op = o;
        haveParam = false;
        haveReturn = false;
    }

    public String getId() {
        return op.getId();
    }

    /**
     * A parameter of any direction but RETURN sets haveParam, and a RETURN one sets haveReturn. An
     * operation whose only parameter is a return therefore has a return but no params.
     */
    public void modify(UmlElement para) {
        params.add(para);
        UmlParameter p =  (UmlParameter) para;
        if (p.getDirection() != Direction.RETURN) {
            haveParam = true;
        }
        if (p.getDirection() == Direction.RETURN) {
            haveReturn = true;
        }
    }

    public boolean isHaveParam() {
        return haveParam;
    }

    public boolean isHaveReturn() {
        return haveReturn;
    }

    public Visibility getVisibility() {
        return ((UmlOperation) op).getVisibility();
    }

    public String getName() {
        return op.getName();
    }
}
