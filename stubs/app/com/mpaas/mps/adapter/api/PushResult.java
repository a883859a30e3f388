// Stand-in for the result object of mPaaS push bind/unbind (com.mpaas.mps.adapter.api).
// Not the vendor's code: a plain replacement written for this project.
package com.mpaas.mps.adapter.api;

public final class PushResult {

    public final boolean success;

    PushResult(boolean success) {
        this.success = success;
    }
}
