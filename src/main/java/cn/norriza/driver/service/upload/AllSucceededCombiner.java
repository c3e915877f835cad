/*
 * Shared stateless combiner for the three photo uploads. combineLatest calls it only after all
 * three sources have emitted, and it then yields true.
 */
package cn.norriza.driver.service.upload;

import rx.functions.Func3;

final class AllSucceededCombiner implements Func3<Boolean, Boolean, Boolean, Boolean> {
    private static final AllSucceededCombiner instance = new AllSucceededCombiner();

    private AllSucceededCombiner() {

    }

    public static Func3<Boolean, Boolean, Boolean, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(Boolean portraitUploaded, Boolean idCardUploaded, Boolean licenseUploaded) {
        return true;
    }
}
