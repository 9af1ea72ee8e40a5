/*
 * Runnable that builds a BanglaPhoneticFixer from the service and installs it into the service's
 * input logic when it runs.
 */
package com.android.inputmethod.latin;

import normeno.keyboard.BanglaPhoneticFixer;

public final class BanglaPhoneticFixerSetup implements Runnable {

    public final LatinIme service;
    public BanglaPhoneticFixerSetup(LatinIme service) {
        this.service = service;
    }

    @Override
    public void run() {
        var banglaPhoneticFixer = new BanglaPhoneticFixer(service);
        service.inputLogic.setBanglaPhoneticFixer(banglaPhoneticFixer);
    }
}
