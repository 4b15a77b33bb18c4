package com.belvelia.solreza.cmru.ptpclient.actions.devices.models;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Bit assignment type object
 */
public abstract class BitAssignProperty<BitAssignTypeT> {

    private final Set<BitAssignTypeT> bitTypes = new HashSet<>();

    private int value = 0;

    /**
     * Returns the Hashmap for the type.
     *
     * @return HashMap('Bit shift', 'Type')
     */
    public abstract HashMap<Integer, BitAssignTypeT> getBitMap();

    /**
     * Rebuilds the set from scratch, so bits cleared in the new value drop their types. Set bits
     * with no map entry are ignored. For example, with 0b1001 only shifts 0 and 3 are looked up.
     */
    private void updateBitTypes(int value) {
        bitTypes.clear();
        for (int shift = 0; shift < Integer.SIZE; shift++) {
            int mask = 1 << shift;
            if ((mask & value) != 0) {
                BitAssignTypeT type = getBitMap().get(shift);
                if (type != null) {
                    bitTypes.add(type);
                }
            }

        }
    }

    /**
     * setValue runs getBitMap during construction, before subclass instance fields exist. A
     * subclass's map must therefore not depend on its own instance fields.
     */
    public BitAssignProperty(int value) {
        setValue(value);
    }

    /**
     * Set value of property value.
     *
     * @param value Value of property
     */
    public void setValue(int value) {
        this.value = value;
        updateBitTypes(value);
    }

    /**
     * Returns `Set<BitAssignTypeT>' is type of `BitAssignTypeT` values. It is unmodifiable.
     *
     * @return types
     */
    public Set<BitAssignTypeT> getBitTypes() {
        // A read-only view over the live set, so it reflects later setValue calls.
        return Collections.unmodifiableSet(bitTypes);
    }

    /**
     * Returns value of property value.
     *
     * @return value
     */
    public int getValue() {
        return value;
    }

}
