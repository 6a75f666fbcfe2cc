package com.alipay.android.mini.uielement;

/**
 * <p>
 * Element that holds child elements.
 * </p>
 *
 */
public interface ElementContainer extends Element {

    /**
     * Adds a child element.
     * 
     * @param item
     */
    void addElement(Element item);

    /**
     * The container's own value and default, apart from its children.
     */
    Object getValue();

    String getKey();

    String getDefaultValue();

}
