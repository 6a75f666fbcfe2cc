package com.calnotor.uilib;

public final class R { }
