/*
 * Stand-in for the ZBar barcode library's Symbol (native code; no registry serves it): one decoded
 * code in a chain of results. Nothing is decoded here, so a chain ends after its first symbol.
 */
package com.yanzhenjie.zbar;

public class Symbol {

    private final long peer;

    public Symbol(long peer) {
        this.peer = peer;
    }

    /** The handle of the next symbol in the chain; 0 ends it. */
    public long next() {
        return 0;
    }
}
