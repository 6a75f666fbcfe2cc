/*
 * Runs f.b.a(f.z()) on the held object, skipped when f or f.b is null.
 */
package com.amap.api.a;

class a$1 implements Runnable {
    final a_2 a;

    a$1(a_2 outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        if (this.a.f != null && this.a.f.b != null) this.a.f.b.a(this.a.f.z());
    }
}
