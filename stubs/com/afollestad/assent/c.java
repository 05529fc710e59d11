// Stand-in for the permission helper's callback.
package com.afollestad.assent;

public interface c {
    void a(f result);
}
