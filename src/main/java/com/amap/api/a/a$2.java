/*
 * Builds, once at class load, a table from each j$a constant's ordinal to a fixed case number from
 * 1 to 14, so switch code can branch on stable numbers even if the enum's declaration order
 * changes. Each assignment sits in its own try block that swallows NoSuchFieldError, so a constant
 * missing at run time leaves its slot unfilled instead of failing class initialization.
 */
package com.amap.api.a;

class a$2 {
    /**
     * Sized from values().length so every ordinal indexes inside the array; constants not listed
     * keep the default 0, which matches no case.
     */
    static final int[] $SwitchMap$com$amap$api$a$j$a = new int[j$a.values().length];

    static {
        try {
            // Whatever ordinal changeCenter has, its slot holds 1, and STISET's slot holds 14.
            $SwitchMap$com$amap$api$a$j$a[j$a.changeCenter.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.changeBearing.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.changeTilt.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.changeGeoCenterZoom.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.newCameraPosition.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.zoomIn.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.zoomOut.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.zoomTo.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.zoomBy.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.scrollBy.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.newLatLngBounds.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.newLatLngBoundsWithSize.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.changeGeoCenterZoomTiltBearing.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$amap$api$a$j$a[j$a.STISET.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
