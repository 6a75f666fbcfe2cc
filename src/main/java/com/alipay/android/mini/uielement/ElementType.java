/*
 * Lists the element types with the label each uses in the page json's "type" field. fromLabel maps
 * a label back to its type, ignoring case, and returns null for an unknown or null label.
 */
package com.alipay.android.mini.uielement;

/**
 * Element types and the labels used for them in the page json.
 */
public enum ElementType {
    Label("label"), RichText("richtext"), Input("input"), TextArea("textarea"), Password(
            "password"), SimplePassword("spassword"), CheckBox("checkbox"), Radio("radio"), Span(
            "span"), Link("link"), Combox("combox"), Icon("icon"), Img("img"), Button("button"), Sbmit(
            "submit"), Component("component"), WebView("web"), Line("line"), SelectButton(
            "selectButton"), Title("title"), Block("block");

    private String label;

    private ElementType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Linear scan over all values; e.g. "SUBMIT" matches Sbmit, while "" matches nothing.
     */
    public static ElementType fromLabel(String name) {
        for (ElementType et : ElementType.values()) {
            if (et.getLabel().equalsIgnoreCase(name)) {
                return et;
            }
        }
        return null;
    }
}
