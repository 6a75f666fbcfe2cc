/*
 * Turns an element's json description into an element object. create reads the "type" label, maps
 * it to an ElementType and passes it to createElement, which picks the class for that type.
 * Unknown labels and null input give null, so callers must expect no element. assignId gives views
 * without an id the next number from one counter shared by all callers.
 */
package com.alipay.android.mini.uielement;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

/**
 * Creates elements from their json description and hands out view ids.
 * 
 */
public class ElementFactory {

    public static Element create(JSONObject jsonObject) {
        Element ret = null;
        if (jsonObject != null) {
            final String typeStr = jsonObject.optString("type");
            final String drawTypeStr = jsonObject.optString("content");

            ElementType type = ElementType.fromLabel(typeStr);
            // A block whose "content" is "title" is built as a Title instead; e.g.
            // {"type":"block","content":"title"} gives a TitleElement, while any other content
            // keeps a BlockElement.
            if (type == ElementType.Block && TextUtils.equals("title", drawTypeStr)) {
                type = ElementType.Title;
            }
            ret = ElementFactory.createElement(type);
        }
        return ret;

    }

    public static Element createElement(ElementType type) {
        Element ret = null;
        // Each current type has a case; a type without one would fall through and return null, so
        // a new ElementType needs a case here.
        if (type != null) {
            switch (type) {
                case Label:
                    ret = new LabelItem();
                    break;
                case RichText:
                    ret = new RichTextElement();
                    break;
                case Input:
                    ret = new EditTextElement();
                    break;
                case TextArea:
                    ret = new TextAreaElement();
                    break;
                case SimplePassword:
                    ret = new InputElement();
                    break;
                case Password:
                    ret = new PasswordElement();
                    break;
                case CheckBox:
                    ret = new CheckboxElement();
                    break;
                case Radio:
                    ret = new RadioElement();
                    break;
                case Span:
                    ret = new SpanElement();
                    break;
                case Link:
                    ret = new LinkElement();
                    break;
                case Combox:
                    ret = new ComboboxElement();
                    break;
                // Icon and Img share one element class.
                case Icon:
                case Img:
                    ret = new ImageElement();
                    break;
                case Button:
                    ret = new ButtonElement2();
                    break;
                case Sbmit:
                    ret = new ButtonElement();
                    break;
                case Component:
                    ret = new ComponentElement();
                    break;
                case WebView:
                    ret = new WebViewElement();
                    break;
                case Line:
                    ret = new LineItem();
                    break;
                case Block:
                    ret = new BlockElement();
                    break;
                case Title:
                    ret = new TitleElement();
                    break;
                case SelectButton:
                    ret = new SelectButtonElement();
                    break;
            }
        }
        return ret;
    }

    /**
     * Views that already have an id keep it; the first id handed out is 0, then 1, 2 and so on.
     */
    public static void assignId(View view) {
        if (view != null && view.getId() == View.NO_ID) {
            view.setId(nextId);
            nextId++;
        }
    }

    /**
     * Static and shared by every call, so ids keep rising across pages for the life of the
     * process.
     */
    private static int nextId = 0;

}
